package com.obtebex.purchasestore.search_good;

/**
 * 搜索商品模块接口
 */
public class SearchGoodUrl {
    /**
     * 商品中心-搜索列表页接口(聚合接口)
     */
    public static final String SEARCH_GOOD_LIST = "https://api.mall.example/api-mall/api/noToken/platformSearch";

    /**
     * 搜索列表接口(登录)
     */
    public static final String COMMON_SEARCH_GOOD_LIST = "https://api.mall.example/api-mall/api/noToken/shopSearch";

    /**
     * 搜索列表接口(未登录的状态)
     */
    public static final String COMMON_SEARCH_GOOD_LIST_NO_LOGIN = "https://api.mall.example/api-mall/api/noToken/shopSearchNoLogin";

    /**
     * 行业活动商品列表(登录)
     */
    public static final String COMMON_INDUSTRY_SEARCH_GOOD_LIST = "https://api.mall.example/api-mall/api/noToken/homeIndustrySearch";

    /**
     * 商品过滤参数
     */
    public static final String SEARCH_MAPPING_INFO = "https://api.mall.example/api-mall/api/noToken/searchMappingInfo";

    /**
     * (买家)分页查询平台历史记录
     */
    public static final String QUERY_HISTORY_SEARCH_RECORD = "https://api.mall.example/api-mall/api/mallSearchHistory/queryPage";

    /**
     * (买家)分页查询热门搜索词
     */
    public static final String QUERY_SEARCH_Hot = "https://api.mall.example/api-mall/api/mallSearchKeyword/queryPage";

    /**
     * (买家)删除历史记录
     */
    public static final String DEL_HISTORY_SEARCH_RECORD = "https://api.mall.example/api-mall/api/mallSearchHistory/deleteAll";

    /**
     * (买家)搜索名词中分类匹配
     */
    public static final String QUERY_ACT_GOODS_MID_CLASSIFY = "https://api.mall.example/api-mall/api/noToken/queryActGoodsMidClassify";

}
