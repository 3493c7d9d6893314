/*
 * Holds one row of the purchase order list as read-only data. It has only getters and no
 * constructor or setters, so every field is written from outside the shown methods, for example by
 * reflection. Amounts and dates stay as strings, so the row shows them as they came without
 * parsing.
 */
package com.obtebex.purchasestore.home_menu.purchaser_order.model.result;

import java.util.List;

/**
 * One row of the purchase order list.
 */
public class PurchaserOrderListVO {

    private String id;
    private String title;
    private String supplierName;
    /**
     * Kept as text, not a number, so no rounding or parsing happens here.
     */
    private String amount;
    private String deliverDateTime;
    /**
     * A primitive int, so it reads 0 when never written.
     */
    private int isUsual;
    /**
     * The list of button labels for the row; it may be null when absent, so check it before
     * iterating.
     */
    private List<String> orderButton;
    private String contractStatus;
    private String purchaseMethod;
    private String deliveryStatus;
    private String purchaseType;
    private String payStatus;
    private String status;
    /**
     * Boxed, unlike isUsual, so a missing order type reads null rather than 0.
     */
    private Integer orderType;
    /**
     * A primitive boolean, so it reads false when never written.
     */
    private boolean approve;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getAmount() {
        return amount;
    }

    public String getDeliverDateTime() {
        return deliverDateTime;
    }

    public int getIsUsual() {
        return isUsual;
    }

    public List<String> getOrderButton() {
        return orderButton;
    }

    public String getContractStatus() {
        return contractStatus;
    }

    public String getPurchaseMethod() {
        return purchaseMethod;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getStatus() {
        return status;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public boolean isApprove() {
        return approve;
    }
}
