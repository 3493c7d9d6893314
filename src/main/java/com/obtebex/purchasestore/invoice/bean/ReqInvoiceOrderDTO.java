/*
 * Paged request body that adds a list of order ids, held as Long values, and a single statement
 * id, held as a String, to PageDTO's paging fields.
 */
package com.obtebex.purchasestore.invoice.bean;

import com.brarerix.api_base.model.request.PageDTO;

import java.util.List;

public class ReqInvoiceOrderDTO extends PageDTO {
    private List<Long> saasOrderIds;
    private String statementId;

    public List<Long> getSaasOrderIds() {
        return saasOrderIds;
    }

    public void setSaasOrderIds(List<Long> saasOrderIds) {
        this.saasOrderIds = saasOrderIds;
    }

    public String getStatementId() {
        return statementId;
    }

    public void setStatementId(String statementId) {
        this.statementId = statementId;
    }
}
