/*
 * Holds the server base addresses for the develop, pre-release and release environments and
 * selects one of them through CURRENT_URL. Every module base address is derived from CURRENT_URL
 * by appending a path segment. CURRENT_URL and the derived finals are compile-time constants, so
 * Java inlines them into the classes that read them; switching environment means editing
 * CURRENT_URL and recompiling those classes too. The H5 addresses are chosen separately from the
 * API address.
 */
package com.brarerix.api_base.network;

/**
 * @description 系统配置
 */
public class SystemConfig {

    // 开发
    private static final String DEVELOP_URL = "https://test-api.platform.example/";

    //开发H5测试地址
   public static final String DEVELOP_URL_WEB_VIEW = "https://test-h5.platform.example/build/h5/#/";

    //测试登录H5地址
    public static final String LOGIN_TEST_URL_WEB_VIEW = "https://test-h5.platform.example/build/h5/#/";

    //预发布
    private static final String PRE_RELEASE_URL = "https://release-api.staging.example/";

    //预发布H5地址
    public static final String PRE_RELEASE_URL_WEB_VIEW = "https://release-h5.staging.example/build/h5/#/";

    //预发布登录H5
    public static final String PRE_RELEASE_LOGIN_URL_WEB_VIEW = "https://release-h5.staging.example/build/h5/#/";

    // 正式
    private static final String RELEASE_URL = "https://api.platform.example/";
    //正式H5地址
    public static final String RELEASE_URL_WEB_VIEW = "https://h5.platform.example/build/h5/#/";

    //正式登录H5地址
    public static final String RELEASE_LOGIN_URL_WEB_VIEW = "https://h5.platform.example/build/h5/#/";

   /**
    * Selects the API environment. NetWorkManager builds Retrofit's base URL from it, and each
    * module constant below appends its own path, so API_STOCK ends in "api-stock/" on whichever
    * host this names. API_MALL and SEARCH_GOODS resolve to the same address, as do API_SHOP_GOODS
    * and API_SHOPPING_CART. OWN_MALL_H5_PATH is the only module address not built from
    * CURRENT_URL.
    */
   public static final String CURRENT_URL = RELEASE_URL;

    //正式发布h5
    public static String CURRENT_URL_WEB_VIEW = RELEASE_URL_WEB_VIEW;
    /**
     * CURRENT_URL_WEB_VIEW and this field are not final and can be reassigned at runtime.
     * SAFE_AUTH_WEB_VIEW, however, is computed once at class initialisation, so it keeps the value
     * CURRENT_URL_WEB_VIEW had at that moment.
     */
    public static String LOGIN_URL_WEB_VIEW = RELEASE_LOGIN_URL_WEB_VIEW;

    //正式安全验证地址
    public static final String SAFE_AUTH_WEB_VIEW = SystemConfig.CURRENT_URL_WEB_VIEW + "noCaptcha";

    //商城 搜索
    public static final String SEARCH_GOODS = CURRENT_URL + "api-mall/";

    //下载文档
    public static final String DOCUMENT_DOWNLOAD = CURRENT_URL + "api-document-download/";

    //库存模块
    public static final String API_STOCK = CURRENT_URL + "api-stock/";

    //合同模块
    public static final String API_CONTRACT = CURRENT_URL + "api-contract/";

    //新采购host
    public static final String PURCHASE_NEW = CURRENT_URL + "api-shop-purchase/";

    //新采购介质API
    public static final String API_ANNEX = CURRENT_URL + "api-annex/";

    //管理
    public static final String API_MANAGE = CURRENT_URL + "api-manage/";

    //申请
    public static final String API_APPLY = CURRENT_URL + "api-apply/";

    //审批
    public static final String API_APPROVE = CURRENT_URL + "api-approve/";

    //商城
    public static final String API_MALL = CURRENT_URL + "api-mall/";

    //商城
    public static final String API_SHOP_GOODS = CURRENT_URL + "api-shop-goods/";

    //订单
    public static final String API_SHOP_ORDER = CURRENT_URL + "api-shop-order/";

    //订单--新
    public static final String API_ORDER = CURRENT_URL + "api-order/";

    //收入&支出
    public static final String API_STATS = CURRENT_URL + "api-stats/";

    //购物车
    public static final String API_SHOPPING_CART = CURRENT_URL + "api-shop-goods/";

    //自营商城
    public static final String OWN_MALL_H5_PATH = "http://mall.shop.example/";

    //Oss-对象存储
    public static final String OSS = CURRENT_URL + "api-oss/";

    //业务
    public static final String API_BUSINESS = CURRENT_URL + "api-business/";

    //预算
    public static final String API_BUDGET = CURRENT_URL + "api-budget/";

    //认证
    public static final String API_CERTIFICATION = CURRENT_URL + "api-certification/";

    //数据字典
    public static final String API_DICT = CURRENT_URL + "api-dict/";

    //单点登录地址
    public static final String API_SSO = CURRENT_URL + "api-sso/";

    //模块
    public static final String API_MODULE = CURRENT_URL + "api-module/";

    //支付地址
    public static final String API_PAYMENT = CURRENT_URL + "api-payment/";

}
