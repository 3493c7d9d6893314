/*
 * Models one checklist row, combining goods data, money values and a selected flag. Price,
 * quantity and amount are all Strings, so no arithmetic happens here and nothing checks that
 * amount equals price times quantity. The same type also appears inside CheckAddDTO, so it serves
 * both as a list result and as part of the add request.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.model.result;

import java.io.Serializable;

/**
 * 待采购清单项
 */
public class PurchaseChecklistVO implements Serializable {

    private String id;
    private String goodsName;
    private String brandName;
    private String unitName;
    private String masterPicture;
    /**
     * Money and count values arrive as text, so computing a total needs parsing first. For
     * example, price "12.50" and quantity "2" parsed with BigDecimal give exactly 25.00.
     */
    private String price;
    private String quantity;
    private String amount;
    private String createByName;
    private String expectTime;
    /**
     * selected is a primitive boolean, so every row starts as false until setSelected(true) is
     * called.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreateByName() {
        return createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public String getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
