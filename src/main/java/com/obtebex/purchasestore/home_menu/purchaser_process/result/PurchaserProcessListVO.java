/*
 * Holds one row of the purchase process list as read-only data. It has getters only, so every
 * field is written from outside the shown methods. Money and times stay as strings.
 */
package com.obtebex.purchasestore.home_menu.purchaser_process.result;

/**
 * One row of the purchase process list.
 */
public class PurchaserProcessListVO {

    private String id;
    private String title;
    /**
     * Text, not a number, so it is shown without rounding.
     */
    private String totalMoney;
    private String endTime;
    private String deliverDateTime;
    private String createBy;
    private String createName;
    private String applyTime;
    private String userAvatar;
    /**
     * A primitive int, so a missing model reads 0.
     */
    private int model;
    private String quotationType;
    /**
     * A primitive int as well; an absent status is indistinguishable from a status of 0.
     */
    private int status;
    /**
     * Reads false when never written.
     */
    private boolean approve;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDeliverDateTime() {
        return deliverDateTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateName() {
        return createName;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public int getModel() {
        return model;
    }

    public String getQuotationType() {
        return quotationType;
    }

    public int getStatus() {
        return status;
    }

    public boolean isApprove() {
        return approve;
    }
}
