/*
 * Holds an approval submission for a demand, namely its id, approval status and process list,
 * through plain getters and setters that store values without checks.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.model.request;

import com.obtebex.purchasestore.pay_order.result.ApplyProcessListBean;

import java.util.List;

/**
 * 采购需求审批提交参数
 * approveFlowStatus: 审批状态；
 * id: 需求id；
 * processList: 审批流程
 */
public class DemandInfoSubmitDTO {

    private String approveFlowStatus;

    private String id;

    private List<ApplyProcessListBean> processList;

    public String getApproveFlowStatus() {
        return approveFlowStatus;
    }

    public void setApproveFlowStatus(String approveFlowStatus) {
        this.approveFlowStatus = approveFlowStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ApplyProcessListBean> getProcessList() {
        return processList;
    }

    /**
     * The list is kept by reference, so later changes to the caller's list show up in this object.
     */
    public void setProcessList(List<ApplyProcessListBean> processList) {
        this.processList = processList;
    }
}
