package com.obtebex.purchasestore.home_menu.more.verify_order.model.request;

import com.brarerix.api_base.model.request.PageDTO;

/**
 * Filter body of the order verification page query; paging and keyword come from PageDTO.
 */
public class VerifyOrderListDTO extends PageDTO {

    private String statementStatus;
    private String createBeginTime;
    private String createEndTime;

    public void setStatementStatus(String statementStatus) {
        this.statementStatus = statementStatus;
    }

    public void setCreateBeginTime(String createBeginTime) {
        this.createBeginTime = createBeginTime;
    }

    public void setCreateEndTime(String createEndTime) {
        this.createEndTime = createEndTime;
    }
}
