/*
 * Holds the purchase module's fixed codes as public static final fields, grouped by what they
 * classify: purchase methods, order states, supplier list tabs, application, plan, requisition and
 * enquiry statuses, order status strings, budget types and states, and order stages. The class has
 * no methods or instance state. Other code compares stored values against these fields and builds
 * filter lists from them, as PurchaserDataUtils does. Purchase methods and order states each exist
 * as an int field and a separate string field, and the two must be kept in step by hand. The int
 * fields are compile-time constants, so they are inlined into the classes that use them, and
 * changing one means rebuilding those classes.
 */
package com.obtebex.purchasestore.purchaser;

public class PurchaserCode {

    //询价采购
    public final static int ORDER_PURCHASE_INQUIRY = 0;
    //商城采购
    public final static int ORDER_PURCHASE_MALL = 1;
    //竞价采购
    public final static int ORDER_PURCHASE_BID = 2;
    //商业采购
    public final static int ORDER_PURCHASE_CONSULT = 3;
    //指定供应商采购
    public final static int ORDER_PURCHASE_SPECIFY = 4;

    //询价采购
    public final static String ORDER_PURCHASE_INQUIRY_STR = "INQUIRY";
    //商城采购
    public final static String ORDER_PURCHASE_MALL_STR = "MALL";
    //竞价采购
    public final static String ORDER_PURCHASE_BID_STR = "BID";
    //电议采购
    public final static String ORDER_PURCHASE_CONSULT_STR = "CONSULT";
    //指定供应商采购
    public final static String ORDER_PURCHASE_SPECIFY_STR = "SPECIFY";

    //订单状态
    public final static int ORDER_PURCHASE_STATE_WAIT_COMMIT = 0;        //待提交
    /**
     * Order state ints run from 0 to 8 without gaps. Each one has a string twin in the next block
     * with the same suffix; for example, APPROVING is 1 here and "APPROVING" below.
     */
    public final static int ORDER_PURCHASE_STATE_APPROVING = 1;          //待审批
    public final static int ORDER_PURCHASE_STATE_APPROVE_REJECT = 2;     //审批拒绝
    public final static int ORDER_PURCHASE_STATE_WAIT_CONFIRMATION = 3;  //待接单
    public final static int ORDER_PURCHASE_STATE_CONFIRMED = 4;          //已接单
    public final static int ORDER_PURCHASE_STATE_REJECTED = 5;           //已拒绝接单
    public final static int ORDER_PURCHASE_STATE_REVOKED = 6;            //审批已撤销
    public final static int ORDER_PURCHASE_STATE_REVOKED_ORDER = 7;      //订单已取消
    public final static int ORDER_PURCHASE_STATE_PAYING = 8;             //待付款

    /**
     * These literals reappear in the PURCHASE_ORDER_STATUS_* group further down under other names;
     * for example, "APPROVE_REJECT" is both ORDER_PURCHASE_STATE_APPROVE_REJECT_STR and
     * PURCHASE_ORDER_STATUS_REJECT, so a stored value matches either field.
     */
    public final static String ORDER_PURCHASE_STATE_WAIT_COMMIT_STR = "WAIT_COMMIT";
    public final static String ORDER_PURCHASE_STATE_APPROVING_STR = "APPROVING";
    public final static String ORDER_PURCHASE_STATE_APPROVE_REJECT_STR = "APPROVE_REJECT";
    public final static String ORDER_PURCHASE_STATE_WAIT_CONFIRMATION_STR = "WAIT_CONFIRMATION";
    public final static String ORDER_PURCHASE_STATE_CONFIRMED_STR = "CONFIRMED";
    public final static String ORDER_PURCHASE_STATE_REJECTED_STR = "REJECTED";
    public final static String ORDER_PURCHASE_STATE_REVOKED_STR = "REVOKED";
    public final static String ORDER_PURCHASE_STATE_REVOKED_ORDER_STR = "REVOKED_ORDER";
    public final static String ORDER_PURCHASE_STATE_PAYING_STR = "PAYING";

    /**
     * Supplier categories run from 0 to 7. getSupplierTypeList turns five of them into the tab
     * codes "0", "5", "1", "2" and "3" with String.valueOf; HISTORY, NOT and SERVICE get no tab
     * there.
     */
    public final static int SUPPLIER_TYPE_MINE = 0;
    public final static int SUPPLIER_TYPE_APPLY = 1;
    public final static int SUPPLIER_TYPE_RECORD = 2;
    public final static int SUPPLIER_TYPE_BLACK = 3;
    public final static int SUPPLIER_TYPE_HISTORY = 4;
    public final static int SUPPLIER_TYPE_COMMODITY = 5;
    public final static int SUPPLIER_TYPE_NOT = 6;
    public final static int SUPPLIER_TYPE_SERVICE = 7;

    //采购员申请列表状态
    public final static int PURCHASE_APPLY_STATUS_WAIT_COMMIT = 0;      //待提交
    /**
     * No constant in this group takes 13 or 25, so the values cannot be treated as a dense range.
     */
    public final static int PURCHASE_APPLY_STATUS_WAIT_AUDIT = 1;      //待审批
    public final static int PURCHASE_APPLY_STATUS_REJECTED = 2;        //已拒绝
    public final static int PURCHASE_APPLY_STATUS_REVOKED = 3;         //已撤销
    public final static int PURCHASE_APPLY_STATUS_WAIT_QUOTE = 4;        //待报价
    public final static int PURCHASE_APPLY_STATUS_QUOTE_END = 5;        //报价结束 释义：待确认
    /**
     * Declared out of numeric order: QUOTE_END_TWO holds 7 and WAIT_QUOTE_TWO on the next line
     * holds 6, and the third round continues at 8 and 9.
     */
    public final static int PURCHASE_APPLY_STATUS_QUOTE_END_TWO = 7;        //待报价2 释义：待确认
    public final static int PURCHASE_APPLY_STATUS_WAIT_QUOTE_TWO = 6;        //待确认2 释义：待报价
    public final static int PURCHASE_APPLY_STATUS_WAIT_QUOTE_THREE = 8;       //待报价3 释义：商机重选待报价
    public final static int PURCHASE_APPLY_STATUS_QUOTE_END_THREE = 9;        //待确认3 释义：待确认
    /**
     * Codes 10, 11, 12 and 14, together with 5 and 17, are what getPurchaseProcessStateList offers
     * for every process type except 4, as strings such as "10".
     */
    public final static int PURCHASE_APPLY_STATUS_PARTIAL_ORDER = 10;        //部分成单 释义：已开标
    public final static int PURCHASE_APPLY_STATUS_GENERATE_ORDER = 11;        //生成订单
    public final static int PURCHASE_APPLY_STATUS_CANCEL = 12;        //已取消
    public final static int PURCHASE_APPLY_STATUS_PROCESS = 14;        //报价中

    public final static int PURCHASE_APPLY_STATUS_QUOTE_TWO_PROCESS = 15;       //商机重选报价中 待报价2 释义：无效报价待报价
    public final static int PURCHASE_APPLY_STATUS_QUOTE_THREE_PROCESS = 16;        //商机重选报价中 待报价3 释义：流标待报价


    /**
     * Codes 17 to 23, together with 11 and 14, make up the filter that getPurchaseProcessStateList
     * offers for process type 4. Code 17 is also offered for the other types, except types 1 and
     * 2.
     */
    public final static int PURCHASE_APPLY_STATUS_PREQUALIFICATION = 17;         //资质预审
    public final static int PURCHASE_APPLY_STATUS_WAIT_OPEND = 18;          //待开标
    public final static int PURCHASE_APPLY_STATUS_BIDDING_EVALUATION = 19;         //竞价评选中
    public final static int PURCHASE_APPLY_STATUS_CANDIDATE_CONFIRMED = 20;         //候选人待确认
    public final static int PURCHASE_APPLY_STATUS_CANDIDATE_ANNOUNCED = 21;         //候选人已公示
    public final static int PURCHASE_APPLY_STATUS_WIN_PUBLIC = 22;         //中标结果公示
    public final static int PURCHASE_APPLY_STATUS_TENDERS_FAIL = 23;         //投标失败
    /**
     * Neither 24 nor 26 is offered by any filter list in PurchaserDataUtils.
     */
    public final static int PURCHASE_APPLY_STATUS_QUALIFICATION_SUBMIT = 24;
    public final static int PURCHASE_APPLY_STATUS_BID_EVALUATION_END = 26;         //评标结束 释义：投标业务完成

    //采购计划 0：未提交、1：待审批、2：审批通过、3：审批拒绝、 6：删除, 7: 执行中
    public final static int PURCHASE_PLAN_STATUS_WAIT_COMMIT = 0;       //未提交
    public final static int PURCHASE_PLAN_STATUS_WAIT_AUDIT = 1;       //待审批
    public final static int PURCHASE_PLAN_STATUS_APPROVED = 2;         //审批通过
    public final static int PURCHASE_PLAN_STATUS_REJECTED = 3;       //审批拒绝
    public final static int PURCHASE_PLAN_STATUS_REVOKED_ORDER = 4;        //已撤销
    /**
     * Plan statuses skip 5. getPurchaseNeedStateList offers 0, 1, 2, 3, 6 and 7 as strings, and a
     * "4" code appears only in getPurchaseNeedStateListNew.
     */
    public final static int PURCHASE_PLAN_STATUS_DELETE = 6;        //已删除
    public final static int PURCHASE_PLAN_STATUS_IMPLEMENT = 7;        //执行中

    //采购需求单 状态 描述
    public final static int REQUISITION_STATE_DRAFT = 0;//草稿
    /**
     * Requisition states run from 0 to 6. Here 6 means cancelled, while 6 in the plan group means
     * deleted, so a bare number only has meaning within its group.
     */
    public final static int REQUISITION_STATE_WAITING_AUDIT = 1;//待审批
    public final static int REQUISITION_STATE_NOT_PASSED = 2;//已拒绝
    public final static int REQUISITION_STATE_WITHDRAW = 3;//已撤销
    public final static int REQUISITION_STATE_WAITING_REQUISITION = 4;//待询价
    public final static int REQUISITION_STATE_HAVE_REQUISITION = 5;//询价结束
    public final static int REQUISITION_STATE_CANCEL = 6;//已取消

    //询价单@列表状态
    public final static int PURCHASE_ENQUIRY_STATUS_WAIT_COMMIT = 0;  //草稿
    /**
     * Enquiry statuses share 0 to 5 with the application group and then diverge: partial order and
     * generated order are 6 and 7 here, but 10 and 11 for applications.
     */
    public final static int PURCHASE_ENQUIRY_STATUS_WAIT_AUDIT = 1;   //待审批
    public final static int PURCHASE_ENQUIRY_STATUS_REJECTED = 2;     //已拒绝
    public final static int PURCHASE_ENQUIRY_STATUS_REVOKED = 3;      //已撤销
    public final static int PURCHASE_ENQUIRY_STATUS_WAIT_QUOTE = 4;      //报价中
    public final static int PURCHASE_ENQUIRY_STATUS_QUOTE_END = 5;      //报价结束
    public final static int PURCHASE_ENQUIRY_STATUS_PARTIAL_ORDER = 6;      //部分成单
    public final static int PURCHASE_ENQUIRY_STATUS_GENERATE_ORDER = 7;      //生成订单


    //采购订单状态

    public final static String PURCHASE_ORDER_STATUS_WAIT_AUDIT = "APPROVING";     //待审批
    /**
     * Order statuses are strings. The first nine reuse the ORDER_PURCHASE_STATE_*_STR literals.
     * getPurchaseOrderStateList offers those nine except "PAYING", and adds "COMPLETED".
     */
    public final static String PURCHASE_ORDER_STATUS_WAIT_COMMIT = "WAIT_COMMIT";     //待提交
    public final static String PURCHASE_ORDER_STATUS_WAIT_CONFIRMATION = "WAIT_CONFIRMATION"; //待接单
    public final static String PURCHASE_ORDER_STATUS_CONFIRMED = "CONFIRMED";    //已接单
    public final static String PURCHASE_ORDER_STATUS_PAYING = "PAYING";    //待付款
    public final static String PURCHASE_ORDER_STATUS_REJECTED = "REJECTED";         //已拒绝接单
    public final static String PURCHASE_ORDER_STATUS_REVOKED_ORDER = "REVOKED_ORDER";      //订单已撤销
    public final static String PURCHASE_ORDER_STATUS_REVOKED = "REVOKED";        //审批已撤销
    public final static String PURCHASE_ORDER_STATUS_REJECT = "APPROVE_REJECT";  //审批拒绝
    /**
     * The receiving states have no int twin in the ORDER_PURCHASE_STATE group, which stops at 8,
     * and no filter list in PurchaserDataUtils offers them.
     */
    public final static String PURCHASE_ORDER_STATUS_WAIT_RECEIVE = "WAIT_RECEIVE"; //待收货
    public final static String PURCHASE_ORDER_STATUS_WAIT_RECEIVE_PART = "WAIT_RECEIVE_PART"; //部分收货
    public final static String PURCHASE_ORDER_STATUS_RECEIVED = "RECEIVED";      //收货完成
    public final static String PURCHASE_ORDER_STATUS_COMPLETED = "COMPLETED";     //已完成订单

    //预算类型
    public final static int PURCHASER_BUDGET_TYPE_ORG = 0;
    /**
     * Budget types, budget states and stage codes each start at 0 without gaps, and none of them
     * is used by PurchaserDataUtils.
     */
    public final static int PURCHASER_BUDGET_TYPE_PERSON = 1;
    public final static int PURCHASER_BUDGET_TYPE_TYPE = 2;

    //预算状态
    public final static int PURCHASER_BUDGET_STATE_DRAFT = 0;
    public final static int PURCHASER_BUDGET_STATE_WAITING_AUDIT = 1;
    public final static int PURCHASER_BUDGET_STATE_WAITING_EFFECT = 2;
    public final static int PURCHASER_BUDGET_STATE_EFFECT_ING = 3;
    public final static int PURCHASER_BUDGET_STATE_LAPSE = 4;
    public final static int PURCHASER_BUDGET_STATE_NOT_PASSED = 5;
    public final static int PURCHASER_BUDGET_STATE_CANCEL = 6;
    public final static int PURCHASER_BUDGET_STATE_VOID = 7;

    /**
     * 订单阶段
     */
    public final static int STAGE_TYPE_APPLY = 0;        //申请
    /**
     * The four stages run in this order: application, order, invoicing, receiving.
     */
    public final static int STAGE_TYPE_ORDER = 1;        //订单
    public final static int STAGE_TYPE_ORDER_BILLING = 2; //订单开票
    public final static int STAGE_TYPE_ORDER_RECEIVE = 3; //订单收货

}
