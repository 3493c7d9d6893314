/*
 * Holds the detail data for one mall product as a mutable bean: names for the SPU, supplier, brand
 * and category, a price range and price strings, a minimum buy count, attached files, HTML-like
 * content and two 0/1 status flags. The nested GoodSkuNormsVO carries two lists, the norm names
 * and the SKU rows, and each GoodSkusVO row keeps its own ids, several price strings, an image
 * path and a checked flag. All prices and ids are strings, so nothing here does arithmetic or
 * parsing. Nothing is validated, and every field stays null, 0 or false until its setter runs.
 */
package com.obtebex.purchasestore.mall.goods.model.result;

import com.brarerix.api_base.model.BaseFileModel;

import java.util.List;

/**
 * Top-level product detail; the Javadoc block below sketches the expected shape of each field with
 * blank or zero sample values.
 */
public class MallGoodsDetailVO {
    /**
     * spuName :
     * supplierName :
     * brandName :
     * classifyName :
     * goodAnnexes : []
     * goodSkuNorms : {"goodNorms":[{"normName":""}],"goodSkus":[{"id":0,"spuId":0,"price":0,"spuCode":""}]}
     * content :
     */

    private String spuName;
    private String supplierName;
    private String brandName;
    private String classifyName;
    /**
     * One object holds both the norm list and the SKU list; it is null until set, so readers of
     * either nested list have to handle a missing holder.
     */
    private GoodSkuNormsVO goodSkuNorms;
    private String content;
    //最小购买量
    private int minBuyCount;
    //最小价格
    private String minPrice;
    //最大价格
    private String maxPrice;
    //价格
    private String platformPrice;
    private List<BaseFileModel> goodAnnexes;
    // 是否是我的供应商（即：是否添加为供应商）0：不是 1：是
    private int isMySupplier;
    //是否在协议中 0 非协议中，1在协议中
    private int origin;

    public String getProtocolPrice() {
        return protocolPrice;
    }

    public void setProtocolPrice(String protocolPrice) {
        this.protocolPrice = protocolPrice;
    }

    /**
     * Declared after its accessors; Java field order has no effect on behaviour here.
     */
    private String protocolPrice;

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

    public int getMinBuyCount() {
        return minBuyCount;
    }

    public void setMinBuyCount(int minBuyCount) {
        this.minBuyCount = minBuyCount;
    }

    /**
     * Groups the norm names with the SKU rows; the code keeps the two lists independent and
     * enforces no link between a norm and a SKU, by index or otherwise.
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
         * One norm entry, holding only its display name.
         */
        public static class GoodNormsVO {
            /**
             * normName :
             */

            private String normName;

            public String getNormName() {
                return normName;
            }

            public void setNormName(String normName) {
                this.normName = normName;
            }
        }

        /**
         * One purchasable SKU row; id, spuId and price are strings even though the sample above
         * shows them as numbers.
         */
        public static class GoodSkusVO {
            /**
             * id : 0
             * spuId : 0
             * price : 0
             * spuCode :
             */

            private String id;
            private String spuId;
            private String price;
            private String spuCode;
            private String model;
            /**
             * Primitive boolean, so each SKU starts unchecked until setChecked(true) is called.
             */
            private boolean checked;
            private String absolutePath;

            public String getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(String marketPrice) {
                this.marketPrice = marketPrice;
            }

            /**
             * Market price for this SKU, held apart from price, protocolPrice and platformPrice;
             * no relation between the four is enforced.
             */
            private String marketPrice;

            public String getProtocolPrice() {
                return protocolPrice;
            }

            public void setProtocolPrice(String protocolPrice) {
                this.protocolPrice = protocolPrice;
            }

            /**
             * Per-SKU agreement price, separate from the product-level protocolPrice of the outer
             * class.
             */
            private String protocolPrice;

            /**
             * Per-SKU platform price, separate from the product-level platformPrice of the outer
             * class.
             */
            private String platformPrice;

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

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
