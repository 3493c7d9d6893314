/*
 * Holds the invoice screens' parameters with a getter and setter for every field, so it can be
 * built in code. It is Serializable so it can travel as an Intent extra.
 */
package com.brarerix.api_base.base.web_view.model.result;

import java.io.Serializable;
import java.util.List;

/**
 * Passed as the "ORDER_INVOICE" extra to the invoice screens. type "1" SaaS orders, "2" mall orders.
 */
public class OpenInvoiceBean implements Serializable {
    private String id;
    private String type;
    private String statementId;
    private String confirmStatus;
    /**
     * For the whole bean to serialize, the list object stored here must itself be serializable;
     * java.util.ArrayList is, for example.
     */
    private List<Long> orderIds;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatementId() {
        return statementId;
    }

    public void setStatementId(String statementId) {
        this.statementId = statementId;
    }

    public String getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(String confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public List<Long> getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(List<Long> orderIds) {
        this.orderIds = orderIds;
    }
}
