/*
 * Read-only record with getters only, so it is filled by reflection or deserialization; its
 * annexList holds AnnexBean entries.
 */
package com.obtebex.purchasestore.purchaser.demand_feedback.bean;

import java.util.List;

/**
 * 需采反馈
 */
public class DemandFeedbackBean {
    /**
     * id is a boxed Long and status and spuNum are boxed Integers, so they read null when absent
     * and throw NullPointerException if unboxed then.
     */
    private Long id;
    private String title;
    private Integer status;
    private Integer spuNum;
    private String applyUsername;
    private String createTime;
    /**
     * createTime and deadline are plain strings; no date format is parsed or checked here.
     */
    private String deadline;
    private String remark;
    private List<AnnexBean> annexList;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getSpuNum() {
        return spuNum;
    }

    public String getApplyUsername() {
        return applyUsername;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getRemark() {
        return remark;
    }

    public List<AnnexBean> getAnnexList() {
        return annexList;
    }
}
