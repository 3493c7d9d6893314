/*
 * Holds one goods line as eight strings; six have setters, while skuCode and platformPrice have
 * getters only, so those two can be set from outside only by reflection or deserialization.
 */
package com.obtebex.purchasestore.purchaser.demand_feedback.bean;

/**
 * 需采反馈商品
 */
public class DemandFeedbackItemBean {
    private String goodsName;
    private String spec;
    private String brand;
    /**
     * A String, so it keeps whatever text was entered and must be parsed before any arithmetic;
     * platformPrice below is likewise a String.
     */
    private String referPrice;
    /**
     * Stored as given; the class does not check that it is a well-formed URL.
     */
    private String externalUrl;
    private String remark;
    private String skuCode;
    private String platformPrice;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getReferPrice() {
        return referPrice;
    }

    public void setReferPrice(String referPrice) {
        this.referPrice = referPrice;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getPlatformPrice() {
        return platformPrice;
    }
}
