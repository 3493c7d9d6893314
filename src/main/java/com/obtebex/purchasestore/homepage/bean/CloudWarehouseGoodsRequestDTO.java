/*
 * Carries paging, ordering and filter values for a goods listing, each with a plain getter and
 * setter and no logic tying them together. Its defaults ask for the first page of ten items with
 * matchOrder at 1 and the other order fields null, so a new instance can be used without calling
 * any setter.
 */
package com.obtebex.purchasestore.homepage.bean;

import java.io.Serializable;
import java.util.List;

public class CloudWarehouseGoodsRequestDTO implements Serializable {
    /**
     * Starts at 1 rather than null, so the value is present unless a caller clears it.
     */
    private Integer cloudWarehouse = 1;
    private int size=10;
    private int current=1;
    /**
     * Typed as Object, so any value passes through unchecked and unconverted.
     */
    private Object spuSupplierType = null;
    /**
     * This is the only order field with a non-null default. Sale, price and score order start
     * null.
     */
    private Integer matchOrder=1;
    private Integer saleNumOrder=null;
    private Integer priceOrder = null;
    private Integer scoreOrder = null;
    /**
     * Boxed, so the flag has three states: null, true or false.
     */
    private Boolean isUsualSpu = null;

    public Integer getCloudWarehouse() {
        return cloudWarehouse;
    }

    public void setCloudWarehouse(Integer cloudWarehouse) {
        this.cloudWarehouse = cloudWarehouse;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public Object getSpuSupplierType() {
        return spuSupplierType;
    }

    public void setSpuSupplierType(Object spuSupplierType) {
        this.spuSupplierType = spuSupplierType;
    }

    public Integer getMatchOrder() {
        return matchOrder;
    }

    public void setMatchOrder(Integer matchOrder) {
        this.matchOrder = matchOrder;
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

    private String query;

    /**
     * Stays null until it is set. A null list and an empty list remain distinct values.
     */
    private List<Long> classifyIds;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public List<Long> getClassifyIds() {
        return classifyIds;
    }

    public void setClassifyIds(List<Long> classifyIds) {
        this.classifyIds = classifyIds;
    }

    /**
     * The accessors are named without the "is", so a getter-based mapper sees a property usualSpu.
     * A field-based mapper sees isUsualSpu instead.
     */
    public Boolean getUsualSpu() {
        return isUsualSpu;
    }

    public void setUsualSpu(Boolean usualSpu) {
        isUsualSpu = usualSpu;
    }
}
