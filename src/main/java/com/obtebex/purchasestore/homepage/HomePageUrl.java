/*
 * Holds the absolute endpoint URLs the app calls for the home page, industry zones, brands,
 * search, goods comparison, supply protocols, warehouse replenishment, split orders and supplier
 * management. All of them sit under one host, with the first path segment choosing a backend
 * service such as api-mall, api-org, api-shop-order, api-business, api-annex or api-shop-purchase.
 * The values are compile-time constant strings, so Java copies them into each class that reads
 * them, and a changed URL only takes effect once those classes are recompiled. Several values end
 * in a slash, so appending a value to them yields a path one level below. HOME_QUERY_SELF_PROTOCOL
 * and HOME_QUERY_GET_SELF_PROTOCOL hold the same URL, so editing one leaves the other unchanged.
 */
package com.obtebex.purchasestore.homepage;

/**
 @desc: 首页的相关接口地址
 */
public class HomePageUrl {
    //首页banner
    public static final String HOME_BANNER = "https://api.purchase-mall.example/api-mall/api/banner/queryPage";

    //首页的Floor数据
    public static final String HOME_Floor_DATA = "https://api.purchase-mall.example/api-mall/api/floor/queryShopList";

    //首页的行业专区
    public static final String HOME_INDUSTRY_CATEGORY_LEVEL_ONE = "https://api.purchase-mall.example/api-mall/api/shopZone/queryIndustryList";

    /**
     * Marked deprecated, so any code that still reads this constant draws a deprecation warning
     * when compiled; the value itself is still a usable URL ending in a slash.
     */
    @Deprecated
    public static final String HOME_INDUSTRY_CATEGORY_LEVEL_TWO = "https://api.purchase-mall.example/api-mall/api/shopZoneGoods/queryClassify/";

    //首页的行业专区分组分类
    public static final String HOME_INDUSTRY_CLASSIFY_LIST_BY_GROUP = "https://api.purchase-mall.example/api-mall/api/shopZone/queryIndustryClassifyList";

    //首页的行业专区的二级分类
    public static final String HOME_INDUSTRY_CATEGORY_LEVEL_TWO_NEW = "https://api.purchase-mall.example/api-mall/api/shopZoneGoods/queryShopClassifyTree/";

    //首页的行业专区的品牌列表
    public static final String BRAND_QUERY_LIST = "https://api.purchase-mall.example/api-mall/api/brand/queryList";

    //行业品牌搜索
    public static final String BRAND_GOODS_SEARCH = "https://api.purchase-mall.example/api-mall/api/noToken/shopSearch";

    //爆款品牌专属
    public static final String DISCOUNT_BRAND_QUERY_PAGE = "https://api.purchase-mall.example/api-mall/api/brand/queryPage";

    //首页级联一级和二级的数据接口
    public static final String HOME_PAGE_DATA_CATEGORY_LEVEL_ONE_AND_TWO = "https://api.purchase-mall.example/api-mall/api/noToken/queryTree";

    //获取当前用户的商品对比信息
    public static final String CUR_USER_COMPARE_DATA = "https://api.purchase-mall.example/api-mall/api/compare/getList/";

    //办公专区
    public static final String HOME_OFFICE_ZONE_GOODS = "https://api.purchase-mall.example/api-mall/api/noToken/shopZoneGoods/1";

    //安全专区
    public static final String HOME_SAFETY_ZONE_GOODS = "https://api.purchase-mall.example/api-mall/api/noToken/shopZoneGoods/0";

    //首页的商品搜索的相关接口
    public static final String HOME_SEARCH_GOODS = "https://api.purchase-mall.example/api-mall/api/noToken/homeSearch";

    //首页的商品搜索的相关接口-根据分类分组 组合数据返回
    public static final String HOME_SHOP_SEARCH_BY_GROUP = "https://api.purchase-mall.example/api-mall/api/noToken/shopHomeSearch";

    //查询首页商品按专区/品牌积分排行前9的商品
    public static final String QUERY_SHOPZONE_SALE_NUM = "https://api.purchase-mall.example/api-mall/api/noToken/shopZoneSaleNum";

    //查询首页分类对应的专区ids
    public static final String HOME_QUERY_ZONE_IDS = "https://api.purchase-mall.example/api-mall/api/shopZone/queryFestivalZoneIds";

    //首页-商品优惠券
    public static final String HOME_QUERY_IMG_URL="https://api.purchase-mall.example/api-mall/api/homeImg/getImgUrlByImgType";

    //保存自定义分类选中的数据
    public static final String HOME_PAGE_DATA_CATEGORY_SWITCH_TYPE = "https://api.purchase-mall.example/api-mall/api/compare/getList/";

    //查询首页行业分类的前9个商品
    public static final String QUERY_SHOPZONE_ClASS = "https://api.purchase-mall.example/api-mall/api/noToken/homeIndustryClassify";
    //滚动接口
    public static final String HOME_INDUSTRY_SEARCH_GOODS_SCROLL = "https://api.purchase-mall.example/api-mall/api/noToken/homeIndustryScrollGoods";

    //首页分组
    public static final String GET_MALL_BIG_CATEGORY = "https://api.purchase-mall.example/api-mall/api/noToken/getShowMallBig";

    //首页分组商品
    public static final String HOME_INDUSTRY_SEARCH_GOOD_LIST = "https://api.purchase-mall.example/api-mall/api/noToken/shopSearchIndustry";
    //首页搜索商品
    public static final String HOME_INDUSTRY_SEARCH_GOODS   = "https://api.purchase-mall.example/api-mall/api/noToken/homeIndustrySearch";

    //大行业列表
    public static final String QUERY_BIG_CLASSIFY = "https://api.purchase-mall.example/api-mall/api/shopZoneGoods/queryBigClassify";
    //行业概述品牌分组
    public static final String HOME_SHOP_ZONE_LIST = "https://api.purchase-mall.example/api-mall/api/shopZone/getShopZoneList";
    //行业详情菜单
    public static final String HOME_queryAppFloorTags = "https://api.purchase-mall.example/api-mall/api/noToken/queryAppFloorTags";
    //行业总计分类列表
    public static final String  HOME_QUERY_AllTree = "https://api.purchase-mall.example/api-mall/api/noToken/queryAllTree";
    //行业搜索个数
    public static final String  HOME_SHOP_SEARCH_INDUSTRY_LIMIT = "https://api.purchase-mall.example/api-mall/api/noToken/shopSearchIndustryLimit9";
    //行业搜索供应商
    public static final String HOME_SUPPLIER_ORG_QUERY_PAGE = "https://api.purchase-mall.example/api-org/api/org/supplier/queryPage";
    //行业成交金额
    public static final String HOME_QUERY_ACCRUING_AMOUNTS = "https://api.purchase-mall.example/api-shop-order/api/shopOrderInfo/purchaseAccruingAmounts";
    //获取保供协议
    public static final String HOME_QUERY_SELF_PROTOCOL = "https://api.purchase-mall.example/api-business/api/purchaseProtocol/querySelfProtocol";
    //生成保供协议
    public static final String HOME_QUERY_PROTOCOL_ADD = "https://api.purchase-mall.example/api-business/api/purchaseProtocol/add";
    //获取第一赠送礼金
    public static final String HOME_QUERY_GET_GIFT = "https://api.purchase-mall.example/api-business/api/purchaseProtocol/getGift";
    //获取协议状态
    public static final String HOME_QUERY_GET_SELF_PROTOCOL = "https://api.purchase-mall.example/api-business/api/purchaseProtocol/querySelfProtocol";
    //仓库补货
    public static final String HOME_purchase_queryPage = "https://api.purchase-mall.example/api-shop-purchase/api/shop/purchase/apply/queryPage";

    //仓库补货明细查询
    public static final String HOME_annex_queryList = "https://api.purchase-mall.example/api-annex/api/annex/queryList/";
    //仓库补货明细查询
    public static final String HOME_purchase_apply_queryDetails = "https://api.purchase-mall.example/api-shop-purchase/api/shop/purchase/apply/queryDetails/";
    //仓库补货详情规则
    public static final String HOME_purchase_apply_rule_queryDetails = "https://api.purchase-mall.example/api-shop-purchase/api/shop/purchase/apply/rule/queryDetails/";
    //仓库补货详情规则
    public static final String HOME_purchase_apply_inventory_queryList = "https://api.purchase-mall.example/api-shop-purchase/api/shop/purchase/apply/inventory/queryList/";
    //仓库补货价格异议进度
    public static final String HOME_purchase_apply_bill_queryDetails = "https://api.purchase-mall.example/api-shop-purchase/api/shop/purchase/apply/bill/getBill/";
    //仓库补货询盘
    public static final String HOME_purchase_apply_business_inquiryList = "https://api.purchase-mall.example/api-shop-purchase/api/shop/purchase/apply/business/inquiryList/";
    //仓库补货定价
    public static final String HOME_purchase_apply_business_price_queryDetails = "https://api.purchase-mall.example/api-shop-purchase/api/shop/purchase/apply/business/price/queryDetails/";

    //仓库补货偏好询价 修数量
    public static final String HOME_purchase_apply_rounds_getRounds = "https://api.purchase-mall.example/api-shop-purchase/api/shop/purchase/apply/rounds/getRounds/";
    //仓库补货偏好列表
    public static final String HOME_purchase_apply_rounds_getRoundsList = "https://api.purchase-mall.example/api-shop-purchase/api/shop/purchase/apply/rounds/getRoundsList/";


    //仓库列表
    public static final String HOME_purchase_apply_business_inventoryPrice_queryList = "https://api.purchase-mall.example/api-shop-purchase/api/shop/purchase/apply/business/inventoryPrice/queryList";
    //拆单订单挂单
    public static final String HOME_ORDER_REJECT_CREDIT ="https://api.purchase-mall.example/api-shop-order/api/shopOrderInfo/rejectCredit";

    //拆单状态查询
    public static final String HOME_ORDER_INFO_DETAILS ="https://api.purchase-mall.example/api-shop-order/api/shopOrderInfo/details/";
    //拆单拒绝生成订单
    public static final String HOME_ORDER_TO_PAY ="https://api.purchase-mall.example/api-shop-order/api/shopOrderInfo/toPayShopOrder";
    //供应商管理列表
    public static final String HOME_supplier_QUERY_PAGE = "https://api.purchase-mall.example/api-shop-purchase/api/shop/supplier/manage/queryPage";
    //添加供应商
    public static final String HOME_SUPPLIER_MANAGE_ADD = "https://api.purchase-mall.example/api-shop-purchase/api/shop/supplier/manage/add";
    //修改供应商
    public static final String HOME_SUPPLIER_MANAGE_UPDATE  = "https://api.purchase-mall.example/api-shop-purchase/api/shop/supplier/manage/update";
    //删除供应商
    public static final String HOME_SUPPLIER_MANAGE_DELETE = "https://api.purchase-mall.example/api-shop-purchase/api/shop/supplier/manage/delete";
    //查询待审批供应商市场列表
    public static final String HOME_SUPPLIER_MANAGE_QUERYWAITPAGE = "https://api.purchase-mall.example/api-shop-purchase/api/shop/supplier/manage/queryWaitPage";
    //待审批询比价
    public static final String HOME_planInfo_queryPage = "https://api.purchase-mall.example/api-shop-purchase/api/shop/purchase/planInfo/queryPage";
    //待审批询比价详情
    public static final String HOME_planInfo_queryDetails = "https://api.purchase-mall.example/api-shop-purchase/api/shop/purchase/planInfo/queryDetails/";
    //运营平台供应商查询
    public static final String HOME_platsupplier_query_PlatSupplierPage = "https://api.purchase-mall.example/api-shop-purchase/api/shop/supplier/manage/queryPlatSupplierPage";
    //运营平台供应商查看
    public static final String HOME_platSUPPLIER_QUERYDETAILS = "https://api.purchase-mall.example/api-shop-purchase/api/shop/supplier/manage/queryPlatSupplierDetails/";
    //自建审批
    public static final String HOME_SUPPLIER_MANAGE_AUDIT = "https://api.purchase-mall.example/api-shop-purchase/api/shop/supplier/manage/audit";
    //供应商详情
    public static final String HOME_SUPPLIER_MANAGE_QUERYDETAILS = "https://api.purchase-mall.example/api-shop-purchase/api/shop/supplier/manage/queryDetails/";
    //仓库补货受邀补货
    public static final String HOME_purchase_apply_invite_queryPage = "https://api.purchase-mall.example/api-shop-purchase/api/shop/purchase/apply/invite/client/queryPage";
    //补货行业定价及价格异议
    public static final String HOME_APPLY_BUSINESS_QUERYPRICEPAGE = "https://api.purchase-mall.example/api-shop-purchase/api/shop/purchase/apply/business/queryPricePage";
}
