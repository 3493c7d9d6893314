package com.obtebex.purchasestore.home.model.result;

/**
 * Supplier-side order detail as a message jump needs it: status, approval flag, contract status
 * and the buyer's order id.
 */
public class OrderSupplierDetailVO {
    private String status;
    private Boolean approve;
    private String contractStatus;
    private String purchaseOrderId;

    public String getStatus() {
        return status;
    }

    public Boolean getApprove() {
        return approve;
    }

    public String getContractStatus() {
        return contractStatus;
    }

    public String getPurchaseOrderId() {
        return purchaseOrderId;
    }
}
