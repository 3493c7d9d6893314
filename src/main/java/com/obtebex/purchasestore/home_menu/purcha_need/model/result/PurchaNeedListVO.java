/*
 * Read-only purchase need row exposed through getters only. Every field except auditStatus is a
 * String and may be null.
 */
package com.obtebex.purchasestore.home_menu.purcha_need.model.result;

/**
 * One row of the purchase need list.
 */
public class PurchaNeedListVO {

    private String id;
    private String title;
    /**
     * estimatedTotalPrice is text, so it needs parsing before any sum or comparison.
     */
    private String estimatedTotalPrice;
    private String expectTime;
    private String createByName;
    private String createTime;
    private String avatar;
    /**
     * auditStatus is an int, so an unset value reads as 0.
     */
    private int auditStatus;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getEstimatedTotalPrice() {
        return estimatedTotalPrice;
    }

    public String getExpectTime() {
        return expectTime;
    }

    public String getCreateByName() {
        return createByName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getAuditStatus() {
        return auditStatus;
    }
}
