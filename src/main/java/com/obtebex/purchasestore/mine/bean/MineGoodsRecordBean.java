/*
 * Models a nested data tree: an outer object with four Integer values and a list of records, where
 * each record carries String ids, a creation time and one nested product object with many mostly
 * String fields and several String lists. No method computes anything. Each getter returns the
 * stored reference and each setter replaces it, so the tree is filled by whoever builds it and
 * read back field by field. All three classes implement Serializable, so an instance can be
 * written as one object graph.
 */
package com.obtebex.purchasestore.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure;
 * changing its fields or non-private members changes that value and makes bytes written before the
 * change fail to deserialize with InvalidClassException.
 */
public class MineGoodsRecordBean implements Serializable {

    /**
     * The four counters are Integer, not int, so each is null when never set; comparing or doing
     * arithmetic on them needs a null check first, since unboxing null throws
     * NullPointerException.
     */
    private Integer total;
    private Integer size;
    private Integer current;
    private Integer pages;
    /**
     * The record list is held by reference: getRecords returns this same list and setRecords
     * stores the caller's list, so adding to or clearing the returned list changes this bean, and
     * a list shared with another owner changes for both. It stays null until setRecords is called,
     * so check before iterating.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * Whatever list is passed here becomes part of the serialized graph, so its concrete class
     * must be serializable; an ArrayList of RecordsBean serializes, but a list class that does not
     * implement Serializable makes writeObject throw NotSerializableException.
     */
    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public Integer getCurrent() {
        return current;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    /**
     * Not derived from total and size: with total 45 and size 10, ceil(45 / 10) gives 5, but
     * nothing here computes or checks that, and whatever value was set is returned as is.
     */
    public Integer getPages() {
        return pages;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    /**
     * Static nested class, so it holds no hidden reference to an outer MineGoodsRecordBean; it can
     * be created on its own with new MineGoodsRecordBean.RecordsBean() and serialized without
     * pulling in an outer object.
     */
    public static class RecordsBean implements Serializable {

        /**
         * Ids and the creation time are kept as String, so this class does no parsing or
         * validation; any conversion to a number or date happens in the caller and must handle
         * null and malformed text.
         */
        private String id;
        private String teamId;
        private String companyId;
        private String userId;
        private String spuId;
        /**
         * spu holds a nested object while spuId is a separate String; nothing here keeps spuId
         * equal to spu.getId(), so setting one leaves the other unchanged and the two can
         * disagree.
         */
        private SpuBean spu;
        /**
         * Boolean wrapper, so it has three states: true, false, and null when unset;
         * Boolean.TRUE.equals(getInvalid()) treats null as false without the NullPointerException
         * that unboxing would throw.
         */
        private Boolean isInvalid;
        private String createTime;
        private String createBy;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getSpuId() {
            return spuId;
        }

        public void setSpuId(String spuId) {
            this.spuId = spuId;
        }

        public SpuBean getSpu() {
            return spu;
        }

        public void setSpu(SpuBean spu) {
            this.spu = spu;
        }

        /**
         * The accessor pair getInvalid/setInvalid gives the JavaBeans property name invalid rather
         * than isInvalid, so accessor-based mapping sees invalid while field-based mapping sees
         * isInvalid; renaming either side can change which name is matched.
         */
        public Boolean getInvalid() {
            return isInvalid;
        }

        /**
         * Assigns without this. only because the parameter is named invalid and does not shadow
         * the field; renaming the parameter to isInvalid would turn this into a self-assignment of
         * the parameter and leave the field unchanged.
         */
        public void setInvalid(Boolean invalid) {
            isInvalid = invalid;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        /**
         * Static nested class with the same serialization rule: each List field must hold a
         * serializable list when written. It only stores values and derives no field from another,
         * so for example the classify names are never checked against the classify ids.
         */
        public static class SpuBean implements Serializable {

            private String id;
            private String mallType;
            private String timeType;
            private String spuName;
            private String teamId;
            private String coopId;
            private String coopName;
            private String supplierId;
            private String supplierName;
            private String classifyBigId;
            private String classifyMidId;
            private String classifySmallId;//分类的ID
            private String classifyName;//分类 的name
            private String classifyBigName;
            private String classifyMidName;
            private String selectStatus;
            /**
             * Prices, counts, scores and ratios here are Strings, so any calculation parses them
             * in the caller: new BigDecimal("12.50") gives 12.50 exactly, new BigDecimal("12,50")
             * throws NumberFormatException and new BigDecimal(null) throws NullPointerException.
             */
            private String minPrice;
            private String minBuyCount;
            private String spuScore;
            private String platformPrice;
            private String origin;
            private String saleNum;
            private String primaryUmo;
            private String primaryUmoId;
            private String masterUrl;
            private String minSkuId;
            private String minSkuModel;
            private String isMySupplier;
            private String itemMatchName;
            private String showPrice;
            private String marketPrice;
            private String purchaseNum;
            private String zoneSort;
            private String activityPrice;
            private String supplierDiscountPrice;
            private String supplierDiscountRatio;
            private String zhicaiDiscountPrice;
            private String zhicaiDiscountRatio;
            private String activityZoneSort;
            private String updateTime;
            private String useCreditPeriod;
            private String notUsedCreditPeriodReason;
            /**
             * Boolean wrapper, null when absent, so using it directly in a condition such as if
             * (getShowSalesPromotion()) throws NullPointerException on an unset value.
             */
            private Boolean isShowSalesPromotion;
            /**
             * isInStock, brandType and goodTag are Integer codes that can be null; == between two
             * Integer objects compares references and is reliable only within the cached range
             * -128 to 127, so equals or an explicit null check followed by unboxing gives
             * consistent results.
             */
            private Integer isInStock;
            private Integer brandType;
            private Integer goodTag;
            /**
             * These lists and skuCodes are stored and returned by reference with no copy, so
             * changes made through a returned list show up in this object; each is null until set.
             */
            private List<String> storehouseAddressList;
            private List<String> shopZoneIds;
            private List<String> activityZoneNames;
            private List<String> applicationDisplays;
            private String divideProfit;
            private String favorableRate;
            private String subsidizedPrice;
            private String notaxPrice;
            private String barcode;
            private String brandId;
            private String brandName;
            private List<String> skuCodes;

            /**
             * getIsInStock/setIsInStock give the bean property name isInStock, because the is
             * prefix marks a getter only for primitive boolean; with Integer the get prefix
             * applies and is stays part of the name.
             */
            public Integer getIsInStock() {
                return isInStock;
            }

            public void setIsInStock(Integer isInStock) {
                this.isInStock = isInStock;
            }

            public Integer getGoodTag() {
                return goodTag;
            }

            public void setGoodTag(Integer goodTag) {
                this.goodTag = goodTag;
            }

            public Integer getBrandType() {
                return brandType;
            }

            public void setBrandType(Integer brandType) {
                this.brandType = brandType;
            }

            public String getSubsidizedPrice() {
                return subsidizedPrice;
            }

            public void setSubsidizedPrice(String subsidizedPrice) {
                this.subsidizedPrice = subsidizedPrice;
            }

            public String getNotaxPrice() {
                return notaxPrice;
            }

            public void setNotaxPrice(String notaxPrice) {
                this.notaxPrice = notaxPrice;
            }

            public String getDivideProfit() {
                return divideProfit;
            }

            public void setDivideProfit(String divideProfit) {
                this.divideProfit = divideProfit;
            }

            public String getFavorableRate() {
                return favorableRate;
            }

            public void setFavorableRate(String favorableRate) {
                this.favorableRate = favorableRate;
            }

            public String getTimeType() {
                return timeType;
            }

            public void setTimeType(String timeType) {
                this.timeType = timeType;
            }


            public String getMallType() {
                return mallType;
            }

            public void setMallType(String mallType) {
                this.mallType = mallType;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSpuName() {
                return spuName;
            }

            public void setSpuName(String spuName) {
                this.spuName = spuName;
            }

            /**
             * brandId and brandName are independent fields, so updating one through its setter
             * leaves the other as it was.
             */
            public String getBrandId() {
                return brandId;
            }

            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            public String getBarcode() {
                return barcode;
            }

            public void setBarcode(String barcode) {
                this.barcode = barcode;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getCoopId() {
                return coopId;
            }

            public void setCoopId(String coopId) {
                this.coopId = coopId;
            }

            public String getCoopName() {
                return coopName;
            }

            public void setCoopName(String coopName) {
                this.coopName = coopName;
            }

            public String getSupplierId() {
                return supplierId;
            }

            public void setSupplierId(String supplierId) {
                this.supplierId = supplierId;
            }

            public String getTeamId() {
                return teamId;
            }

            public void setTeamId(String teamId) {
                this.teamId = teamId;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public void setSupplierName(String supplierName) {
                this.supplierName = supplierName;
            }

            public String getClassifyBigId() {
                return classifyBigId;
            }

            public void setClassifyBigId(String classifyBigId) {
                this.classifyBigId = classifyBigId;
            }

            public String getClassifyMidId() {
                return classifyMidId;
            }

            public void setClassifyMidId(String classifyMidId) {
                this.classifyMidId = classifyMidId;
            }

            public String getClassifySmallId() {
                return classifySmallId;
            }

            public void setClassifySmallId(String classifySmallId) {
                this.classifySmallId = classifySmallId;
            }

            public String getClassifyName() {
                return classifyName;
            }

            public void setClassifyName(String classifyName) {
                this.classifyName = classifyName;
            }

            public String getClassifyBigName() {
                return classifyBigName;
            }

            public void setClassifyBigName(String classifyBigName) {
                this.classifyBigName = classifyBigName;
            }

            public String getClassifyMidName() {
                return classifyMidName;
            }

            public void setClassifyMidName(String classifyMidName) {
                this.classifyMidName = classifyMidName;
            }

            public String getSelectStatus() {
                return selectStatus;
            }

            public void setSelectStatus(String selectStatus) {
                this.selectStatus = selectStatus;
            }

            /**
             * Returns the text exactly as stored with no rounding or formatting, so "9.9" and
             * "9.90" stay different strings and are unequal by equals, and also by
             * BigDecimal.equals, while BigDecimal.compareTo returns 0 for them.
             */
            public String getMinPrice() {
                return minPrice;
            }

            public void setMinPrice(String minPrice) {
                this.minPrice = minPrice;
            }

            /**
             * A quantity stored as text: Integer.parseInt("5") gives 5, while
             * Integer.parseInt("5.0") and Integer.parseInt(null) both throw NumberFormatException.
             */
            public String getMinBuyCount() {
                return minBuyCount;
            }

            public void setMinBuyCount(String minBuyCount) {
                this.minBuyCount = minBuyCount;
            }

            public String getSpuScore() {
                return spuScore;
            }

            public void setSpuScore(String spuScore) {
                this.spuScore = spuScore;
            }

            public String getPlatformPrice() {
                return platformPrice;
            }

            public void setPlatformPrice(String platformPrice) {
                this.platformPrice = platformPrice;
            }

            public String getOrigin() {
                return origin;
            }

            public void setOrigin(String origin) {
                this.origin = origin;
            }

            public String getSaleNum() {
                return saleNum;
            }

            public void setSaleNum(String saleNum) {
                this.saleNum = saleNum;
            }

            public String getPrimaryUmo() {
                return primaryUmo;
            }

            public void setPrimaryUmo(String primaryUmo) {
                this.primaryUmo = primaryUmo;
            }

            public String getPrimaryUmoId() {
                return primaryUmoId;
            }

            public void setPrimaryUmoId(String primaryUmoId) {
                this.primaryUmoId = primaryUmoId;
            }

            public String getMasterUrl() {
                return masterUrl;
            }

            public void setMasterUrl(String masterUrl) {
                this.masterUrl = masterUrl;
            }

            public String getMinSkuId() {
                return minSkuId;
            }

            public void setMinSkuId(String minSkuId) {
                this.minSkuId = minSkuId;
            }

            public String getMinSkuModel() {
                return minSkuModel;
            }

            public void setMinSkuModel(String minSkuModel) {
                this.minSkuModel = minSkuModel;
            }

            /**
             * Stored as a String, not a Boolean, so Boolean.parseBoolean returns true only for
             * "true" in any letter case, and false for null, "1" or any other text.
             */
            public String getIsMySupplier() {
                return isMySupplier;
            }

            public void setIsMySupplier(String isMySupplier) {
                this.isMySupplier = isMySupplier;
            }

            public String getItemMatchName() {
                return itemMatchName;
            }

            public void setItemMatchName(String itemMatchName) {
                this.itemMatchName = itemMatchName;
            }

            public String getShowPrice() {
                return showPrice;
            }

            public void setShowPrice(String showPrice) {
                this.showPrice = showPrice;
            }

            public String getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(String marketPrice) {
                this.marketPrice = marketPrice;
            }

            public String getPurchaseNum() {
                return purchaseNum;
            }

            public void setPurchaseNum(String purchaseNum) {
                this.purchaseNum = purchaseNum;
            }


            public List<String> getShopZoneIds() {
                return shopZoneIds;
            }

            public void setShopZoneIds(List<String> shopZoneIds) {
                this.shopZoneIds = shopZoneIds;
            }

            public String getZoneSort() {
                return zoneSort;
            }

            public void setZoneSort(String zoneSort) {
                this.zoneSort = zoneSort;
            }

            public List<String> getActivityZoneNames() {
                return activityZoneNames;
            }

            public void setActivityZoneNames(List<String> activityZoneNames) {
                this.activityZoneNames = activityZoneNames;
            }

            public List<String> getApplicationDisplays() {
                return applicationDisplays;
            }

            public void setApplicationDisplays(List<String> applicationDisplays) {
                this.applicationDisplays = applicationDisplays;
            }

            /**
             * Ratios are text as well; computing with them as double can lose exactness, e.g. 0.1
             * + 0.2 gives 0.30000000000000004, while adding BigDecimal values 0.1 and 0.2 gives
             * exactly 0.3.
             */
            public String getSupplierDiscountRatio() {
                return supplierDiscountRatio;
            }

            public void setSupplierDiscountRatio(String supplierDiscountRatio) {
                this.supplierDiscountRatio = supplierDiscountRatio;
            }

            public String getSupplierDiscountPrice() {
                return supplierDiscountPrice;
            }

            public void setSupplierDiscountPrice(String supplierDiscountPrice) {
                this.supplierDiscountPrice = supplierDiscountPrice;
            }

            /**
             * The zhicai price and ratio are kept apart from the supplier pair, and nothing here
             * derives any price from its ratio, so a price and its ratio hold whatever values were
             * set, even if they do not match.
             */
            public String getZhicaiDiscountRatio() {
                return zhicaiDiscountRatio;
            }

            public void setZhicaiDiscountRatio(String zhicaiDiscountRatio) {
                this.zhicaiDiscountRatio = zhicaiDiscountRatio;
            }

            public String getZhicaiDiscountPrice() {
                return zhicaiDiscountPrice;
            }

            public void setZhicaiDiscountPrice(String zhicaiDiscountPrice) {
                this.zhicaiDiscountPrice = zhicaiDiscountPrice;
            }

            public String getActivityZoneSort() {
                return activityZoneSort;
            }

            public void setActivityZoneSort(String activityZoneSort) {
                this.activityZoneSort = activityZoneSort;
            }

            public String getActivityPrice() {
                return activityPrice;
            }

            public void setActivityPrice(String activityPrice) {
                this.activityPrice = activityPrice;
            }


            /**
             * Time is kept as text with no format enforced here, so parsing it needs a pattern
             * that matches the text actually stored; createTime in RecordsBean is stored the same
             * way.
             */
            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }


            public List<String> getStorehouseAddressList() {
                return storehouseAddressList;
            }

            public void setStorehouseAddressList(List<String> storehouseAddressList) {
                this.storehouseAddressList = storehouseAddressList;
            }

            /**
             * useCreditPeriod and notUsedCreditPeriodReason are separate Strings; nothing here
             * ties the presence of a reason to the value of useCreditPeriod.
             */
            public String getUseCreditPeriod() {
                return useCreditPeriod;
            }

            public void setUseCreditPeriod(String useCreditPeriod) {
                this.useCreditPeriod = useCreditPeriod;
            }

            public String getNotUsedCreditPeriodReason() {
                return notUsedCreditPeriodReason;
            }

            public void setNotUsedCreditPeriodReason(String notUsedCreditPeriodReason) {
                this.notUsedCreditPeriodReason = notUsedCreditPeriodReason;
            }

            /**
             * The accessors give the bean property name showSalesPromotion while the field is
             * isShowSalesPromotion, so accessor-based and field-based mappings see different
             * names.
             */
            public Boolean getShowSalesPromotion() {
                return isShowSalesPromotion;
            }

            public void setShowSalesPromotion(Boolean showSalesPromotion) {
                // Like setInvalid, the bare assignment works because the parameter name
                // showSalesPromotion differs from the field name isShowSalesPromotion.
                isShowSalesPromotion = showSalesPromotion;
            }

            /**
             * Nothing here checks that minSkuId or minSkuModel relates to any entry of this list;
             * each is set on its own.
             */
            public List<String> getSkuCodes() {
                return skuCodes;
            }

            public void setSkuCodes(List<String> skuCodes) {
                this.skuCodes = skuCodes;
            }
        }
    }
}
