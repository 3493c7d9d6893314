/*
 * Request body for a paged goods query. It inherits paging fields from PageDTO and adds string
 * filters and sort keys, each sent under the JSON name given in its annotation. Every field is a
 * String with a plain getter and setter. Nothing here validates a value or sets a default, so any
 * filter left unset stays null.
 */
package com.obtebex.purchasestore.homepage.bean;

import com.brarerix.api_base.model.request.PageDTO;
import com.google.gson.annotations.SerializedName;

public class HomeGroupGoodListRequestDTO extends PageDTO {

    /**
     * query : string
     * matchOrder : string
     * saleNumOrder : string
     * priceOrder : string
     * scoreOrder : string
     * brandId : string
     * source : string
     * activityZoneName : string
     * zoneId : string
     * shopZoneId : string
     * classifyBigId : string
     */

    @SerializedName("query")
    private String query;
    /**
     * matchOrder, saleNumOrder, priceOrder and scoreOrder are independent fields; nothing in this
     * class stops a caller from setting several sort keys at once.
     */
    @SerializedName("matchOrder")
    private String matchOrder;
    @SerializedName("saleNumOrder")
    private String saleNumOrder;
    @SerializedName("priceOrder")
    private String priceOrder;
    @SerializedName("scoreOrder")
    private String scoreOrder;
    /**
     * brandId is a String here, although ProductDTO in the shop list response decodes brandId as a
     * long, so callers pass ids as text.
     */
    @SerializedName("brandId")
    private String brandId;
    @SerializedName("source")
    private String source;
    @SerializedName("activityZoneName")
    private String activityZoneName;
    /**
     * zoneId and shopZoneId are separate keys; setting one does not fill the other.
     */
    @SerializedName("zoneId")
    private String zoneId;
    @SerializedName("shopZoneId")
    private String shopZoneId;
    @SerializedName("classifyBigId")
    private String classifyBigId;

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

    public String getClassifyBigId() {
        return classifyBigId;
    }

    public void setClassifyBigId(String classifyBigId) {
        this.classifyBigId = classifyBigId;
    }
}
