/*
 * Holds one row of a supplier's order list for display and is read-only.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.model.result;

/**
 * 供应商订单
 */
public class SupplierOrderListVO {
    private String id;
    private String title;
    /**
     * The amount is text, so totals or comparisons need parsing first.
     */
    private String amount;
    private String deliverDateTime;
    private String status;
    private String purchaseMethod;
    /**
     * This boolean getter is named isApprove, and a missing value reads as false.
     */
    private boolean approve;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getDeliverDateTime() {
        return deliverDateTime;
    }

    public String getStatus() {
        return status;
    }

    public String getPurchaseMethod() {
        return purchaseMethod;
    }

    public boolean isApprove() {
        return approve;
    }
}
