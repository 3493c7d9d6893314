/*
 * Only selected has a setter; the other fields have getters alone and are filled by reflection or
 * deserialization.
 */
package com.obtebex.purchasestore.purchaser.demand_feedback.bean;

/**
 * 可选的云仓/常采商品
 */
public class CloudWarehouseGoodsBean {
    private String id;
    private String spuName;
    /**
     * Primitive double, so a missing price reads as 0.0 rather than null.
     */
    private double minPrice;
    private String primaryUmo;
    private String masterUrl;
    /**
     * Starts false on every new instance and is the only field outside code can change directly.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getSpuName() {
        return spuName;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public String getPrimaryUmo() {
        return primaryUmo;
    }

    public String getMasterUrl() {
        return masterUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
