/*
 * Request body filled only through setters; no field has a getter. Boxed fields left unset stay
 * null, while origin, a primitive int, holds 0 until setOrigin is called.
 */
package com.obtebex.purchasestore.goods.bean;

/**
 * Body of shop/compare/addCompare: the SKU put on the compare list, copied from the goods detail; origin 1 = goods detail page.
 */
public class AddCompareDTO {

    private String absolutePath;
    private Long brandId;
    private String brandName;
    /**
     * coopId is an Integer, while every other id here is a Long.
     */
    private Integer coopId;
    private String coopName;
    private Long id;
    private String model;
    /**
     * A primitive, so it cannot be null; if setOrigin is never called, the value stays 0 rather
     * than 1.
     */
    private int origin;
    /**
     * price and showPrice are boxed Doubles and stay null when not set.
     */
    private Double price;
    private String primaryUmo;
    private Double showPrice;
    /**
     * skuId and spuId are both Long; no check ties the one to the other.
     */
    private Long skuId;
    private String spuCode;
    private Long spuId;
    private String spuName;
    private Long supplierId;
    /**
     * supplierName is set separately from supplierId, and nothing here keeps the two consistent.
     */
    private String supplierName;

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCoopId(Integer coopId) {
        this.coopId = coopId;
    }

    public void setCoopName(String coopName) {
        this.coopName = coopName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setPrimaryUmo(String primaryUmo) {
        this.primaryUmo = primaryUmo;
    }

    public void setShowPrice(Double showPrice) {
        this.showPrice = showPrice;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public void setSpuId(Long spuId) {
        this.spuId = spuId;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}
