/*
 * Read-only apply row with getters only. model and status are ints and approve is a primitive
 * boolean, so each reads 0 or false when unset, while the String fields read null.
 */
package com.obtebex.purchasestore.home_menu.purchaser_apply.model.result;

/**
 * One row of the purchase apply list.
 */
public class PurchaserApplyListVO {

    private String id;
    private String title;
    /**
     * totalMoney is text, so it must be parsed before arithmetic.
     */
    private String totalMoney;
    private String endTime;
    private String deliverDateTime;
    private int model;
    /**
     * quotationType is text, even though model next to it is an int.
     */
    private String quotationType;
    private String userAvatar;
    private int status;
    private String createBy;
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

    public int getModel() {
        return model;
    }

    public String getQuotationType() {
        return quotationType;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateBy() {
        return createBy;
    }

    public boolean isApprove() {
        return approve;
    }
}
