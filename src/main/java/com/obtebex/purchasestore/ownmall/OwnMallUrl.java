package com.obtebex.purchasestore.ownmall;

/**
 * 自营商城模块接口地址
 */
public class OwnMallUrl {

    // 分类列表
    public static final String CATEGORY_LIST = "https://api.mall-service.example/api-mall/api/noToken/queryAllTree";
    // 商品列表
    public static final String GOODS_SEARCH = "https://api.mall-service.example/api-mall/api/shop/supply/search/ownSupplySearch";
}
