/*
 * Describes one item in a quotation inventory: code, name, brand, specification and picture as
 * text, with quantity and price as BigDecimal.
 */
package com.obtebex.purchasestore.purchaser.quotation.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 报价清单物品
 */
public class QuotationInventoryItemBean implements Serializable {

    private String code;
    private String name;
    private String brandName;
    private String standard;
    private String masterPicture;
    /**
     * Unlike PurchaseModuleQuotationItemBean, this has no estimate price or stored total, so a
     * caller computes the line total, e.g. amount 4 times price 1.25 gives 5.00 via multiply.
     */
    private BigDecimal amount;
    /**
     * BigDecimal keeps the digits as given; compare values with compareTo, since equals also
     * checks scale.
     */
    private BigDecimal price;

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

    public String getMasterPicture() {
        return masterPicture;
    }

    public void setMasterPicture(String masterPicture) {
        this.masterPicture = masterPicture;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
