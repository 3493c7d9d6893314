/*
 * Carries one row of the sourcing order list: id, title, supplier name, delivery time as text,
 * amount and status.
 */
package com.obtebex.purchasestore.purchaser.sourcingorder.bean;

import java.io.Serializable;

/**
 * 寻源订单列表项
 */
public class SourcingOrderBean implements Serializable {

    private Long id;
    private String title;
    private String supplierName;
    private String deliverDateTime;
    /**
     * amount is a binary Double, so summing rows can drift slightly, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private Double amount;
    /**
     * status is a String here, while the purchase module beans use an Integer status, so compare
     * it with equals.
     */
    private String status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getDeliverDateTime() {
        return deliverDateTime;
    }

    public void setDeliverDateTime(String deliverDateTime) {
        this.deliverDateTime = deliverDateTime;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
