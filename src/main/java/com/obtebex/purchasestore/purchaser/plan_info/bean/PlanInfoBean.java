/*
 * Holds one row of the plan list as plain, mutable properties with no logic of its own. Each
 * getter returns its field and each setter overwrites it without checks, so any field may be null.
 */
package com.obtebex.purchasestore.purchaser.plan_info.bean;

import java.io.Serializable;

/**
 * 采购立项列表项
 */
public class PlanInfoBean implements Serializable {

    /**
     * The id is a boxed Long, so it stays null until set.
     */
    private Long id;
    private String title;
    private String model;
    /**
     * Here model and auditStatus are Strings, while PlanInfoDetailBean holds both as Integer, so
     * copying between the two types needs a conversion.
     */
    private String auditStatus;
    private String applyByName;
    private String submitTime;
    private String expectTime;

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

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getApplyByName() {
        return applyByName;
    }

    public void setApplyByName(String applyByName) {
        this.applyByName = applyByName;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }
}
