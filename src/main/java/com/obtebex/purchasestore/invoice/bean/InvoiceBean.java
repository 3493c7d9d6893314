/*
 * Paged request body that adds a confirm-status filter, held as a string code, to PageDTO's paging
 * fields.
 */
package com.obtebex.purchasestore.invoice.bean;

import com.brarerix.api_base.model.request.PageDTO;

public class InvoiceBean extends PageDTO {
    private String confirmStatus;

    public String getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(String confirmStatus) {
        this.confirmStatus = confirmStatus;
    }
}
