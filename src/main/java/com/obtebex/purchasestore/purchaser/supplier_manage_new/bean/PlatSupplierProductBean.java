/*
 * Holds one product offered by a platform supplier, with name, brand, spec, SKU codes, a price
 * range and a main picture. It is Serializable and has getters and setters throughout, so it can
 * be built by hand as well as loaded, and passed along through Java serialization.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage_new.bean;

import java.io.Serializable;

/**
 * 平台供应商产品
 */
public class PlatSupplierProductBean implements Serializable {

    private String spuName;
    private String brandName;
    private String norm;
    /**
     * The SKU codes arrive as one string, and nothing here splits or validates them.
     */
    private String skuCodes;
    /**
     * These are primitive doubles, so a product with no prices set reads 0.0 for both, the same as
     * a real zero price. Nothing here checks that minPrice is no greater than maxPrice.
     */
    private double minPrice;
    private double maxPrice;
    private String masterUrl;

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getNorm() {
        return norm;
    }

    public void setNorm(String norm) {
        this.norm = norm;
    }

    public String getSkuCodes() {
        return skuCodes;
    }

    public void setSkuCodes(String skuCodes) {
        this.skuCodes = skuCodes;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMasterUrl() {
        return masterUrl;
    }

    public void setMasterUrl(String masterUrl) {
        this.masterUrl = masterUrl;
    }
}
