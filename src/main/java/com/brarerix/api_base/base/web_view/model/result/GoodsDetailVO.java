package com.brarerix.api_base.base.web_view.model.result;

/**
 * Goods the H5 page asks to open natively; skuId is looked up from spuId when the page leaves it out.
 */
public class GoodsDetailVO {
    private String spuId;
    private String skuId;
    private String zeroBuyId;

    public String getSpuId() {
        return spuId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getZeroBuyId() {
        return zeroBuyId;
    }
}
