/*
 * Holds the reply to the approval-flow generation request: an integer status, an integer
 * customWorkflow value and the node list that ApproveNodeAdapter displays. It has plain getters
 * and setters with no checks, and workflowList stays null until it is set.
 */
package com.obtebex.purchasestore.shopping_cart.select_approver.bean;

import java.util.List;

/**
 * 审批流程生成响应
 */
public class GenerateActivityResponse {
    private int status;
    private int customWorkflow;
    private List<ApproveActivityBean> workflowList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCustomWorkflow() {
        return customWorkflow;
    }

    public void setCustomWorkflow(int customWorkflow) {
        this.customWorkflow = customWorkflow;
    }

    public List<ApproveActivityBean> getWorkflowList() {
        return workflowList;
    }

    public void setWorkflowList(List<ApproveActivityBean> workflowList) {
        this.workflowList = workflowList;
    }
}
