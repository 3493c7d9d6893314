/*
 * Central store of the fixed HTTPS endpoint addresses the purchaser screens call, all on one host
 * and grouped by the backend service named in the first path segment (apply, business, mall,
 * order, approve, org, stock, budget, payment, shop-purchase, shop-order). Every member is a
 * public static final String initialised from a literal, so each is a compile-time constant that
 * the compiler copies into every class that reads it; changing a value only takes effect in
 * callers once they are recompiled too. Some names differ by only a letter or two yet point at
 * different services, and several different names hold exactly the same address, so look up the
 * path rather than trusting the name. Constants whose value ends in a slash are meant to have a
 * path segment appended by string concatenation.
 */
package com.obtebex.purchasestore.purchaser;

public class PurchaserUrl {
    /**
     * Holds exactly the same string as PURCHASER_APPLY_LIST further down; the two are separate
     * constants, so editing one leaves the other pointing at the old path.
     */
    public static final String PURCHASE_ENQUIRY_LIST = "https://api.store.example/api-apply/api/apply/info/queryPage";
    //余额支付
    public static final String ADD_CUSTOMER_PAY = "https://api.store.example/api-business/api/businessRelCharge/pay/account";
    //发送询价单消息
    public static final String SEND_GOODS_MESSAGE = "https://api.store.example/api-business/api/businessRel/sendGoodsMessage";
    //添加黑名单
    public static final String SUPPLIER_ADD_BLACK = "https://api.store.example/api-business/api/businessRel/addBlackList";
    //供应商同意申请
    public static final String SUPPLIER_AGREE = "https://api.store.example/api-business/api/businessRel/agree";
    //供应商删除
    public static final String SUPPLIER_DELETE = "https://api.store.example/api-business/api/businessRel/delete";
    //供应商详情
    public static final String SUPPLIER_DETAIL = "https://api.store.example/api-business/api/businessRel/queryDetails";
    //平台搜索列表
    public static final String SUPPLIER_PLATFOR_SEARCH = "https://api.store.example/api-mall/api/noToken/platformSearch";
    //移除黑名单
    public static final String SUPPLIER_REMOVE_BLACK = "https://api.store.example/api-business/api/businessRel/remove";
    //拒绝供应商申请
    public static final String SUPPLIER_REFUSE = "https://api.store.example/api-business/api/businessRel/refuse";
    //供应商管理-我的供应商-详情
    public static final String SUPPLIER_DETAIL_APPLY = "https://api.store.example/api-business/api/businessRel/queryApplyDetails";
    //供应商详情-搜索商品列表
    public static final String SUPPLIER_DETAIL_GOODS_LIST = "https://api.store.example/api-mall/api/spu/supplierSpuQuery";
    //供应商管理-我的供应商列表
    public static final String SUPPLIER_MANAGE_LIST = "https://api.store.example/api-business/api/businessRel/queryPage";
    //供应商管理-我的供应商-解绑企业/删除列表
    public static final String SUPPLIER_MANAGE_NOT_LIST = "https://api.store.example/api-business/api/businessRel/queryNonCustomerPage";
    //供应商管理-待申请
    public static final String SUPPLIER_MANAGE_SERVICE_LIST = "https://api.store.example/api-mall/api/noToken/userSearchSupplier";
    /**
     * Price figures for the business view come from two separate apply-service requests: this
     * paged list and the total on the next line.
     */
    public static final String SUPPLIER_DETAIL_PRICE_LIST = "https://api.store.example/api-apply/api/apply/business/queryPricePage";
    public static final String SUPPLIER_DETAIL_PRICE_TOTAL = "https://api.store.example/api-apply/api/apply/business/queryPriceTotal";
    /**
     * Order totals and the order list below share the orderPurchaseInfo resource but are separate
     * requests.
     */
    public static final String SUPPLIER_DETAIL_ORDER_TOTAL = "https://api.store.example/api-order/api/order/orderPurchaseInfo/orderAmount";
    /**
     * Same string as PURCHASER_ORDER_LIST; both must be changed together if that endpoint moves.
     */
    public static final String SUPPLIER_DETAIL_ORDER_LIST = "https://api.store.example/api-order/api/order/orderPurchaseInfo/queryPage";
    /**
     * Its path differs from SUPPLIER_MANAGE_SERVICE_LIST only in the last segment (userSearch
     * versus userSearchSupplier), and both sit under the mall service's noToken prefix, so the two
     * are easy to swap by mistake.
     */
    public static final String SUPPLIER_MANAGE_COMMODITY_LIST = "https://api.store.example/api-mall/api/noToken/userSearch";
    /**
     * Shares its value with PURCHASE_ENQUIRY_LIST at the top of the class.
     */
    public static final String PURCHASER_APPLY_LIST = "https://api.store.example/api-apply/api/apply/info/queryPage";
    public static final String PURCHASER_APPLY_DETAILS_INFO = "https://api.store.example/api-apply/api/purchaseScheme/queryDetails";
    /**
     * Goes to the approve service, not the apply service the neighbouring application constants
     * use.
     */
    public static final String PURCHASER_APPLY_CHECK = "https://api.store.example/api-approve/api/ap/approveApply/check";
    //审批详情
    public static final String APPROVE_APPLY_DETAIL = "https://api.store.example/api-approve/api/ap/approveApply/detail";
    /**
     * Despite the near-identical name, this reads the purchaseScheme page, while
     * PURCHASER_APPLY_LIST reads the apply info page.
     */
    public static final String PURCHASE_APPLY_LIST = "https://api.store.example/api-apply/api/purchaseScheme/queryPage";
    //根据采购方案id查询明细列表
    public static final String QUERY_LIST_BY_SCHEMEID = "https://api.store.example/api-apply/api/purchaseSchemeItem/queryListBySchemeId";
    public static final String PURCHASE_NEED_LIST = "https://api.store.example/api-apply/api/planInfo/queryPage";
    public static final String STAY_PURCHASE_LIST = "https://api.store.example/api-apply/api/stayPurchaseInfo/queryPage";
    /**
     * Only constant here that targets the budget service.
     */
    public static final String PURCHASER_BUDGET_LIST = "https://api.store.example/api-budget/api/budgetInfo/queryPage";
    //企业采购订单列表
    public static final String PURCHASER_ORDER_LIST = "https://api.store.example/api-order/api/order/orderPurchaseInfo/queryPage";
    //付款
    public static final String PAY_ORDER_INFORMATION = "https://api.store.example/api-order/api/needPay/pay/request";
    //收货管理-待收货
    public static final String RECEIPT_MANAGER_WAIT = "https://api.store.example/api-order/api/order/send/queryWaitSent";
    //收货管理-已收货
    public static final String RECEIPT_MANAGER_ACCEPTANCE = "https://api.store.example/api-order/api/order/send/queryPurchasePage";
    //验收管理-待验收
    public static final String VERIFY_ORDER_WAIT = "https://api.store.example/api-order/api/order/orderPurchaseInfo/toVerifyOrder";
    //验收管理-已验收
    public static final String VERIFY_ORDER_ACCEPTANCE = "https://api.store.example/api-order/api/order/orderPurchaseInfo/verifyingOrder";
    //企业采购对账单列表
    public static final String STATEMENT_ORDER = "https://api.store.example/api-order/api/statement/queryPage";
    //企业个人采购申请中的评价
    public static final String ORDER_EVALUATION_LIST = "https://api.store.example/api-order/api/orderEvaluation/queryPage";
    //企业个人采购申请中的评价总分及统计
    public static final String ORDER_EVALUATION_LIST_TOTAL = "https://api.store.example/api-order/api/orderEvaluation/proposalScore";
    //根据业务组织id集合获取组织名称
    public static final String USER_ORG = "https://api.store.example/api-org/api/teamUserInfo/queryUserOrgNameInfoList";
    public static final String BUSINESS_INFO = "https://api.store.example/api-org/api/tianyancha/queryInfo/normal";
    /**
     * Only constant here that targets the stock service.
     */
    public static final String REQUISITION_APPLY_LIST = "https://api.store.example/api-stock/api/requisitionApply/queryPage";

    //商品分类及检索条件
    public static final String COMMODITY_CLASSIFY = "https://api.store.example/api-mall/api/classify/queryTree";
    //询价单列表
    public static final String QUOTATION_LIST = "https://api.store.example/api-shop-purchase/api/shop/purchase/apply/business/inquiryList/";
    //询价单轮次
    public static final String QUOTATION_ROUNDS_LIST = "https://api.store.example/api-shop-purchase/api/shop/purchase/apply/rounds/getRoundsList/";
    //评分的地址列表
    public static final String SCORE_ADDRESS_LIST = "https://api.store.example/api-shop-purchase/api/shop/purchase/applyScoreTeam/queryPage";
    //评分的附件列表
    public static final String SCORE_ATTACHMENT_LIST = "https://api.store.example/api-shop-purchase/api/shop/purchase/apply/queryAllRoundsAnnexList/";
    //评分发链接
    public static final String SCORE_ADDRESS_SEND_LINK = "https://api.store.example/api-shop-purchase/api/shop/purchase/apply/sendScoreMsg/";
    //需求系列-需求管理-需求提交
    public static final String DEMAND_INFO_SUBMIT = "https://api.store.example/api-shop-order/api/demandInfo/submit";
    //需求系列-需求管理-需求提交
    public static final String DEMAND_PURCHASE_SUBMIT = "https://api.store.example/api-shop-order/api/demandPurchase/submit";
    //需求系列-添加采购需求
    public static final String DEMAND_PURCHASE_ADD = "https://api.store.example/api-shop-order/api/demandPurchase/add";
    //需求系列-删除采购需求
    public static final String DEMAND_PURCHASE_DELETE = "https://api.store.example/api-shop-order/api/demandPurchase/delete";
    //需求系列-查询需求单列表
    public static final String DEMAND_INFO_QUERY = "https://api.store.example/api-shop-order/api/demandInfo/queryPage";
    //需求系列-需求管理-删除需求单
    public static final String DEMAND_INFO_DELETE = "https://api.store.example/api-shop-order/api/demandInfo/hidden";
    //需求系列-查询需求单列表
    public static final String DEMAND_ITEM_QUERY = "https://api.store.example/api-shop-order/api/demandItem/queryPage";
    /**
     * Items are removed through a delete path, whereas DEMAND_INFO_DELETE above removes a demand
     * order through a hidden path instead.
     */
    public static final String DEMAND_ITEM_DELETE = "https://api.store.example/api-shop-order/api/demandItem/delete";
    //查询单个采购需求
    public static final String DEMAND_PURCHASE_DETAILS = "https://api.store.example/api-shop-order/api/demandPurchase/queryDetails";
    //需求系列-查询采购我的需求列表
    public static final String DEMAND_PURCHASE_QUERY = "https://api.store.example/api-shop-order/api/demandPurchase/queryPage";
    //查询单个需求单
    public static final String DEMAND_INFO_DETAILS = "https://api.store.example/api-shop-order/api/demandInfo/queryDetails";
    //常用物品列表查询
    public static final String USUAL_SPU_QUERY_PAGE = "https://api.store.example/api-mall/api/usualSpu/querySpuPage";
    //常用物品存储
    public static final String USUAL_SPU_ADD = "https://api.store.example/api-mall/api/usualSpu/add";
    /**
     * Only constant that targets the payment service; payment submission itself goes through the
     * order service's needPay paths, and PAY_ORDER_INFORMATION and PAY_BENEFIT_CARD hold the
     * identical request address.
     */
    public static final String PAY_QUERY = "https://api.store.example/api-payment/api/payment/query";
    //会员权益卡各类型剩余数量
    public static final String QUERY_PAY_BENEFIT_CARD = "https://api.store.example/api-order/api/benefitCardDistribution/queryMyself";
    //支付成功后添加会员卡权益订单
    public static final String PAY_BENEFIT_CARD = "https://api.store.example/api-order/api/needPay/pay/request";
    //云仓批量保存
    public static final String CLOUD_WAREHOUSE_SAVE_BATCH = "https://api.store.example/api-mall/api/cloudWarehouseGoods/saveBatch";
    //询议价下拉列表
    public static final String DEMAND_FEEDBACK_LIST = "https://api.store.example/api-mall/api/demandApplication/queryPage";
    //添加需求反馈
    public static final String DEMAND_FEEDBACK_ADD = "https://api.store.example/api-mall/api/demandApplication/add";
    //需求详情中根据旧需求单id获取议价流程
    public static final String DEMAND_FEEDBACK_ITEM_LIST = "https://api.store.example/api-mall/api/demandApplicationItem/queryPage";
    //根据需求单使用查询状态
    public static final String DEMAND_FEEDBACK_DETAIL = "https://api.store.example/api-mall/api/demandApplication/queryDetails/";
    //询价详情-保证金信息-分页列表
    public static final String DEPOSIT_INFO_QUERY_PAGE = "https://api.store.example/api-shop-purchase/api/shop/purchase/deposit/queryPage";
    //询价详情-保证金信息-缴纳
    public static final String DEPOSIT_INFO_UPDATE_STATUS = "https://api.store.example/api-shop-purchase/api/shop/purchase/deposit/updateStatus";
    //首页-会员评分地址列表
    public static final String HOME_PURCHASE_APPLYSCORETEAM_QUERYPAGE = "https://api.store.example/api-shop-purchase/api/shop/purchase/applyScoreTeam/queryPage";
    //轮次-历史记录
    public static final String HOME_PURCHASE_APPLY_BUSINESS_PRICE_QUERYDETAILS = "https://api.store.example/api-shop-purchase/api/shop/purchase/apply/business/price/queryDetails/";
    //客户评分记录
    public static final String HOME_PURCHASE_BUSINESS_MEMBER_SCORE_QUERYDETAILS = "https://api.store.example/api-shop-purchase/api/shop/purchase/businessMemberScore/queryDetails/";
    /**
     * Unlike the two queryDetails constants just above, this list path has no trailing slash, so
     * nothing is appended to it.
     */
    public static final String HOME_PURCHASE_APPLY_BUSINESS_INVENTORYPRICE_QUERYLIST = "https://api.store.example/api-shop-purchase/api/shop/purchase/apply/business/inventoryPrice/queryList";
    //根据需求单明细查询支付状态
    public static final String QUERY_PAY_INFO = "https://api.store.example/api-order/api/needPay/queryPayInfo";
    //根据订单id查询订单支付表id
    public static final String QUERY_PAYMENT_ORDER_ID = "https://api.store.example/api-order/api/needPay/queryNeedPayIdByOrderId";
    /**
     * Third lookup on the order service's needPay resource, next to QUERY_PAY_INFO and
     * QUERY_PAYMENT_ORDER_ID; each uses its own path.
     */
    public static final String QUERY_NEED_PAY_BY_IDS = "https://api.store.example/api-order/api/needPay/queryNeedPayByIds";
    /**
     * Targets the apply service's businessFee resource rather than the order service's needPay
     * paths used for other payments.
     */
    public static final String PAY_QUOTING_FEE = "https://api.store.example/api-apply/api/businessFee/payQuotingFee";
    /**
     * The four bargain constants share the mall service's purchaserBargainRecord resource: add,
     * checkCanApply, queryDetails and queryPage.
     */
    public static final String BARGAIN_ADD = "https://api.store.example/api-mall/api/purchaserBargainRecord/add";
    public static final String BARGAIN_CHECK_CAN_APPLY = "https://api.store.example/api-mall/api/purchaserBargainRecord/checkCanApply";
    /**
     * Ends in a slash, so the record key is concatenated straight after it; a value that starts
     * with its own slash would produce a double slash.
     */
    public static final String BARGAIN_QUERY_DETAIL = "https://api.store.example/api-mall/api/purchaserBargainRecord/queryDetails/";
    public static final String BARGAIN_QUERY_PAGE = "https://api.store.example/api-mall/api/purchaserBargainRecord/queryPage";
    //聊天首页获取聊天列表
    public static final String QUERY_ROOM_PAGE = "https://api.store.example/api-business/api/imRecord/getAllUnread";
    /**
     * Third search under the mall service's noToken prefix, alongside SUPPLIER_PLATFOR_SEARCH and
     * SUPPLIER_MANAGE_SERVICE_LIST.
     */
    public static final String SUPPLIER_SEARCH = "https://api.store.example/api-mall/api/noToken/mySupplierSearch";
    //商务资质认证-分页列表
    public static final String BUSINESS_QUALIFICATION_LIST = "https://api.store.example/api-shop-purchase/api/shop/purchase/businessQualification/queryPage";
    //商务资质认证-平台审批责任人-同意
    public static final String BUSINESS_QUALIFICATION_AGREE = "https://api.store.example/api-shop-purchase/api/shop/purchase/businessQualification/approve/agree";
    //商务资质认证-平台审批责任人-拒绝
    public static final String BUSINESS_QUALIFICATION_REFUSE = "https://api.store.example/api-shop-purchase/api/shop/purchase/businessQualification/approve/refuse";
    /**
     * Ends in a slash like the other queryDetails constants; the caller appends the qualification
     * key. HOME_PURCHASE_APPLYSCORETEAM_QUERYPAGE and SCORE_ADDRESS_LIST also hold one identical
     * string.
     */
    public static final String BUSINESS_QUALIFICATION_DETAIL = "https://api.store.example/api-shop-purchase/api/shop/purchase/businessQualification/queryDetails/";

}
