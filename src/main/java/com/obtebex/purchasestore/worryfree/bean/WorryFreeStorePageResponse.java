/*
 * The same page shape for WorryFreeStore records. records, current and pages are object types that
 * return null when never set, so check them before unboxing.
 */
package com.obtebex.purchasestore.worryfree.bean;

import java.util.List;

/**
 * One page of worry-free stores.
 */
public class WorryFreeStorePageResponse {

    private List<WorryFreeStore> records;
    private Integer current;
    private Integer pages;

    public List<WorryFreeStore> getRecords() {
        return records;
    }

    public Integer getCurrent() {
        return current;
    }

    public Integer getPages() {
        return pages;
    }
}
