package com.obtebex.purchasestore.goods.bean;

/**
 * Body of goodsFavorite/add: the goods (spu, sku, detail id) a company adds to its favourites.
 */
public class AddCollectDTO {

    private Long companyId;
    private Long id;
    private Long skuId;
    private Long spuId;

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public void setSpuId(Long spuId) {
        this.spuId = spuId;
    }
}
