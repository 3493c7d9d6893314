package com.obtebex.purchasestore.mall.goods.model.request;

/**
 * Body of the add-to-cart call of the mall goods dialog; the count is the typed text.
 */
public class MallGoodsAddCarDTO {

    private String count;
    private String skuId;
    private String spuId;

    public void setCount(String count) {
        this.count = count;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }
}
