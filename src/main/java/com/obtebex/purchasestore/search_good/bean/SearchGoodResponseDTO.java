/*
 * Carries one goods entry from a search response, filled by Gson from the JSON keys in the
 * SerializedName annotations. isInStock and nameTitle have no annotation, so by default Gson
 * matches them by their field names. Most prices and counts arrive as strings and are stored
 * without parsing, while minPlatformPrice is a double and several flags are boolean or Integer.
 * Two derived checks, isActivityGood and isSalesPromotionGood, read the stored fields to classify
 * the entry; the other methods are plain accessors.
 */
package com.obtebex.purchasestore.search_good.bean;

import com.brarerix.api_base.utils.BaseUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchGoodResponseDTO {
    @SerializedName("goodTag")
    private Integer goodTag;
    @SerializedName("id")
    private String id;
    @SerializedName("shopZoneIds")
    private List<String> shopZoneIds;
    @SerializedName("spuName")
    private String spuName;
    @SerializedName("brandId")
    private String brandId;
    @SerializedName("notaxPrice")
    private String notaxPrice;
    @SerializedName("brandName")
    private String brandName;
    @SerializedName("teamId")
    private String teamId;
    @SerializedName("supplierName")
    private String supplierName;
    @SerializedName("classifyBigName")
    private String classifyBigName;
    /**
     * Prices such as platformPrice, showPrice and marketPrice are kept as the strings the server
     * sent, so formatting and any arithmetic happen in the code that reads them.
     */
    @SerializedName("platformPrice")
    private String platformPrice;
    @SerializedName("saleNum")
    private String saleNum;
    @SerializedName("minPlatformPrice")
    private double minPlatformPrice;
    @SerializedName("minSkuModel")
    private String minSkuModel;
    @SerializedName("primaryUmo")
    private String primaryUmo;
    @SerializedName("showPrice")
    private String showPrice;
    @SerializedName("marketPrice")
    private String marketPrice;
    @SerializedName("activityPrice")
    private String activityPrice;
    /**
     * isPresale is a string, not a boolean, and is stored exactly as sent; nothing in this class
     * interprets its value.
     */
    @SerializedName("isPresale")
    private String isPresale;
    @SerializedName("presalePrice")
    private String presalePrice;
    @SerializedName("useCreditPeriod")
    private String useCreditPeriod;
    @SerializedName("masterUrl")
    private String masterUrl;
    @SerializedName("skuCodes")
    private List<String> skuCodes;
    @SerializedName("minSkuId")
    private String minSkuId;
    @SerializedName("activityZoneNames")
    private List<String> activityZoneNames;
    @SerializedName("isShowSalesPromotion")
    private boolean isShowSalesPromotion;
    @SerializedName("shoppingCartNum")
    private Integer shoppingCartNum;
    @SerializedName("presaleDeliveryTime")
    private String presaleDeliveryTime;
    @SerializedName("applicationDisplays")
    private List<String> applicationDisplays;
    /**
     * Has no SerializedName, so under default Gson naming it fills from a JSON key spelled
     * isInStock. As an Integer it stays null when that key is missing.
     */
    private Integer isInStock;
    @SerializedName("presaleStoreNum")
    private String presaleStoreNum;
    @SerializedName("mallType")
    private String mallType;
    @SerializedName("timeType")
    private String timeType;
    @SerializedName("memberPrice")
    private String memberPrice;
    @SerializedName("divideProfit")
    private String divideProfit;
    @SerializedName("subsidizedPrice")
    private String subsidizedPrice;
    /**
     * An Integer like shoppingCartNum, so both stay null when their keys are absent, and callers
     * must check for null before doing arithmetic.
     */
    @SerializedName("shoppingCount")
    private Integer shoppingCount;


    @SerializedName("isCheckNum")
    private boolean isCheckNum;
    /**
     * Has no SerializedName, so with default Gson naming it fills only from a nameTitle key and
     * otherwise stays null until setNameTitle is called.
     */
    private String nameTitle;
    @SerializedName("presaleSaleNum")
    private String presaleSaleNum;

    @SerializedName("brandType")
    private Integer brandType;

    public double getMinPlatformPrice() {
        return minPlatformPrice;
    }

    public void setMinPlatformPrice(double minPlatformPrice) {
        this.minPlatformPrice = minPlatformPrice;
    }


    public Integer getIsInStock() {
        return isInStock;
    }

    public void setIsInStock(Integer isInStock) {
        this.isInStock = isInStock;
    }

    public String getPresaleSaleNum() {
        return presaleSaleNum;
    }

    public void setPresaleSaleNum(String presaleSaleNum) {
        this.presaleSaleNum = presaleSaleNum;
    }

    public String getPresaleStoreNum() {
        return presaleStoreNum;
    }

    public void setPresaleStoreNum(String presaleStoreNum) {
        this.presaleStoreNum = presaleStoreNum;
    }

    public String getIsPresale() {
        return isPresale;
    }

    public void setIsPresale(String isPresale) {
        this.isPresale = isPresale;
    }

    public String getPresalePrice() {
        return presalePrice;
    }

    public void setPresalePrice(String presalePrice) {
        this.presalePrice = presalePrice;
    }

    public String getPresaleDeliveryTime() {
        return presaleDeliveryTime;
    }

    public void setPresaleDeliveryTime(String presaleDeliveryTime) {
        this.presaleDeliveryTime = presaleDeliveryTime;
    }

    public List<String> getShopZoneIds() {
        return shopZoneIds;
    }

    public void setShopZoneIds(List<String> shopZoneIds) {
        this.shopZoneIds = shopZoneIds;
    }

    public Integer getShoppingCartNum() {
        return shoppingCartNum;
    }

    public void setShoppingCartNum(Integer shoppingCartNum) {
        this.shoppingCartNum = shoppingCartNum;
    }


    public String getNotaxPrice() {
        return notaxPrice;
    }

    public void setNotaxPrice(String notaxPrice) {
        this.notaxPrice = notaxPrice;
    }

    public String getNameTitle() {
        return nameTitle;
    }

    public void setNameTitle(String nameTitle) {
        this.nameTitle = nameTitle;
    }

    public boolean isCheckNum() {
        return isCheckNum;
    }

    public void setCheckNum(boolean checkNum) {
        isCheckNum = checkNum;
    }

    public Integer getShoppingCount() {
        return shoppingCount;
    }

    public void setShoppingCount(Integer shoppingCount) {
        this.shoppingCount = shoppingCount;
    }

    public String getSubsidizedPrice() {
        return subsidizedPrice;
    }

    public void setSubsidizedPrice(String subsidizedPrice) {
        this.subsidizedPrice = subsidizedPrice;
    }

    public String getDivideProfit() {
        return divideProfit;
    }

    public void setDivideProfit(String divideProfit) {
        this.divideProfit = divideProfit;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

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

    @SerializedName("favorableRate")
    private String favorableRate;

    public String getFavorableRate() {
        return favorableRate;
    }

    public void setFavorableRate(String favorableRate) {
        this.favorableRate = favorableRate;
    }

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

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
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

    public String getClassifyBigName() {
        return classifyBigName;
    }

    public void setClassifyBigName(String classifyBigName) {
        this.classifyBigName = classifyBigName;
    }

    public String getPlatformPrice() {
        return platformPrice;
    }

    public void setPlatformPrice(String platformPrice) {
        this.platformPrice = platformPrice;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public String getMinSkuModel() {
        return minSkuModel;
    }

    public void setMinSkuModel(String minSkuModel) {
        this.minSkuModel = minSkuModel;
    }

    public String getPrimaryUmo() {
        return primaryUmo;
    }

    public void setPrimaryUmo(String primaryUmo) {
        this.primaryUmo = primaryUmo;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }

    public String getUseCreditPeriod() {
        return useCreditPeriod;
    }

    public void setUseCreditPeriod(String useCreditPeriod) {
        this.useCreditPeriod = useCreditPeriod;
    }

    public String getMasterUrl() {
        return masterUrl;
    }

    public void setMasterUrl(String masterUrl) {
        this.masterUrl = masterUrl;
    }

    public List<String> getSkuCodes() {
        return skuCodes;
    }

    /**
     * Stores the given list reference itself, so later changes to that list are visible through
     * getSkuCodes.
     */
    public void setSkuCodes(List<String> skuCodes) {
        this.skuCodes = skuCodes;
    }

    public String getMinSkuId() {
        return minSkuId;
    }

    public void setMinSkuId(String minSkuId) {
        this.minSkuId = minSkuId;
    }

    public List<String> getActivityZoneNames() {
        return activityZoneNames;
    }

    public void setActivityZoneNames(List<String> activityZoneNames) {
        // Replacing this list or applicationDisplays changes what isActivityGood returns on its
        // next call, because nothing is cached.
        this.activityZoneNames = activityZoneNames;
    }

    public List<String> getApplicationDisplays() {
        return applicationDisplays;
    }

    public void setApplicationDisplays(List<String> applicationDisplays) {
        this.applicationDisplays = applicationDisplays;
    }

    public boolean isShowSalesPromotion() {
        return isShowSalesPromotion;
    }

    public void setShowSalesPromotion(boolean showSalesPromotion) {
        isShowSalesPromotion = showSalesPromotion;
    }

    public boolean isActivityGood() {
        // True only when BaseUtils.isEmptyList reports neither list as empty and
        // applicationDisplays contains the exact string "1". The && chain stops at the first
        // failing check, so contains runs only after applicationDisplays has passed isEmptyList.
        // With both lists passing that check, displays ["2","1"] give true and displays ["2"] give
        // false; contains compares whole strings, so "11" would not match.
        return !BaseUtils.isEmptyList(activityZoneNames) && !BaseUtils.isEmptyList(applicationDisplays) && applicationDisplays.contains("1");
    }

    public boolean isSalesPromotionGood() {
        // Returns the isShowSalesPromotion flag unchanged, so it is false whenever the JSON leaves
        // out that key; unlike isActivityGood, it checks no lists.
        return isShowSalesPromotion();
    }

    public Integer getGoodTag() {
        return goodTag;
    }

    public void setGoodTag(Integer goodTag) {
        this.goodTag = goodTag;
    }

    public Integer getBrandType() {
        return brandType;
    }

    public void setBrandType(Integer brandType) {
        this.brandType = brandType;
    }
}
