package com.obtebex.purchasestore.worryfree;

/**
 * 无忧购Module URL配置
 */
public class WorryFreeUrl {

    /**
     * 无忧购分类列表
     */
    public static final String WORRY_FREE_CATEGORY_LIST = "https://api.mall.example/api-mall/api/worryFreeBooking/queryList";

    /**
     * 分页查询店铺列表
     */
    public static final String WORRY_FREE_STORE_PAGE = "https://api.mall.example/api-mall/api/worryFreeBookingStoreRel/queryPage";

    /**
     * 分页查询分类店铺商品信息
     */
    public static final String WORRY_FREE_STORE_GOODS_PAGE = "https://api.mall.example/api-mall/api/worryFreeBookingStoreGoods/queryPage";

    /**
     * 店铺详情
     */
    public static final String WORRY_FREE_STORE_DETAIL = "https://api.mall.example/api-mall/api/worryFreeBookingStore/queryDetails/";
}
