/*
 * Holds the body of a goods search request. Gson writes it under the JSON keys named in the
 * SerializedName annotations, along with any fields inherited from PageDTO. Callers fill it
 * through plain setters or through the two preset methods, and each preset sets a fixed group of
 * fields and leaves the others as they were. Every field starts null except matchOrder, so a
 * request built without any setter call still carries matchOrder as "1".
 */
package com.obtebex.purchasestore.search_good.bean;

import com.brarerix.api_base.model.request.PageDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchGoodRequestDTO extends PageDTO {
    @SerializedName("query")
    private String query;
    @SerializedName("matchOrder")
    private String matchOrder = "1";
    @SerializedName("activityZoneName")
    private String activityZoneName;
    @SerializedName("saleNumOrder")
    private String saleNumOrder;
    @SerializedName("priceOrder")
    private String priceOrder;
    @SerializedName("scoreOrder")
    private String scoreOrder;
    @SerializedName("brandId")
    private String brandId;
    @SerializedName("classifyIds")
    private List<String> classifyIds;
    @SerializedName("shopClassifyIds")
    private List<String> shopClassifyIds;
    @SerializedName("source")
    private String source;
    @SerializedName("zoneId")
    private String zoneId;
    @SerializedName("shopZoneId")
    private String shopZoneId;
    @SerializedName("classifyType")
    private String classifyType;
    @SerializedName("classifyId")
    private String classifyId;
    @SerializedName("subsidyFlag")
    private String subsidyFlag;

    public String getSubsidyFlag() {
        return subsidyFlag;
    }

    public void setSubsidyFlag(String subsidyFlag) {
        this.subsidyFlag = subsidyFlag;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getMatchOrder() {
        return matchOrder;
    }

    public void setMatchOrder(String matchOrder) {
        this.matchOrder = matchOrder;
    }

    public String getSaleNumOrder() {
        return saleNumOrder;
    }

    public void setSaleNumOrder(String saleNumOrder) {
        this.saleNumOrder = saleNumOrder;
    }

    public String getPriceOrder() {
        return priceOrder;
    }

    public void setPriceOrder(String priceOrder) {
        this.priceOrder = priceOrder;
    }

    public String getScoreOrder() {
        return scoreOrder;
    }

    public void setScoreOrder(String scoreOrder) {
        this.scoreOrder = scoreOrder;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public List<String> getClassifyIds() {
        return classifyIds;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show up
     * in this request before it is serialized.
     */
    public void setClassifyIds(List<String> classifyIds) {
        this.classifyIds = classifyIds;
    }

    public List<String> getShopClassifyIds() {
        return shopClassifyIds;
    }

    public void setShopClassifyIds(List<String> shopClassifyIds) {
        this.shopClassifyIds = shopClassifyIds;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getActivityZoneName() {
        return activityZoneName;
    }

    public void setActivityZoneName(String activityZoneName) {
        this.activityZoneName = activityZoneName;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getShopZoneId() {
        return shopZoneId;
    }

    public void setShopZoneId(String shopZoneId) {
        this.shopZoneId = shopZoneId;
    }

    public String getClassifyType() {
        return classifyType;
    }

    public void setClassifyType(String classifyType) {
        this.classifyType = classifyType;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    /**
     * Sets source to "1" and activityZoneName to "ACTIVITY" together. Query, sort and classify
     * fields are left unchanged, so this can run before or after they are set.
     */
    public void setActivityZoneConfig() {
        setSource("1");
        setActivityZoneName("ACTIVITY");
    }

    /**
     * Sets classifyType to "1" and copies both arguments into zoneId and classifyId, so null
     * arguments leave those fields null. shopZoneId and the list-based classify fields are not
     * touched.
     */
    public void setIndustryLoadMoreConfig(String zoneId, String classifyId) {
        setClassifyType("1");
        setZoneId(zoneId);
        setClassifyId(classifyId);
    }
}
