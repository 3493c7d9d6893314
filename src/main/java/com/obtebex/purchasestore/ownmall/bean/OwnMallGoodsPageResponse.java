/*
 * One page of goods with its current page number and page count. The Integer fields are null when
 * absent, so unboxing them can throw.
 */
package com.obtebex.purchasestore.ownmall.bean;

import java.util.List;

/**
 * 自营商城商品分页
 */
public class OwnMallGoodsPageResponse {

    private Integer current;
    private Integer pages;
    private List<OwnMallGoods> records;

    public Integer getCurrent() {
        return current;
    }

    public Integer getPages() {
        return pages;
    }

    public List<OwnMallGoods> getRecords() {
        return records;
    }
}
