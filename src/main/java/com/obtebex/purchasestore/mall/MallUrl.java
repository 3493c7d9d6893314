package com.obtebex.purchasestore.mall;

/**
 * @function 买商城类地址
 */
public class MallUrl {
    /**
     * 商品--详情
     */
    public static final String MALL_GOODS_DETAIL = "https://api.purchase-mall.example/api-mall/api/noToken/querySpu";

    /**
     * 商品--详情--加入对比
     */
    public static final String MALL_GOODS_ADD_COMPARE = "https://api.purchase-mall.example/api-mall/api/compare/getSkuAndAdd";

    /**
     * 购物车---加入购物车
     */
    public static final String MALL_GOODS_ADD_CAR = "https://api.purchase-mall.example/api-mall/api/cart/add";

    /**
     * 评价--列表
     */
    public static final String MALL_GOODS_EVALUATION_LIST = "https://api.purchase-mall.example/api-order/api/orderItemEvaluation/queryPage";
}
