/*
 * Plain data holder for one goods entry that Gson fills from JSON, with each field bound to the
 * JSON key of the same name. Every value is kept as a String, prices and sales count included, so
 * callers parse them if they need numbers. Apart from plain accessors, the only logic is
 * getDisplayPrice, which picks which of the two price fields to show.
 */
package com.obtebex.purchasestore.ownmall.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 自营商城商品信息
 */
public class OwnMallGoods {

    @SerializedName("id")
    private String id;
    @SerializedName("spuName")
    private String spuName;
    @SerializedName("spuCode")
    private String spuCode;
    @SerializedName("brandName")
    private String brandName;
    @SerializedName("supplierName")
    private String supplierName;
    /**
     * Price used as the fallback in getDisplayPrice when showPrice is missing or empty.
     */
    @SerializedName("platformPrice")
    private String platformPrice;
    /**
     * Preferred price for display, as long as it is neither null nor an empty string.
     */
    @SerializedName("showPrice")
    private String showPrice;
    /**
     * Sales count stays as received text, so it is not checked or converted here.
     */
    @SerializedName("saleNum")
    private String saleNum;
    @SerializedName("masterUrl")
    private String masterUrl;
    @SerializedName("minSkuModel")
    private String minSkuModel;
    @SerializedName("minSkuId")
    private String minSkuId;
    @SerializedName("primaryUmo")
    private String primaryUmo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public String getSpuCode() {
        return spuCode;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getPlatformPrice() {
        return platformPrice;
    }

    public void setPlatformPrice(String platformPrice) {
        this.platformPrice = platformPrice;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public String getMasterUrl() {
        return masterUrl;
    }

    public void setMasterUrl(String masterUrl) {
        this.masterUrl = masterUrl;
    }

    public String getMinSkuModel() {
        return minSkuModel;
    }

    public void setMinSkuModel(String minSkuModel) {
        this.minSkuModel = minSkuModel;
    }

    public String getMinSkuId() {
        return minSkuId;
    }

    public void setMinSkuId(String minSkuId) {
        this.minSkuId = minSkuId;
    }

    public String getPrimaryUmo() {
        return primaryUmo;
    }

    public void setPrimaryUmo(String primaryUmo) {
        this.primaryUmo = primaryUmo;
    }

    /**
     * Returns showPrice unless it is null or "", then falls back to platformPrice unchanged, which
     * may itself be null; for example, showPrice "" and platformPrice "12.50" gives "12.50", while
     * showPrice "9.90" gives "9.90" whatever platformPrice holds.
     */
    public String getDisplayPrice(){
        if(showPrice != null && !showPrice.isEmpty())
            return showPrice;
        return platformPrice;
    }
}
