package com.obtebex.purchasestore.goods.bean;

/**
 * Zero-buy (特价拼购) activity goods: the goods ids, its activity, the activity status and the user's win status (null until drawn).
 */
public class MarketingPurchaseGoodsDetailBean {

    private Long activityId;
    private Long id;
    private Long skuId;
    private Long spuId;
    private Integer status;
    private Integer winStatus;

    public Long getActivityId() {
        return activityId;
    }

    public Long getId() {
        return id;
    }

    public Long getSkuId() {
        return skuId;
    }

    public Long getSpuId() {
        return spuId;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getWinStatus() {
        return winStatus;
    }
}
