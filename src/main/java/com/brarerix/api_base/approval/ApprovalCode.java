/*
 * Shared constants for approval flows: sign types, node types, empty-assignee handling types, and
 * integer status codes with display names. The detail adapters and view compare server status
 * values against these codes.
 */
package com.brarerix.api_base.approval;

/**
 * 审批字段
 */
public interface ApprovalCode {
    String APPROVE_SIGN_TYPE_AND = "and"; // 互斥类型——会签
    String APPROVE_SIGN_TYPE_OR = "or"; // 互斥类型——或签

    String APPROVE_TARGET_TYPE_SELECT = "target_select"; // 可选的指定对象节点（任选）

    /**
     * Status codes 0 to 3 are the cases ApproveFlowChildAdapter draws; any other value hides its
     * status row.
     */
    int APPROVE_STATUS_WAIT = 0; // 待审批
    int APPROVE_STATUS_PASS = 1; // 已通过
    int APPROVE_STATUS_REFUSE = 2; // 未通过(拒绝)
    int APPROVE_STATUS_CANCEL = 3; // 已取消(撤回)

    String APPROVE_STATUS_WAIT_NAME = "待审批"; // 待审批
    String APPROVE_STATUS_PASS_NAME = "已通过"; // 已通过
    String APPROVE_STATUS_REFUSE_NAME = "未通过"; // 未通过(拒绝)
    String APPROVE_STATUS_CANCEL_NAME = "已取消"; // 已取消(撤回)

    String APPROVE_NODE_TYPE_APPROVE = "approver"; // 审批人审批
    String APPROVE_NODE_TYPE_COPY = "notifier"; // 抄送人审批

    String APPROVE_NONE_TYPE_AUTO = "auto"; // 自动处理节点（空人员）
    String APPROVE_NONE_TYPE_ADMIN = "admin"; // 管理员处理节点（空人员）
}
