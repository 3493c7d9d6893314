/*
 * Read-only view of an order awaiting evaluation. All six fields are Strings with getters only, so
 * any missing value comes back as null.
 */
package com.obtebex.purchasestore.home.model.result;

/**
 * An order waiting for the buyer's evaluation.
 */
public class WaitEvaluateVO {
    private String id;
    private String title;
    private String orderNo;
    private String companyId;
    /**
     * purchaseOrderId is kept apart from id, so the two can differ and must not be swapped.
     */
    private String purchaseOrderId;
    private String purchaseName;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public String getPurchaseName() {
        return purchaseName;
    }
}
