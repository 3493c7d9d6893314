/*
 * Holds two Integer counts behind plain accessors; each is null until set, so unboxing to int for
 * display or a sum throws NullPointerException unless checked first.
 */
package com.obtebex.purchasestore.mine.bean;

public class PurchaseApplyCountSummaryBean {
    private Integer myCreatedCount;
    private Integer pendingApproveCount;


    // 我创建的采购申请数量
    public Integer getMyCreatedCount() {
        return myCreatedCount;
    }


    public void setMyCreatedCount(Integer myCreatedCount) {
        this.myCreatedCount = myCreatedCount;
    }


    // 待我审批的采购申请数量
    public Integer getPendingApproveCount() {
        return pendingApproveCount;
    }


    public void setPendingApproveCount(Integer pendingApproveCount) {
        this.pendingApproveCount = pendingApproveCount;
    }
}
