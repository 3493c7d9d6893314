/*
 * Holds one apply-list row as mutable fields with direct accessors. Text fields cover
 * identification and timing, and two int codes cover model and status.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.model.result;

import java.io.Serializable;

/**
 * 采购申请列表项
 */
public class PurchaseApplyListVO implements Serializable {

    /**
     * The id is a String here, while PlanInfoBean uses a Long id.
     */
    private String id;
    private String title;
    private String schemeNo;
    private String createName;
    private String applyTime;
    /**
     * model and status are primitive ints, so a row with no value for either reports 0 rather than
     * null. That 0 cannot be told apart from a real code of 0.
     */
    private int model;
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSchemeNo() {
        return schemeNo;
    }

    public void setSchemeNo(String schemeNo) {
        this.schemeNo = schemeNo;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
