/*
 * Pairs an isLapse flag with a list of goods, each identified by its SPU and SKU ids and shown by
 * name and main picture.
 */
package com.obtebex.purchasestore.order.bean;

import java.io.Serializable;
import java.util.List;

public class InvalidGoodsBean implements Serializable {
    /**
     * Boxed, so it is null when absent; unboxing it, as in getIsLapse() == 1, then throws
     * NullPointerException.
     */
    private Integer isLapse;
    private List<ShopGoodsListBean> shopGoodsList;

    /**
     * Static nested and Serializable, so the list elements serialize with the outer bean without
     * needing an outer instance.
     */
    public static class ShopGoodsListBean implements Serializable {
        /**
         * These Long ids may be null; compare them with equals, because == on two Long objects
         * above 127 compares references.
         */
        private Long spuId;
        private Long skuId;
        private String goodsName;
        private String masterPicture;

        public Long getSpuId() {
            return spuId;
        }

        public void setSpuId(Long spuId) {
            this.spuId = spuId;
        }

        public Long getSkuId() {
            return skuId;
        }

        public void setSkuId(Long skuId) {
            this.skuId = skuId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getMasterPicture() {
            return masterPicture;
        }

        public void setMasterPicture(String masterPicture) {
            this.masterPicture = masterPicture;
        }
    }

    public Integer getIsLapse() {
        return isLapse;
    }

    public void setIsLapse(Integer isLapse) {
        this.isLapse = isLapse;
    }

    public List<ShopGoodsListBean> getShopGoodsList() {
        return shopGoodsList;
    }

    public void setShopGoodsList(List<ShopGoodsListBean> shopGoodsList) {
        this.shopGoodsList = shopGoodsList;
    }
}
