package com.obtebex.purchasestore.goods.bean;

/**
 * Body of shopGoodCart/addBuy (立即购买): one SKU and its quantity.
 */
public class AddToBuyDTO {

    private Integer count;
    private Long skuId;
    private Long spuId;

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public void setSpuId(Long spuId) {
        this.spuId = spuId;
    }
}
