/*
 * Holds one goods entry of a supplier goods list as read from a response: names, prices, sales and
 * purchase figures, attachments, and a nested norm and sku structure. Most values are strings, so
 * callers must parse them before formatting or comparing. The nested GoodSkuNormsVO pairs a list
 * of norm names with a list of skus. Each sku carries its own price fields plus a checked flag for
 * local selection state. No method does more than store and return a value.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.model.result;

import com.brarerix.api_base.model.BaseFileModel;

import java.util.List;

/**
 * Getters return the stored references, so the lists and nested object are shared with whoever
 * reads them. Any field absent from the data stays null, or 0 for the two int fields.
 */
public class SupplierGoodsListVO {
    private String id;
    private String spuName;
    private String supplierName;
    private String brandName;
    private String classifyName;

    /**
     * All prices are text, so a range such as minPrice "10" and maxPrice "25" must be parsed
     * before comparing. Nothing here keeps min at or below max.
     */
    private String platformPrice;
    private String minPrice;
    private String maxPrice;
    private String masterUrl;

    /**
     * minBuyCount and saleNum are strings too, so any arithmetic on them needs parsing first, and
     * a non-numeric value would fail there rather than here.
     */
    private String minBuyCount;
    private String saleNum;
    private String protocolPrice;
    private String content;

    /**
     * Held as int rather than boolean, so a missing value reads as 0. The class gives no meaning
     * to particular numbers.
     */
    private int isMySupplier;
    private int origin;

    /**
     * The attachment list is null until set, so check it before iterating.
     */
    private List<BaseFileModel> goodAnnexes;
    /**
     * Norms and skus of this entry. It is null when the data holds none, so both levels need a
     * null check before use.
     */
    private GoodSkuNormsVO goodSkuNorms;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProtocolPrice() {
        return protocolPrice;
    }

    public void setProtocolPrice(String protocolPrice) {
        this.protocolPrice = protocolPrice;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public int getIsMySupplier() {
        return isMySupplier;
    }

    public void setIsMySupplier(int isMySupplier) {
        this.isMySupplier = isMySupplier;
    }

    public String getPlatformPrice() {
        return platformPrice;
    }

    public void setPlatformPrice(String platformPrice) {
        this.platformPrice = platformPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public List<BaseFileModel> getGoodAnnexes() {
        return goodAnnexes;
    }

    public void setGoodAnnexes(List<BaseFileModel> goodAnnexes) {
        this.goodAnnexes = goodAnnexes;
    }

    public GoodSkuNormsVO getGoodSkuNorms() {
        return goodSkuNorms;
    }

    public void setGoodSkuNorms(GoodSkuNormsVO goodSkuNorms) {
        this.goodSkuNorms = goodSkuNorms;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMasterUrl() {
        return masterUrl;
    }

    public void setMasterUrl(String masterUrl) {
        this.masterUrl = masterUrl;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public String getMinBuyCount() {
        return minBuyCount;
    }

    public void setMinBuyCount(String minBuyCount) {
        this.minBuyCount = minBuyCount;
    }


    /**
     * Keeps norms and skus as two separate lists. Nothing in this class links a sku to a norm by
     * index or id, and either list may be null.
     */
    public static class GoodSkuNormsVO {
        private List<GoodNormsVO> goodNorms;
        private List<GoodSkusVO> goodSkus;

        public List<GoodNormsVO> getGoodNorms() {
            return goodNorms;
        }

        public void setGoodNorms(List<GoodNormsVO> goodNorms) {
            this.goodNorms = goodNorms;
        }

        public List<GoodSkusVO> getGoodSkus() {
            return goodSkus;
        }

        public void setGoodSkus(List<GoodSkusVO> goodSkus) {
            this.goodSkus = goodSkus;
        }

        /**
         * A norm carries only its name.
         */
        public static class GoodNormsVO {
            private String normName;

            public String getNormName() {
                return normName;
            }

            public void setNormName(String normName) {
                this.normName = normName;
            }
        }

        /**
         * One sku, with price, platformPrice, protocolPrice and marketPrice kept as separate text
         * values, so a caller picks which one to show.
         */
        public static class GoodSkusVO {
            private String id;
            private String spuId;
            private String absolutePath;
            private String price;
            private String spuCode;
            private String platformPrice;
            private String protocolPrice;

            private String marketPrice;

            private String model;
            /**
             * checked starts false on every new sku and changes only through setChecked, so
             * selection begins cleared each time the data is built.
             */
            private boolean checked;

            public String getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(String marketPrice) {
                this.marketPrice = marketPrice;
            }

            public String getProtocolPrice() {
                return protocolPrice;
            }

            public void setProtocolPrice(String protocolPrice) {
                this.protocolPrice = protocolPrice;
            }

            public String getPlatformPrice() {
                return platformPrice;
            }

            public void setPlatformPrice(String platformPrice) {
                this.platformPrice = platformPrice;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSpuId() {
                return spuId;
            }

            public void setSpuId(String spuId) {
                this.spuId = spuId;
            }

            public String getAbsolutePath() {
                return absolutePath;
            }

            public void setAbsolutePath(String absolutePath) {
                this.absolutePath = absolutePath;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSpuCode() {
                return spuCode;
            }

            public void setSpuCode(String spuCode) {
                this.spuCode = spuCode;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            /**
             * Read by whatever tracks the selection. Toggling it changes only this object, not the
             * server data.
             */
            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }


}
