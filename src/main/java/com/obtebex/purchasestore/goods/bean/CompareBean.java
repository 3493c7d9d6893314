package com.obtebex.purchasestore.goods.bean;

import java.util.List;

/**
 * Compare list of the current user; callers only count its entries.
 */
public class CompareBean {

    private List<Object> shopGoodsCompareVOS;

    public List<Object> getShopGoodsCompareVOS() {
        return shopGoodsCompareVOS;
    }
}
