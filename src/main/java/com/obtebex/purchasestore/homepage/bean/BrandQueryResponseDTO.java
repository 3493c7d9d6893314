/*
 * Wraps one page of brands; only the records array is mapped.
 */
package com.obtebex.purchasestore.homepage.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of brands.
 */
public class BrandQueryResponseDTO {

    @SerializedName("records")
    private List<BrandBean> records;

    public List<BrandBean> getRecords() {
        return records;
    }
}
