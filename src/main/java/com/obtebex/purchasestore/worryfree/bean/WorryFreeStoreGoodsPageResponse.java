/*
 * Read-only page of WorryFreeStoreGoods records, with current and pages as boxed Integers. Each of
 * them, like the list, can be null, so callers must check before unboxing.
 */
package com.obtebex.purchasestore.worryfree.bean;

import java.util.List;

/**
 * One page of a worry-free store's goods.
 */
public class WorryFreeStoreGoodsPageResponse {

    private List<WorryFreeStoreGoods> records;
    private Integer current;
    private Integer pages;

    public List<WorryFreeStoreGoods> getRecords() {
        return records;
    }

    public Integer getCurrent() {
        return current;
    }

    public Integer getPages() {
        return pages;
    }
}
