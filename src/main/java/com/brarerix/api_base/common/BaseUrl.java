/*
 * Collects the HTTPS endpoint addresses the app calls as string constants, covering dictionary
 * lookup, orders and payment, mall goods, organisation and team, approval, key retrieval and file
 * upload.
 */
package com.brarerix.api_base.common;

/**
 * All endpoints are full URLs on one host, so moving to another host means editing each constant;
 * being compile-time constant strings, their values are inlined into the classes that use them, so
 * those classes must be recompiled after a change. The class has only static constants and no
 * instance state.
 */
public class BaseUrl {

    // 字典数据
    public static final String GET_DICT_DATA = "https://api.platform.example/api-dict/api/dict/system";

    // 树形字典数据
    public static final String GET_DICT_TREE_DATA = "https://api.platform.example/api-dict/api/dict/queryTree";

    // 根据订单id查询待支付id
    public static final String QUERY_PAYMENT_ORDER_ID = "https://api.platform.example/api-order/api/needPay/queryNeedPayIdByOrderId";

    // 查询行业标签
    public static final String GET_GOODS_TYPE = "https://api.platform.example/api-mall/api/noToken/getIndustry";


    // 行业大类下拉分类
    public static final String GET_INDUSTRY_DATA = "https://api.platform.example/api-org/api/company/queryIndustry";


    // 天眼查 [筛选企业]
    public static final String SEARCH_ENTERPRISE = "https://api.platform.example/api-org/api/tianyancha/search";

    // 采购申请单详情
    public static final String PURCHASE_APPROVE_DETAIL = "https://api.platform.example/api-approve/api/ap/approveApply/detail";

    // 得到公钥
    public static final String GET_PUBLIC_KEY = "https://api.platform.example/api-sso/api/security/getPublicKey";

    // 退出团队
    public static final String QUIT_TEAM = "https://api.platform.example/api-org/api/teamUserInfo/quit";

    // 文件上传
    public static final String UPLOAD_FILE = "https://api.platform.example/api-oss/api/upload/batch";

    // 查询商品详情
    public static final String QUERY_GOODS_DETAILS = "https://api.platform.example/api-mall/api/noToken/querySpuNoLogin";

    // 查询订单是否有信用付款条或者在线付款的权限
    public static final String QUERY_CREDIT_PROMISSION = "https://api.platform.example/api-business/api/purchaseCreditPeriod/queryCredit";

    // 查询本人店铺业务设置
    public static final String QUERY_CREDIT_MYSELF = "https://api.platform.example/api-manage/api/userBusinessSet/queryShopMyself";

    // 支付插件查询支付状态
    public static final String PAY_QUERY = "https://api.platform.example/api-payment/api/payment/query";

}
