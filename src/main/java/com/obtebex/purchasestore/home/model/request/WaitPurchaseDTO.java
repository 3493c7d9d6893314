package com.obtebex.purchasestore.home.model.request;

import com.brarerix.api_base.model.request.PageDTO;

/**
 * Page query of the records waiting on one related record (relId).
 */
public class WaitPurchaseDTO extends PageDTO {
    private String relId;

    public void setRelId(String relId) {
        this.relId = relId;
    }
}
