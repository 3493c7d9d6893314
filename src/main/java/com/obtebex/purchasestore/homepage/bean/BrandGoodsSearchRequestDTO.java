/*
 * Holds the parameters of a paged goods search within one brand, written to JSON through Gson's
 * @SerializedName keys, which match the field names. A caller builds it with a brand id, may set a
 * query text and any of the three order fields, and moves through pages with current and size.
 */
package com.obtebex.purchasestore.homepage.bean;

import com.google.gson.annotations.SerializedName;

public class BrandGoodsSearchRequestDTO {
    @SerializedName("brandId")
    private long brandId;
    @SerializedName("query")
    private String query;
    /**
     * Page numbering starts at 1 here, so a fresh request asks for the first page.
     */
    @SerializedName("current")
    private int current=1;
    /**
     * Twenty items per page unless a caller changes it.
     */
    @SerializedName("size")
    private int size=20;
    /**
     * Boxed so an unset order stays null, and Gson by default leaves null fields out of the JSON.
     * The same holds for the two order fields below.
     */
    @SerializedName("saleNumOrder")
    private Integer saleNumOrder;

    @SerializedName("priceOrder")
    private Integer priceOrder;

    @SerializedName("scoreOrder")
    private Integer scoreOrder;

    /**
     * This is the only constructor, so a brand id is always required. Every other field keeps its
     * default until a setter changes it.
     */
    public BrandGoodsSearchRequestDTO(long brandId){
        this.brandId=brandId;
    }

    public long getBrandId() {
        return brandId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public Integer getSaleNumOrder() {
        return saleNumOrder;
    }

    public void setSaleNumOrder(Integer saleNumOrder) {
        this.saleNumOrder = saleNumOrder;
    }

    public Integer getPriceOrder() {
        return priceOrder;
    }

    public void setPriceOrder(Integer priceOrder) {
        this.priceOrder = priceOrder;
    }

    public Integer getScoreOrder() {
        return scoreOrder;
    }

    public void setScoreOrder(Integer scoreOrder) {
        this.scoreOrder = scoreOrder;
    }
}
