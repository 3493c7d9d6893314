/*
 * Lists the names of dictionary types as string constants, each holding the name of one enum type
 * as text, covering order, delivery, business, purchase, approval, customer, team, contract, bill,
 * message and company data.
 */
package com.brarerix.api_base.common;

/**
 * Fields in an interface are implicitly public, static and final, so the modifiers written here
 * change nothing; PURCHASE_ORDER_STATUS_ENUM and ORDER_PURCHASE_STATE both hold
 * "OrderPurchaseStatusEnum", so either name yields the same value.
 */
public interface DictType {
    //订单数据范围
    public static final String ORDER_DATA_SCOPE = "OrderDataScopeEnum";
    //交付状态
    public static final String DELIVERY_STATUS_ENUM = "DeliveryStatusEnum";

    //营业状态
    public static final String BUSINESS_STATUSE_NUM = "BusinessStatusEnum";

    public static final String TIME_ENUM = "TimeEnum";

    //订单采购状态
    public static final String PURCHASE_ORDER_STATUS_ENUM = "OrderPurchaseStatusEnum";
    //订单采购方式
    public static final String PURCHASE_METHOD_ORDER_ENUM = "OrderPurchaseMethodEnum";
    //操作结果
    public static final String OPERATION_RESULTE_NUM = "OperationResultEnum";

    //订单申请状态
    public static final String PURCHASE_APPLY_STATUS_ENUM = "ApplyStatusEnum";

    //客户状态
    public static final String CUSTOMER_STATUS_ENUM = "CustomerStatusEnum";

    //组成员类型
    public static final String TEAM_MEMBER_TYPE = "SaleMemberTypeEnum";

    // 审核状态
    public static final String AUDIT_STATUS = "AuditStatusEnum";
    /**
     * The constant name and its value differ only in case and separators, e.g.
     * REQUISITION_STATUS_ENUM holds RequisitionStatusEnum; values are case-sensitive and must be
     * compared with equals against the exact text.
     */
    public static final String REQUISITION_STATUS_ENUM = "RequisitionStatusEnum";
    public static final String PURCHASE_TYPE_ENUM = "PurchaseTypeEnum";
    public static final String BUDGET_TYPE_ENUM = "BudgetTypeEnum";
    //订单支付状态
    public static final String ORDER_PAY_STATUS_ENUM = "OrderPayStatusEnum";

    public static final String CONTRACT_AUDIT_STATUS_ENUM = "ContractAuditStatusEnum";

    public static final String BILL_ORDER_TRADE_TYPE_ENUM = "BillOrderTradeTypeEnum";

    public static final String MSG_SMALL_TYPE_ENUM = "MsgSmallTypeEnum";

    public static final String APPL_TAB_ENUM = "ApplyTabEnum";

    public static final String COMPANY_SCALE_ENUM = "CompanyScaleEnum";

    public static final String APPLY_MODEL_ENUM = "ApplyModelEnum";

    public static final String PENDING_APPROVE_STATUS = "PendingApproveStatusEnum";

    //采购计划状态
    public static final String PURCHASE_SCHEME_STATUS_ENUM = "PurchaseSchemeStatusEnum";

    //订单采购状态
    public static final String ORDER_PURCHASE_STATE = "OrderPurchaseStatusEnum";
}
