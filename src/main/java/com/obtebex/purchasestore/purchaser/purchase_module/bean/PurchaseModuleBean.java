/*
 * Carries one row of the sourcing project list: id, title, creator name, delivery and end times as
 * text, and a status code.
 */
package com.obtebex.purchasestore.purchaser.purchase_module.bean;

import java.io.Serializable;

/**
 * 寻源项目列表项
 */
public class PurchaseModuleBean implements Serializable {

    /**
     * id is a String, unlike the Long id of PurchaseApplyDetailBean, so it must be parsed before
     * it is matched to a detail, e.g. "42" to 42L.
     */
    private String id;
    private String title;
    private String createName;
    /**
     * Both times are strings, so sorting them compares text. That only follows time order if every
     * value shares one fixed-width format.
     */
    private String deliverDateTime;
    private String endTime;
    private Integer status;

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

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getDeliverDateTime() {
        return deliverDateTime;
    }

    public void setDeliverDateTime(String deliverDateTime) {
        this.deliverDateTime = deliverDateTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
