/*
 * Describes one goods line as used in the item list of PurchaseRequirementsDetailVO. It carries
 * code, name, goodsName, standard, type and unit text, a picture reference and money values. Every
 * accessor reads or writes its field directly, and no field is derived from another.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.model.result;

import java.io.Serializable;

/**
 * 采购申请物品
 */
public class PurchaseListBySchemeIdListVO implements Serializable {

    private String id;
    private String code;
    /**
     * name and goodsName are separate fields with separate accessors, so setting one leaves the
     * other unchanged.
     */
    private String name;
    private String goodsName;
    private String brandName;
    private String standard;
    private String unitName;
    private String type;
    private String masterPicture;
    /**
     * price, quantity and estimatePrice are Strings, while totalEstimatePrice is a boxed Double.
     * The class never computes the total from the others, so nothing here keeps them consistent.
     */
    private String price;
    private String quantity;
    private String estimatePrice;
    /**
     * Being a Double, the total may be null and holds binary floating-point values; for example,
     * 0.1 + 0.2 stored here reads back as 0.30000000000000004.
     */
    private Double totalEstimatePrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMasterPicture() {
        return masterPicture;
    }

    public void setMasterPicture(String masterPicture) {
        this.masterPicture = masterPicture;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getEstimatePrice() {
        return estimatePrice;
    }

    public void setEstimatePrice(String estimatePrice) {
        this.estimatePrice = estimatePrice;
    }

    public Double getTotalEstimatePrice() {
        return totalEstimatePrice;
    }

    public void setTotalEstimatePrice(Double totalEstimatePrice) {
        this.totalEstimatePrice = totalEstimatePrice;
    }
}
