/*
 * Holds string-only goods data through plain accessors; implementing Serializable is what allows
 * an instance to be placed in an Intent as an extra.
 */
package com.obtebex.purchasestore.chat.model;

import java.io.Serializable;

/**
 * Goods card carried to the chat screen (extra msg_pass_serializable): ids, name, price text and image.
 */
public class GroupChatBean implements Serializable {

    /**
     * The price is kept as text, so no number formatting or rounding happens here.
     */
    private String goodsPrice;
    private String masterUrl;
    /**
     * Both ids are strings here, unlike the Long ids in the goods request bodies.
     */
    private String skuId;
    private String spuId;
    /**
     * Every field starts as null and is only changed through its setter.
     */
    private String spuName;

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getMasterUrl() {
        return masterUrl;
    }

    public void setMasterUrl(String masterUrl) {
        this.masterUrl = masterUrl;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }
}
