package com.obtebex.purchasestore.home_menu.more.receipt_manager.model.request;

import com.brarerix.api_base.model.request.PageDTO;

/**
 * Filter body of the receipt page query; paging and keyword come from PageDTO.
 */
public class ReceiptManagerDTO extends PageDTO {

    private String status;
    private String expectTimeStart;
    private String expectTimeEnd;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setExpectTimeStart(String expectTimeStart) {
        this.expectTimeStart = expectTimeStart;
    }

    public void setExpectTimeEnd(String expectTimeEnd) {
        this.expectTimeEnd = expectTimeEnd;
    }
}
