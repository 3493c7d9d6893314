/*
 * A mutable holder for one goods item. It keeps ids and names for the item, its brand, its
 * supplier and three classification levels, three BigDecimal prices, a sale count, an image URL,
 * the minSku id and model, a score and a rate. Every field is a nullable wrapper type with a plain
 * getter and setter and no validation. The only logic is getFullClassifyName, which joins the
 * three classification names into one slash-separated path.
 */
package com.obtebex.purchasestore.worryfree.bean;

import java.math.BigDecimal;

public class WorryFreeStoreGoods {

    /**
     * Like every field here, it is null until its setter is called, because all fields use wrapper
     * types.
     */
    private Long id;

    private String spuName;

    private Long brandId;

    private String brandName;

    private Long supplierId;

    private String supplierName;

    /**
     * The three classification ids are stored separately from the three classification names
     * below, and nothing in this class checks that they match.
     */
    private Long classifyBigId;

    private Long classifyMidId;

    private Long classifySmallId;

    /**
     * Used as the last segment of getFullClassifyName, after classifyBigName and classifyMidName;
     * there is no separate name field for the small level.
     */
    private String classifyName;

    private String classifyBigName;

    private String classifyMidName;

    /**
     * Prices are BigDecimal, so decimal amounts are not rounded the way double would round them;
     * this class does not relate the three prices to each other.
     */
    private BigDecimal minPrice;

    private BigDecimal platformPrice;

    private BigDecimal showPrice;

    /**
     * An Integer, so it may be null, and unboxing an unset value to int throws
     * NullPointerException.
     */
    private Integer saleNum;

    private String primaryUmo;

    private String masterUrl;

    private Long minSkuId;

    private String minSkuModel;

    private BigDecimal spuScore;

    private BigDecimal favorableRate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public Long getClassifyBigId() {
        return classifyBigId;
    }

    public void setClassifyBigId(Long classifyBigId) {
        this.classifyBigId = classifyBigId;
    }

    public Long getClassifyMidId() {
        return classifyMidId;
    }

    public void setClassifyMidId(Long classifyMidId) {
        this.classifyMidId = classifyMidId;
    }

    public Long getClassifySmallId() {
        return classifySmallId;
    }

    public void setClassifySmallId(Long classifySmallId) {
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

    public BigDecimal getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(BigDecimal minPrice) {
        this.minPrice = minPrice;
    }

    public BigDecimal getPlatformPrice() {
        return platformPrice;
    }

    public void setPlatformPrice(BigDecimal platformPrice) {
        this.platformPrice = platformPrice;
    }

    public BigDecimal getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(BigDecimal showPrice) {
        this.showPrice = showPrice;
    }

    public Integer getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(Integer saleNum) {
        this.saleNum = saleNum;
    }

    public String getPrimaryUmo() {
        return primaryUmo;
    }

    public void setPrimaryUmo(String primaryUmo) {
        this.primaryUmo = primaryUmo;
    }

    public String getMasterUrl() {
        return masterUrl;
    }

    public void setMasterUrl(String masterUrl) {
        this.masterUrl = masterUrl;
    }

    public Long getMinSkuId() {
        return minSkuId;
    }

    public void setMinSkuId(Long minSkuId) {
        this.minSkuId = minSkuId;
    }

    public String getMinSkuModel() {
        return minSkuModel;
    }

    public void setMinSkuModel(String minSkuModel) {
        this.minSkuModel = minSkuModel;
    }

    public BigDecimal getSpuScore() {
        return spuScore;
    }

    public void setSpuScore(BigDecimal spuScore) {
        this.spuScore = spuScore;
    }

    public BigDecimal getFavorableRate() {
        return favorableRate;
    }

    public void setFavorableRate(BigDecimal favorableRate) {
        this.favorableRate = favorableRate;
    }

    /**
     * Appends the names in the order big, mid, leaf and skips any that are null or empty. For
     * example, big "Office", mid null and leaf "Paper" give "Office/Paper", and three empty names
     * give "".
     */
    public String getFullClassifyName() {
        StringBuilder stringBuilder = new StringBuilder();
        if(classifyBigName != null && !classifyBigName.isEmpty()){
            stringBuilder.append(classifyBigName);
        }
        if(classifyMidName != null && !classifyMidName.isEmpty()){
            // Testing the builder's length, not classifyBigName, also covers the case where the
            // big name was skipped, so the result never starts with "/".
            if(stringBuilder.length() > 0){
                stringBuilder.append("/");
            }
            stringBuilder.append(classifyMidName);
        }
        if(classifyName != null && !classifyName.isEmpty()){
            // The same length test puts exactly one "/" before the leaf name whether one or both
            // earlier names were appended, so separators are never doubled.
            if(stringBuilder.length() > 0){
                stringBuilder.append("/");
            }
            stringBuilder.append(classifyName);
        }

        return stringBuilder.toString();
    }
}
