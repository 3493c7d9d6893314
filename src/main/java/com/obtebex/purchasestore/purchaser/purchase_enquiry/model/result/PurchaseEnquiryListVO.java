/*
 * Exposes one enquiry list row through getters only. With no setters or constructor arguments, the
 * fields cannot be assigned through this class's own methods. Unlike the other result types, it
 * does not implement Serializable.
 */
package com.obtebex.purchasestore.purchaser.purchase_enquiry.model.result;

/**
 * 采购咨询
 */
public class PurchaseEnquiryListVO {
    private String id;
    private String title;
    private String endTime;
    private String createName;
    private String applyTime;
    private String userAvatar;
    /**
     * Unset int and boolean fields read 0 and false, so isApprove() returns false by default.
     */
    private int status;
    private boolean approve;
    private String totalMoney;
    private int totalNum;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getEndTime() {
        return endTime;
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

    public int getStatus() {
        return status;
    }

    public boolean isApprove() {
        return approve;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public int getTotalNum() {
        return totalNum;
    }
}
