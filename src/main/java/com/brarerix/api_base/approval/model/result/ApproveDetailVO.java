/*
 * Read-only result for one approval request's detail: its id, related record id, overall status,
 * applicant and time. It also holds the ordered list of progress steps. Together with the step and
 * node beans it forms a three-level tree: request, then step, then each approver entry within a
 * step.
 */
package com.brarerix.api_base.approval.model.result;

import com.brarerix.api_base.approval.model.ApproveDetailProgressListBean;

import java.util.List;

public class ApproveDetailVO {
    /**
     * 申请流程详情主键ID
     **/
    private String id;
    /**
     * 流程关联id
     **/
    private String relationId;
    /**
     * 申请状态
     **/
    private int status;
    /**
     * 申请流程节点VOList
     **/
    private List<ApproveDetailProgressListBean> approveProgressVOList;
    /**
     * 申请人
     **/
    private String createBy;
    /**
     * 申请人名称
     **/
    private String createByName;
    /**
     * 申请时间
     **/
    private String createTime;

    public String getId() {
        return id;
    }

    public String getRelationId() {
        return relationId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * May be null when no steps were supplied; callers should check before iterating.
     */
    public List<ApproveDetailProgressListBean> getApproveProgressVOList() {
        return approveProgressVOList;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateByName() {
        return createByName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
