/*
 * Carries one goods record from a home search as plain text fields, with one getter and setter per
 * field and no logic, checks or defaults. It implements Serializable, so a whole record can be
 * written to a Java serialization stream and read back with the same field values. Its fields
 * match HomeSearchAdapterBean one for one. It has no row-type data, so it does not supply what a
 * multi-type list adapter reads.
 */
package com.obtebex.purchasestore.home.search.bean;

import java.io.Serializable;

/**
 * 首页搜索商品出来的数据类
 */

public class HomeSerachGoodsListBean implements Serializable {

    /**
     * Every field starts as null, and a deserialized copy keeps any null it had when written. No
     * serialVersionUID is declared, so Java derives the stream version from the class structure;
     * adding, removing or retyping a field here makes copies written with the old structure fail
     * to read.
     */
    private String id, masterUrl, spuName, brandName, saleNum, showPrice, brandId, barcode,timeType,
            coopId, coopName, supplierId, supplierName, classifyBigId, classifyMidId, classifySmallId,
            classifyName, classifyBigName, classifyMidName, selectStatus, minBuyCount, spuScore,
            platformPrice, primaryUmoId, primaryUmo, origin,purchaseNum,updateTime,
            minSkuId, minSkuModel, minPrice,itemMatchName,marketPrice,teamId,mallType;

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public String getMallType() {
        return mallType;
    }

    public void setMallType(String mallType) {
        this.mallType = mallType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMasterUrl() {
        return masterUrl;
    }

    public void setMasterUrl(String masterUrl) {
        this.masterUrl = masterUrl;
    }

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

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    /**
     * Returns the price text as stored, with no parsing or formatting. A display or total must
     * parse it, and it must allow for null or text that is not a number.
     */
    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBarcode() {
        return barcode;
    }

    /**
     * Kept as a string, so a code such as "00123" keeps its leading zeros, which a numeric type
     * would drop.
     */
    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getCoopId() {
        return coopId;
    }

    public void setCoopId(String coopId) {
        this.coopId = coopId;
    }

    public String getCoopName() {
        return coopName;
    }

    public void setCoopName(String coopName) {
        this.coopName = coopName;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getClassifyBigId() {
        return classifyBigId;
    }

    public void setClassifyBigId(String classifyBigId) {
        this.classifyBigId = classifyBigId;
    }

    public String getClassifyMidId() {
        return classifyMidId;
    }

    public void setClassifyMidId(String classifyMidId) {
        this.classifyMidId = classifyMidId;
    }

    public String getClassifySmallId() {
        return classifySmallId;
    }

    public void setClassifySmallId(String classifySmallId) {
        this.classifySmallId = classifySmallId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getClassifyBigName() {
        return classifyBigName;
    }

    public void setClassifyBigName(String classifyBigName) {
        this.classifyBigName = classifyBigName;
    }

    public String getClassifyMidName() {
        return classifyMidName;
    }

    public void setClassifyMidName(String classifyMidName) {
        this.classifyMidName = classifyMidName;
    }

    /**
     * Compared as text, for example with equals, since it is neither a boolean nor a number. Null
     * means the status was never set.
     */
    public String getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(String selectStatus) {
        this.selectStatus = selectStatus;
    }

    public String getMinBuyCount() {
        return minBuyCount;
    }

    public void setMinBuyCount(String minBuyCount) {
        this.minBuyCount = minBuyCount;
    }

    public String getSpuScore() {
        return spuScore;
    }

    public void setSpuScore(String spuScore) {
        this.spuScore = spuScore;
    }

    public String getPlatformPrice() {
        return platformPrice;
    }

    public void setPlatformPrice(String platformPrice) {
        this.platformPrice = platformPrice;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getPrimaryUmo() {
        return primaryUmo;
    }

    public void setPrimaryUmo(String primaryUmo) {
        this.primaryUmo = primaryUmo;
    }

    public String getPrimaryUmoId() {
        return primaryUmoId;
    }

    public void setPrimaryUmoId(String primaryUmoId) {
        this.primaryUmoId = primaryUmoId;
    }

    public String getMinSkuId() {
        return minSkuId;
    }

    public void setMinSkuId(String minSkuId) {
        this.minSkuId = minSkuId;
    }

    public String getMinSkuModel() {
        return minSkuModel;
    }

    public void setMinSkuModel(String minSkuModel) {
        this.minSkuModel = minSkuModel;
    }

    /**
     * Held as text, so comparing two minimum prices as strings orders them by characters, not by
     * value: "9" sorts after "10". Parse both before comparing.
     */
    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getItemMatchName() {
        return itemMatchName;
    }

    public void setItemMatchName(String itemMatchName) {
        this.itemMatchName = itemMatchName;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    /**
     * The quantity is text, so changing it means parse, compute, then store text again: "3" plus
     * one becomes 4 and is written back as "4" with setPurchaseNum.
     */
    public String getPurchaseNum() {
        return purchaseNum;
    }

    public void setPurchaseNum(String purchaseNum) {
        this.purchaseNum = purchaseNum;
    }

    /**
     * Returns the time text exactly as supplied, with no parsing or time-zone handling. Any
     * ordering by this value is text ordering unless the caller converts it first.
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
