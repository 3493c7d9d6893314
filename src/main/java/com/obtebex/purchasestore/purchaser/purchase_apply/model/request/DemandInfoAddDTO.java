/*
 * Builds the request to add a purchase demand: an expected time, explanatory text and a list of
 * item entries. Each ItemListDTO refers to a cart entry, SKU, SPU and supplier by String id and
 * carries a quantity. The outer object stores the list reference it is given without copying or
 * checking it.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.model.request;

import java.io.Serializable;
import java.util.List;

/**
 * 新增采购需求参数
 */
public class DemandInfoAddDTO implements Serializable {

    /**
     * expectTime is free-form text, and this class enforces no date format.
     */
    private String expectTime;
    private String explains;
    private List<ItemListDTO> itemList;

    public String getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }

    public String getExplains() {
        return explains;
    }

    public void setExplains(String explains) {
        this.explains = explains;
    }

    public List<ItemListDTO> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListDTO> itemList) {
        this.itemList = itemList;
    }

    public static class ItemListDTO implements Serializable {
        private String cartId;
        private String skuId;
        private String spuId;
        private String supplierId;
        /**
         * Quantity is a String, so the caller must format a numeric value (for example, 2 becomes
         * "2"). Nothing here rejects non-numeric text.
         */
        private String quantity;

        public String getCartId() {
            return cartId;
        }

        public void setCartId(String cartId) {
            this.cartId = cartId;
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

        public String getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

    }
}
