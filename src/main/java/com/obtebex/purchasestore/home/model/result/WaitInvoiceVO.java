/*
 * Read-only data for an invoice or statement. Every field is a reference type with only a getter,
 * so a missing value always reads as null.
 */
package com.obtebex.purchasestore.home.model.result;

/**
 * An invoice or statement waiting on the user, as a message jump needs it.
 */
public class WaitInvoiceVO {
    private String id;
    private String status;
    /**
     * approve is a Boolean read through isApprove, so it can be null, and unboxing it to boolean
     * without a check would throw.
     */
    private Boolean approve;
    private Integer confirmStatus;
    private String purchaseId;
    private String purchaseOrderId;
    private String purchaseOrderNo;
    private String statementCode;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public Boolean isApprove() {
        return approve;
    }

    public Integer getConfirmStatus() {
        return confirmStatus;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public String getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public String getPurchaseOrderNo() {
        return purchaseOrderNo;
    }

    public String getStatementCode() {
        return statementCode;
    }
}
