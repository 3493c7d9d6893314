/*
 * Carries one row of a requisition apply list. It has getters only and nothing here assigns the
 * fields, so they can only be filled by reflection, such as a JSON library.
 */
package com.obtebex.purchasestore.purchaser.requisition_apply.model.result;

/**
 * 领用申请
 */
public class RequisitionApplyListVO {
    private String id;
    private String title;
    /**
     * Money and count are text, so any arithmetic needs parsing first.
     */
    private String detailMoney;
    private String detailNum;
    private String createByName;
    private String createTime;
    private String avatar;
    /**
     * auditStatus is a primitive int, so a missing value reads 0, not null.
     */
    private int auditStatus;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDetailMoney() {
        return detailMoney;
    }

    public String getDetailNum() {
        return detailNum;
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
