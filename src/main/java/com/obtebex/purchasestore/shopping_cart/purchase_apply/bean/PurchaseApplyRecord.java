/*
 * Holds one purchase application record for display: its id, an Integer status, the creator name,
 * the creation and expected times, an address name, an explanation, totals, and a list of
 * PurchaseApplyItem lines. Each item carries display strings (goods and brand name, image URL,
 * norm), a unit price and a quantity. The class has only getters and setters. The totals are
 * stored as given and are not computed from itemList.
 */
package com.obtebex.purchasestore.shopping_cart.purchase_apply.bean;

import java.io.Serializable;
import java.util.List;

public class PurchaseApplyRecord implements Serializable {
    private Long id;
    /**
     * Integer code with no mapping to a meaning defined in this class; null until set.
     */
    private Integer status;
    private String createByName;
    /**
     * createTime and expectTime are plain Strings that are never parsed here, so they arrive in
     * whatever format the source supplies and cannot be compared as dates without parsing.
     */
    private String createTime;
    private String expectTime;
    private String addressName;
    private String explains;
    /**
     * goodsNum and totalMoney are set by whoever fills the record; nothing here checks them
     * against itemList. For example, items of 10.0 × 2 and 5.0 × 1 come to 25.0 only if the
     * producer sets totalMoney that way.
     */
    private Integer goodsNum;
    private Double totalMoney;
    private List<PurchaseApplyItem> itemList;

    /**
     * One goods line of the application, with the strings needed to show it plus its price and
     * quantity.
     */
    public static class PurchaseApplyItem implements Serializable {
        private String goodsName;
        private String brandName;
        private String masterUrl;
        private String norm;
        /**
         * Boxed price and quantity may each be null; a line total has to be computed by the caller
         * after null checks.
         */
        private Double price;
        private Integer quantity;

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

        public String getMasterUrl() {
            return masterUrl;
        }

        public void setMasterUrl(String masterUrl) {
            this.masterUrl = masterUrl;
        }

        public String getNorm() {
            return norm;
        }

        public void setNorm(String norm) {
            this.norm = norm;
        }

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCreateByName() {
        return createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getExplains() {
        return explains;
    }

    public void setExplains(String explains) {
        this.explains = explains;
    }

    public Integer getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(Integer goodsNum) {
        this.goodsNum = goodsNum;
    }

    public Double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(Double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public List<PurchaseApplyItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<PurchaseApplyItem> itemList) {
        this.itemList = itemList;
    }
}
