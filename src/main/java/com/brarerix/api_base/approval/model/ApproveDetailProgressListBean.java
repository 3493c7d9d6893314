/*
 * Read-only bean for one step of an approval's progress: its sort order, label, sign type, status
 * and node type. Each step carries its own list of approver entries. That makes it the middle
 * level between the approval detail result and the individual node beans.
 */
package com.brarerix.api_base.approval.model;

import java.util.List;

public class ApproveDetailProgressListBean {
    /**
     * 顺序号
     **/
    private int approveProcessSort;
    /**
     * 进度标签
     **/
    private String approveProcessName;
    /**
     * 或签 or 会签
     **/
    private String signType;
    /**
     * 状态
     **/
    private int status;
    /**
     * 节点层级：
     * start：审批发起人节点
     * levels：多层级 流程节点
     * end：审批结束节点
     **/
    private String nodeType;
    /**
     * 流程节点列表
     **/
    private List<ApproveDetailNodeListBean> approveNodeList;

    public int getApproveProcessSort() {
        return approveProcessSort;
    }

    public String getApproveProcessName() {
        return approveProcessName;
    }

    public String getSignType() {
        return signType;
    }

    public int getStatus() {
        return status;
    }

    public String getNodeType() {
        return nodeType;
    }

    /**
     * Returns the same list the field holds, or null when the data carried no node list.
     */
    public List<ApproveDetailNodeListBean> getApproveNodeList() {
        return approveNodeList;
    }
}
