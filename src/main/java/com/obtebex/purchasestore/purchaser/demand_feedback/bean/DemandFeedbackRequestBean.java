/*
 * Collects the fields of a new request through setters only; there are no getters, so the values
 * leave the object only through reflection or serialization. It reuses DemandFeedbackItemBean for
 * goods lines and AnnexBean for attachments, storing both lists by reference.
 */
package com.obtebex.purchasestore.purchaser.demand_feedback.bean;

import java.util.List;

/**
 * 新增需采反馈请求
 */
public class DemandFeedbackRequestBean {
    private String title;
    private String applyUsername;
    /**
     * applyUserId and companyId are primitive longs and submitType a primitive int, so leaving any
     * of them unset keeps it at 0 rather than absent.
     */
    private long applyUserId;
    private String deadline;
    private String remark;
    private List<DemandFeedbackItemBean> itemList;
    private List<AnnexBean> annexList;
    private int submitType;
    private long companyId;
    private String companyName;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setApplyUsername(String applyUsername) {
        this.applyUsername = applyUsername;
    }

    public void setApplyUserId(long applyUserId) {
        this.applyUserId = applyUserId;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setItemList(List<DemandFeedbackItemBean> itemList) {
        this.itemList = itemList;
    }

    public void setAnnexList(List<AnnexBean> annexList) {
        this.annexList = annexList;
    }

    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
