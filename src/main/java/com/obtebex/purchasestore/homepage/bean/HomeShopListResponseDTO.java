/*
 * Decodes one shop-list entry from JSON (a name, code, id and a list of products) and converts
 * those products into the SearchGoodResponseDTO objects used by the search goods code. getGoods
 * builds a new list on every call. For each ProductDTO it copies a subset of fields into a fresh
 * SearchGoodResponseDTO, turning numbers into strings. getClassifyName and getName read and write
 * the same name field, so the entry can supply a classify name where one is expected. Product
 * fields that getGoods does not copy are reachable only through ProductDTO.
 */
package com.obtebex.purchasestore.homepage.bean;

import com.google.gson.annotations.SerializedName;
import com.obtebex.purchasestore.search_good.bean.SearchGoodResponseDTO;

import java.util.ArrayList;
import java.util.List;

public class HomeShopListResponseDTO {

    /**
     * Backs both getName and getClassifyName.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("code")
    private String code;
    /**
     * Primitive long, so a missing "id" decodes as 0 rather than null.
     */
    @SerializedName("id")
    private long id;
    /**
     * Null when the JSON has no "products" array; getGoods guards against this.
     */
    @SerializedName("products")
    private List<ProductDTO> products;

    /**
     * Alias for getName over the same field, so setClassifyName and setName overwrite each other.
     */
    public String getClassifyName() {
        return name;
    }

    public void setClassifyName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Never returns null: a null or missing products array gives an empty list. A new list and new
     * goods objects are built on every call and nothing is cached, so changes to the result do not
     * reach products.
     */
    public List<SearchGoodResponseDTO> getGoods() {
        List<SearchGoodResponseDTO> list = new ArrayList<>();
        if (products != null) {
            for (ProductDTO productDTO : products) {
                SearchGoodResponseDTO goods = new SearchGoodResponseDTO();
                // The long id is concatenated with an empty string, so 1024 becomes "1024", and a
                // missing id becomes "0".
                goods.setId(productDTO.getId() + "");
                goods.setSpuName(productDTO.getSpuName());
                goods.setMasterUrl(productDTO.getMasterUrl());
                // String.valueOf on a primitive never yields null; a missing minSkuId becomes "0".
                goods.setMinSkuId(String.valueOf(productDTO.getMinSkuId()));
                // The shown price comes from minPrice, not the showPrice field. As a double it
                // prints with a decimal part: 12.5 gives "12.5" and 12 gives "12.0".
                goods.setShowPrice(String.valueOf(productDTO.getMinPrice()));
                goods.setPlatformPrice(String.valueOf(productDTO.getPlatformPrice()));
                // An int sale count such as 37 becomes "37"; a missing count becomes "0".
                goods.setSaleNum(String.valueOf(productDTO.getSaleNum()));
                // The string fields here are passed through unchanged and may be null.
                goods.setPrimaryUmo(productDTO.getPrimaryUmo());
                goods.setBrandName(productDTO.getBrandName());
                goods.setSupplierName(productDTO.getSupplierName());
                list.add(goods);
            }
        }
        return list;
    }

    /**
     * One product as sent in the "products" array. Primitive numeric fields default to 0 when
     * their key is absent. Only id, spuName, masterUrl, minSkuId, minPrice, platformPrice,
     * saleNum, primaryUmo, brandName and supplierName feed getGoods.
     */
    public static class ProductDTO {

        @SerializedName("id")
        private long id;
        /**
         * coopId and coopName are not copied into the converted goods.
         */
        @SerializedName("coopId")
        private long coopId;
        @SerializedName("coopName")
        private String coopName;
        @SerializedName("spuName")
        private String spuName;
        @SerializedName("masterUrl")
        private String masterUrl;
        @SerializedName("minSkuId")
        private long minSkuId;
        @SerializedName("minPrice")
        private double minPrice;
        @SerializedName("platformPrice")
        private double platformPrice;
        /**
         * Decoded but not read by getGoods, which takes the shown price from minPrice; it is
         * available only through getShowPrice.
         */
        @SerializedName("showPrice")
        private double showPrice;
        @SerializedName("saleNum")
        private int saleNum;
        @SerializedName("primaryUmo")
        private String primaryUmo;
        @SerializedName("brandId")
        private long brandId;
        @SerializedName("brandName")
        private String brandName;
        @SerializedName("supplierId")
        private long supplierId;
        @SerializedName("supplierName")
        private String supplierName;
        /**
         * The three classify levels are kept as separate longs and none is copied into the
         * converted goods.
         */
        @SerializedName("classifyBigId")
        private long classifyBigId;
        @SerializedName("classifyMidId")
        private long classifyMidId;
        @SerializedName("classifySmallId")
        private long classifySmallId;
        @SerializedName("minBuyCount")
        private int minBuyCount;
        /**
         * isDisplay, goodTag and selectStatus are plain ints with no mapping here; a missing key
         * reads as 0.
         */
        @SerializedName("isDisplay")
        private int isDisplay;
        @SerializedName("goodTag")
        private int goodTag;
        @SerializedName("favorableRate")
        private int favorableRate;
        @SerializedName("useCreditPeriod")
        private int useCreditPeriod;
        /**
         * notaxPrice is not used by getGoods.
         */
        @SerializedName("notaxPrice")
        private double notaxPrice;
        @SerializedName("origin")
        private int origin;
        @SerializedName("selectStatus")
        private int selectStatus;
        @SerializedName("divideProfit")
        private double divideProfit; //分佣金额
        /**
         * Boxed Integer, unlike the other numeric fields, so a missing "mallType" reads as null,
         * and unboxing it into an int would throw NullPointerException.
         */
        @SerializedName("mallType")
        private Integer mallType; //商城类型

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getSpuName() {
            return spuName;
        }

        public void setSpuName(String spuName) {
            this.spuName = spuName;
        }

        public String getMasterUrl() {
            return masterUrl;
        }

        public void setMasterUrl(String masterUrl) {
            this.masterUrl = masterUrl;
        }

        public long getMinSkuId() {
            return minSkuId;
        }

        public void setMinSkuId(long minSkuId) {
            this.minSkuId = minSkuId;
        }

        public double getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(double minPrice) {
            this.minPrice = minPrice;
        }

        public double getPlatformPrice() {
            return platformPrice;
        }

        public void setPlatformPrice(double platformPrice) {
            this.platformPrice = platformPrice;
        }

        public double getShowPrice() {
            return showPrice;
        }

        public void setShowPrice(double showPrice) {
            this.showPrice = showPrice;
        }

        public int getSaleNum() {
            return saleNum;
        }

        public void setSaleNum(int saleNum) {
            this.saleNum = saleNum;
        }

        public String getPrimaryUmo() {
            return primaryUmo;
        }

        public void setPrimaryUmo(String primaryUmo) {
            this.primaryUmo = primaryUmo;
        }

        public long getBrandId() {
            return brandId;
        }

        public void setBrandId(long brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public long getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(long supplierId) {
            this.supplierId = supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public long getClassifyBigId() {
            return classifyBigId;
        }

        public void setClassifyBigId(long classifyBigId) {
            this.classifyBigId = classifyBigId;
        }

        public long getClassifyMidId() {
            return classifyMidId;
        }

        public void setClassifyMidId(long classifyMidId) {
            this.classifyMidId = classifyMidId;
        }

        public long getClassifySmallId() {
            return classifySmallId;
        }

        public void setClassifySmallId(long classifySmallId) {
            this.classifySmallId = classifySmallId;
        }

        public int getMinBuyCount() {
            return minBuyCount;
        }

        public void setMinBuyCount(int minBuyCount) {
            this.minBuyCount = minBuyCount;
        }

        public int getIsDisplay() {
            return isDisplay;
        }

        public void setIsDisplay(int isDisplay) {
            this.isDisplay = isDisplay;
        }

        public int getGoodTag() {
            return goodTag;
        }

        public void setGoodTag(int goodTag) {
            this.goodTag = goodTag;
        }

        public int getFavorableRate() {
            return favorableRate;
        }

        public void setFavorableRate(int favorableRate) {
            this.favorableRate = favorableRate;
        }

        public int getUseCreditPeriod() {
            return useCreditPeriod;
        }

        public void setUseCreditPeriod(int useCreditPeriod) {
            this.useCreditPeriod = useCreditPeriod;
        }

        public double getNotaxPrice() {
            return notaxPrice;
        }

        public void setNotaxPrice(double notaxPrice) {
            this.notaxPrice = notaxPrice;
        }

        public int getOrigin() {
            return origin;
        }

        public void setOrigin(int origin) {
            this.origin = origin;
        }

        public int getSelectStatus() {
            return selectStatus;
        }

        public void setSelectStatus(int selectStatus) {
            this.selectStatus = selectStatus;
        }

        public double getDivideProfit() {
            return divideProfit;
        }

        public void setDivideProfit(double divideProfit) {
            this.divideProfit = divideProfit;
        }

        public long getCoopId() {
            return coopId;
        }

        public void setCoopId(long coopId) {
            this.coopId = coopId;
        }

        public String getCoopName() {
            return coopName;
        }

        public void setCoopName(String coopName) {
            this.coopName = coopName;
        }

        public Integer getMallType() {
            return mallType;
        }

        public void setMallType(Integer mallType) {
            this.mallType = mallType;
        }
    }
}
