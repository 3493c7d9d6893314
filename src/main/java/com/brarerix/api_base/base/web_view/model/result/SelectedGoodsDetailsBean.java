/*
 * Holds one detail record as a tree of mutable data objects with no behaviour beyond get and set.
 * The top level carries its own fields, lists of GoodAnnexesDTO and GoodAreasDTO rows, and one
 * GoodSkuNormsDTO. That GoodSkuNormsDTO wraps a list of GoodSkusDTO entries, and each entry nests
 * a GoodStockDTO and a list of GoodNormsDTO name/value pairs. Every getter returns its field and
 * every setter overwrites it, so values start as null (or 0 and false for the two primitive fields
 * in GoodSkusDTO) until set. Lists and nested objects are stored and handed back by reference, so
 * whoever fills the tree and whoever reads it share the same instances; no call order is required
 * and no value is checked or derived.
 */
package com.brarerix.api_base.base.web_view.model.result;

import java.util.List;

/**
 * Declares no constructor, so only the implicit no-argument one exists and every instance starts
 * empty and is filled field by field. Nothing couples related fields: setting minSkuId does not
 * check that an entry with that id sits under goodSkuNorms, and setting masterUrl does not touch
 * goodAnnexes.
 */
public class SelectedGoodsDetailsBean {

    /**
     * Identifiers and counts use boxed types so that null can mean not set. Unboxing a null one,
     * as in long x = bean.getId(), throws NullPointerException.
     */
    private Long id;
    private String spuCode;
    private Integer type;
    private String spuName;
    private String barcode;
    private Long brandId;
    private String brandName;
    /**
     * coopId is an Integer while teamId beside it is a Long, so moving a value between them needs
     * an explicit widening rather than assignment of the boxed object. That widening also unboxes,
     * and it throws on null.
     */
    private Integer coopId;
    private Long teamId;
    private String coopName;
    private Long supplierId;
    private String supplierName;
    /**
     * supplierType and the other Object-typed fields accept any value with no compile-time check.
     * A reader must test with instanceof before casting, because a wrong cast fails only at run
     * time with ClassCastException.
     */
    private Object supplierType;
    private String content;
    /**
     * The three classification levels are all Long here. GoodSkusDTO keeps only classifySmallId as
     * Long and holds the mid and big levels as Object, so copying downward needs no conversion
     * while copying back up needs a cast.
     */
    private Long classifyBigId;
    private Long classifyMidId;
    private Long classifySmallId;
    private String classifyName;
    /**
     * classifyFullName is Object even though classifyName is a String. Moving a value between them
     * needs a cast or a toString call after a null check.
     */
    private Object classifyFullName;
    private Integer status;
    /**
     * chooseStatus and selectStatus are stored separately with different types, and neither setter
     * updates the other.
     */
    private Object chooseStatus;
    private Integer selectStatus;
    /**
     * taxRate is Object on this level but Double on each GoodSkusDTO, and nothing here derives one
     * from the other.
     */
    private Object taxRate;
    /**
     * minPrice and maxPrice are independent Doubles. Nothing keeps minPrice at or below maxPrice
     * or recomputes either from the per-sku prices in goodSkuNorms. As binary floating point they
     * cannot hold most decimal fractions exactly: for example, 0.1 + 0.2 yields
     * 0.30000000000000004, so sums of prices can drift slightly.
     */
    private Double minPrice;
    private Double maxPrice;
    /**
     * The three platform price fields here are Object-typed, unlike the Double platformPrice on
     * each GoodSkusDTO.
     */
    private Object platformPrice;
    private Object minPlatformPrice;
    private Object maxPlatformPrice;
    private Integer spuScore;
    private Integer saleNum;
    /**
     * num is Object on this level, while GoodStockDTO keeps its own num as an Integer. The two are
     * never synchronized by this class.
     */
    private Object num;
    private Integer minBuyCount;
    private Object itemIdentifier;
    /**
     * The primary and secondary name strings pair with the id and count fields below by name only.
     * Their ids differ in width: primaryUmoId is a Long while secondaryUmoId is an Integer.
     */
    private String primaryUmo;
    private String secondaryUmo;
    private Long primaryUmoId;
    private Integer secondaryUmoId;
    private Integer primaryUmoNum;
    private Integer secondaryUmoNum;
    private String unDistribution;
    /**
     * minSkuId is stored as given; nothing computes it from the skus under goodSkuNorms.
     */
    private Long minSkuId;
    private Long createBy;
    /**
     * Timestamps on this level and in the nested classes are plain Strings with no parsing, so the
     * format is whatever the setter received. Comparing two as strings orders them by time only
     * when both use the same fixed-width, largest-unit-first layout, which nothing here enforces.
     */
    private String createTime;
    private Long updateBy;
    private String updateTime;
    private String masterUrl;
    /**
     * The sku list sits one level down inside GoodSkuNormsDTO, so reaching a sku needs two null
     * checks. getGoodSkuNorms() can return null, and so can its getGoodSkus().
     */
    private GoodSkuNormsDTO goodSkuNorms;
    private Object canBuy;
    /**
     * isMySupplier is an Integer here but Object on each GoodSkusDTO, so a value copied up from a
     * sku needs a type check first.
     */
    private Integer isMySupplier;
    private String offReason;
    private Integer origin;
    private String onShelfTime;
    private String offShelfTime;
    /**
     * priceFloatType and floatPercentage are only stored; no price on this level or below is
     * adjusted by them inside this class.
     */
    private Integer priceFloatType;
    private Double floatPercentage;
    private Object mallPercent;
    /**
     * norm is Object here, while each GoodSkusDTO keeps a String norm next to its structured
     * goodNorms list.
     */
    private Object norm;
    private String selectTime;
    private Integer mallVipStatus;
    private Object supplierDiscountRatio;
    private Object supplierDiscountPrice;
    private Object zhicaiDiscountRatio;
    private Object zhicaiDiscountPrice;
    private Object activityPrice;
    /**
     * storehouseIds and storehouseNames are separate Object fields; nothing checks that they match
     * in length or order.
     */
    private Object storehouseIds;
    private Object storehouseNames;
    /**
     * useCreditPeriod and notUsedCreditPeriodReason are independent, so setting one neither clears
     * nor fills the other. The same flag is Object-typed on each GoodSkusDTO.
     */
    private Integer useCreditPeriod;
    private String notUsedCreditPeriodReason;
    private Object zgId;
    private Object zgSort;
    /**
     * The annex and area lists start null, not empty, and stay null until their setters run.
     */
    private List<GoodAnnexesDTO> goodAnnexes;
    private List<GoodAreasDTO> goodAreas;
    /**
     * activityZoneNames and applicationDisplays use the List<?> wildcard. Elements read back only
     * as Object, nothing but null can be added through this reference, and the setter accepts a
     * list of any element type. GoodSkusDTO declares the same names as List<String>, so its lists
     * can be passed straight into these setters, but values from these getters need an unchecked
     * cast to go the other way.
     */
    private List<?> activityZoneNames;
    private List<?> applicationDisplays;
    /**
     * timeType and mallType also exist on each GoodSkusDTO, and no code here copies them between
     * the levels.
     */
    private String timeType;
    private String mallType;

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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSpuCode() {
        return spuCode;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public Integer getCoopId() {
        return coopId;
    }

    public void setCoopId(Integer coopId) {
        this.coopId = coopId;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public String getCoopName() {
        return coopName;
    }

    public void setCoopName(String coopName) {
        this.coopName = coopName;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public Object getSupplierType() {
        return supplierType;
    }

    public void setSupplierType(Object supplierType) {
        this.supplierType = supplierType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getClassifyBigId() {
        return classifyBigId;
    }

    public void setClassifyBigId(Long classifyBigId) {
        this.classifyBigId = classifyBigId;
    }

    public Long getClassifyMidId() {
        return classifyMidId;
    }

    public void setClassifyMidId(Long classifyMidId) {
        this.classifyMidId = classifyMidId;
    }

    public Long getClassifySmallId() {
        return classifySmallId;
    }

    public void setClassifySmallId(Long classifySmallId) {
        this.classifySmallId = classifySmallId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public Object getClassifyFullName() {
        return classifyFullName;
    }

    public void setClassifyFullName(Object classifyFullName) {
        this.classifyFullName = classifyFullName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Object getChooseStatus() {
        return chooseStatus;
    }

    public void setChooseStatus(Object chooseStatus) {
        this.chooseStatus = chooseStatus;
    }

    public Integer getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(Integer selectStatus) {
        this.selectStatus = selectStatus;
    }

    public Object getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(Object taxRate) {
        this.taxRate = taxRate;
    }

    /**
     * Returns the boxed value, or null when unset. Assigning the result to a primitive double
     * unboxes it and throws NullPointerException in that case.
     */
    public Double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Double minPrice) {
        this.minPrice = minPrice;
    }

    public Double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(Double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public Object getPlatformPrice() {
        return platformPrice;
    }

    public void setPlatformPrice(Object platformPrice) {
        this.platformPrice = platformPrice;
    }

    public Object getMinPlatformPrice() {
        return minPlatformPrice;
    }

    public void setMinPlatformPrice(Object minPlatformPrice) {
        this.minPlatformPrice = minPlatformPrice;
    }

    public Object getMaxPlatformPrice() {
        return maxPlatformPrice;
    }

    public void setMaxPlatformPrice(Object maxPlatformPrice) {
        this.maxPlatformPrice = maxPlatformPrice;
    }

    public Integer getSpuScore() {
        return spuScore;
    }

    public void setSpuScore(Integer spuScore) {
        this.spuScore = spuScore;
    }

    public Integer getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(Integer saleNum) {
        this.saleNum = saleNum;
    }

    public Object getNum() {
        return num;
    }

    public void setNum(Object num) {
        this.num = num;
    }

    public Integer getMinBuyCount() {
        return minBuyCount;
    }

    public void setMinBuyCount(Integer minBuyCount) {
        this.minBuyCount = minBuyCount;
    }

    public Object getItemIdentifier() {
        return itemIdentifier;
    }

    public void setItemIdentifier(Object itemIdentifier) {
        this.itemIdentifier = itemIdentifier;
    }

    public String getPrimaryUmo() {
        return primaryUmo;
    }

    public void setPrimaryUmo(String primaryUmo) {
        this.primaryUmo = primaryUmo;
    }

    public String getSecondaryUmo() {
        return secondaryUmo;
    }

    public void setSecondaryUmo(String secondaryUmo) {
        this.secondaryUmo = secondaryUmo;
    }

    public Long getPrimaryUmoId() {
        return primaryUmoId;
    }

    public void setPrimaryUmoId(Long primaryUmoId) {
        this.primaryUmoId = primaryUmoId;
    }

    public Integer getSecondaryUmoId() {
        return secondaryUmoId;
    }

    public void setSecondaryUmoId(Integer secondaryUmoId) {
        this.secondaryUmoId = secondaryUmoId;
    }

    public Integer getPrimaryUmoNum() {
        return primaryUmoNum;
    }

    public void setPrimaryUmoNum(Integer primaryUmoNum) {
        this.primaryUmoNum = primaryUmoNum;
    }

    public Integer getSecondaryUmoNum() {
        return secondaryUmoNum;
    }

    public void setSecondaryUmoNum(Integer secondaryUmoNum) {
        this.secondaryUmoNum = secondaryUmoNum;
    }

    public String getUnDistribution() {
        return unDistribution;
    }

    public void setUnDistribution(String unDistribution) {
        this.unDistribution = unDistribution;
    }

    public Long getMinSkuId() {
        return minSkuId;
    }

    public void setMinSkuId(Long minSkuId) {
        this.minSkuId = minSkuId;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Long getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(Long updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getMasterUrl() {
        return masterUrl;
    }

    public void setMasterUrl(String masterUrl) {
        this.masterUrl = masterUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds, removes or sorts entries
     * changes this bean. The result is null if the setter never ran, so loops need a null check.
     */
    public List<GoodAnnexesDTO> getGoodAnnexes() {
        return goodAnnexes;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through this bean.
     */
    public void setGoodAnnexes(List<GoodAnnexesDTO> goodAnnexes) {
        this.goodAnnexes = goodAnnexes;
    }

    public List<GoodAreasDTO> getGoodAreas() {
        return goodAreas;
    }

    public void setGoodAreas(List<GoodAreasDTO> goodAreas) {
        this.goodAreas = goodAreas;
    }

    public GoodSkuNormsDTO getGoodSkuNorms() {
        return goodSkuNorms;
    }

    public void setGoodSkuNorms(GoodSkuNormsDTO goodSkuNorms) {
        this.goodSkuNorms = goodSkuNorms;
    }

    public Object getCanBuy() {
        return canBuy;
    }

    public void setCanBuy(Object canBuy) {
        this.canBuy = canBuy;
    }

    public Integer getIsMySupplier() {
        return isMySupplier;
    }

    public void setIsMySupplier(Integer isMySupplier) {
        this.isMySupplier = isMySupplier;
    }

    public String getOffReason() {
        return offReason;
    }

    public void setOffReason(String offReason) {
        this.offReason = offReason;
    }

    public Integer getOrigin() {
        return origin;
    }

    public void setOrigin(Integer origin) {
        this.origin = origin;
    }

    public String getOnShelfTime() {
        return onShelfTime;
    }

    public void setOnShelfTime(String onShelfTime) {
        this.onShelfTime = onShelfTime;
    }

    public String getOffShelfTime() {
        return offShelfTime;
    }

    public void setOffShelfTime(String offShelfTime) {
        this.offShelfTime = offShelfTime;
    }

    public Integer getPriceFloatType() {
        return priceFloatType;
    }

    public void setPriceFloatType(Integer priceFloatType) {
        this.priceFloatType = priceFloatType;
    }

    public Double getFloatPercentage() {
        return floatPercentage;
    }

    public void setFloatPercentage(Double floatPercentage) {
        this.floatPercentage = floatPercentage;
    }

    public Object getMallPercent() {
        return mallPercent;
    }

    public void setMallPercent(Object mallPercent) {
        this.mallPercent = mallPercent;
    }

    public Object getNorm() {
        return norm;
    }

    public void setNorm(Object norm) {
        this.norm = norm;
    }

    public String getSelectTime() {
        return selectTime;
    }

    public void setSelectTime(String selectTime) {
        this.selectTime = selectTime;
    }

    public Integer getMallVipStatus() {
        return mallVipStatus;
    }

    public void setMallVipStatus(Integer mallVipStatus) {
        this.mallVipStatus = mallVipStatus;
    }

    public List<?> getActivityZoneNames() {
        return activityZoneNames;
    }

    public void setActivityZoneNames(List<?> activityZoneNames) {
        this.activityZoneNames = activityZoneNames;
    }

    public List<?> getApplicationDisplays() {
        return applicationDisplays;
    }

    public void setApplicationDisplays(List<?> applicationDisplays) {
        this.applicationDisplays = applicationDisplays;
    }

    public Object getSupplierDiscountRatio() {
        return supplierDiscountRatio;
    }

    public void setSupplierDiscountRatio(Object supplierDiscountRatio) {
        this.supplierDiscountRatio = supplierDiscountRatio;
    }

    public Object getSupplierDiscountPrice() {
        return supplierDiscountPrice;
    }

    public void setSupplierDiscountPrice(Object supplierDiscountPrice) {
        this.supplierDiscountPrice = supplierDiscountPrice;
    }

    public Object getZhicaiDiscountRatio() {
        return zhicaiDiscountRatio;
    }

    public void setZhicaiDiscountRatio(Object zhicaiDiscountRatio) {
        this.zhicaiDiscountRatio = zhicaiDiscountRatio;
    }

    public Object getZhicaiDiscountPrice() {
        return zhicaiDiscountPrice;
    }

    public void setZhicaiDiscountPrice(Object zhicaiDiscountPrice) {
        this.zhicaiDiscountPrice = zhicaiDiscountPrice;
    }

    public Object getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(Object activityPrice) {
        this.activityPrice = activityPrice;
    }

    public Object getStorehouseIds() {
        return storehouseIds;
    }

    public void setStorehouseIds(Object storehouseIds) {
        this.storehouseIds = storehouseIds;
    }

    public Object getStorehouseNames() {
        return storehouseNames;
    }

    public void setStorehouseNames(Object storehouseNames) {
        this.storehouseNames = storehouseNames;
    }

    public Integer getUseCreditPeriod() {
        return useCreditPeriod;
    }

    public void setUseCreditPeriod(Integer useCreditPeriod) {
        this.useCreditPeriod = useCreditPeriod;
    }

    public String getNotUsedCreditPeriodReason() {
        return notUsedCreditPeriodReason;
    }

    public void setNotUsedCreditPeriodReason(String notUsedCreditPeriodReason) {
        this.notUsedCreditPeriodReason = notUsedCreditPeriodReason;
    }

    public Object getZgId() {
        return zgId;
    }

    public void setZgId(Object zgId) {
        this.zgId = zgId;
    }

    public Object getZgSort() {
        return zgSort;
    }

    public void setZgSort(Object zgSort) {
        this.zgSort = zgSort;
    }

    /**
     * Wraps the sku list in one more object; the enclosing bean reaches its skus only through this
     * wrapper.
     */
    public static class GoodSkuNormsDTO {
        private List<GoodSkusDTO> goodSkus;

        /**
         * Returns the live list, so edits to it change the skus seen through the enclosing bean.
         */
        public List<GoodSkusDTO> getGoodSkus() {
            return goodSkus;
        }

        public void setGoodSkus(List<GoodSkusDTO> goodSkus) {
            this.goodSkus = goodSkus;
        }

        /**
         * Per-sku record that repeats many fields of the enclosing bean, such as spuCode,
         * brandName and supplierId, as separate copies. Nothing keeps them equal, so a sku can
         * disagree with its parent and a reader must pick which level to read.
         */
        public static class GoodSkusDTO {

            private Long id;
            /**
             * spuId is a separate field; nothing fills it from the enclosing bean's id.
             */
            private Long spuId;
            private String spuName;
            private String primaryUmo;
            private String brandName;
            private Object num;
            private Long brandId;
            private Integer coopId;
            private String coopName;
            private Long supplierId;
            private String supplierName;
            private Long classifySmallId;
            private Object classifyMidId;
            private Object classifyBigId;
            private Object classifyName;
            private String skuCode;
            private String spuCode;
            private String model;
            private Integer skuNo;
            /**
             * goodStock holds a stock row whose Integer num is independent of hasStock below.
             * Nothing derives hasStock from the count, so a count of 0 and a hasStock value can
             * disagree.
             */
            private GoodStockDTO goodStock;
            private Object hasStock;
            /**
             * The price fields are independent Doubles, and none is computed from another here.
             * For example, setting taxRate to 0.13 leaves taxPrice and nakedPrice unchanged, and
             * showPrice does not follow price or activityPrice.
             */
            private Double marketPrice;
            private Double price;
            private Object protocolPrice;
            private String skuIdentifier;
            private String absolutePath;
            private Long createBy;
            private String createTime;
            private Long updateBy;
            private String updateTime;
            /**
             * isDel and isOn are Integer, not boolean, so any int or null can be stored. Compare
             * them with equals or intValue(): == on two Integer objects compares references. It
             * matches numeric equality only for autoboxed values in the guaranteed cache range of
             * -128 to 127.
             */
            private Integer isDel;
            private Integer isOn;
            private Double discountPrice;
            private Double nakedPrice;
            private Double taxPrice;
            private Double taxRate;
            /**
             * goodTax and isMySupplier are Object-typed on this level, and goodTax has no link to
             * the Double taxRate field above.
             */
            private Object goodTax;
            private Object isMySupplier;
            private Integer origin;
            private Double platformPrice;
            /**
             * goodNorms holds structured name/value pairs while norm below is a single String, and
             * neither is built from the other.
             */
            private List<GoodNormsDTO> goodNorms;
            private String norm;
            private Double showPrice;
            private Double activityPrice;
            private Object useCreditPeriod;
            private Object isShowSalesPromotion;
            private Object supplierDiscountPrice;
            private Object zhicaiDiscountPrice;
            /**
             * skuStatus is a primitive int, so it defaults to 0 and can never be null. A status
             * that was never set cannot be told apart from one explicitly set to 0.
             */
            private int skuStatus;
            /**
             * Primitive boolean that defaults to false. Its accessors are isSelected() and
             * setSelected(), so JavaBeans introspection names the property selected, not
             * isSelected.
             */
            private boolean isSelected;
            private String timeType;
            private String mallType;
            private List<String> activityZoneNames;
            private List<String> applicationDisplays;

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

            /**
             * Never returns null; it returns 0 when the setter was never called.
             */
            public int getSkuStatus() {
                return skuStatus;
            }

            public void setSkuStatus(int skuStatus) {
                this.skuStatus = skuStatus;
            }

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public Long getSpuId() {
                return spuId;
            }

            public void setSpuId(Long spuId) {
                this.spuId = spuId;
            }

            public String getSpuName() {
                return spuName;
            }

            public void setSpuName(String spuName) {
                this.spuName = spuName;
            }

            public String getPrimaryUmo() {
                return primaryUmo;
            }

            public void setPrimaryUmo(String primaryUmo) {
                this.primaryUmo = primaryUmo;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public Object getNum() {
                return num;
            }

            public void setNum(Object num) {
                this.num = num;
            }

            public Long getBrandId() {
                return brandId;
            }

            public void setBrandId(Long brandId) {
                this.brandId = brandId;
            }

            public Integer getCoopId() {
                return coopId;
            }

            public void setCoopId(Integer coopId) {
                this.coopId = coopId;
            }

            public String getCoopName() {
                return coopName;
            }

            public void setCoopName(String coopName) {
                this.coopName = coopName;
            }

            public Long getSupplierId() {
                return supplierId;
            }

            public void setSupplierId(Long supplierId) {
                this.supplierId = supplierId;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public void setSupplierName(String supplierName) {
                this.supplierName = supplierName;
            }

            public Long getClassifySmallId() {
                return classifySmallId;
            }

            public void setClassifySmallId(Long classifySmallId) {
                this.classifySmallId = classifySmallId;
            }

            public Object getClassifyMidId() {
                return classifyMidId;
            }

            public void setClassifyMidId(Object classifyMidId) {
                this.classifyMidId = classifyMidId;
            }

            public Object getClassifyBigId() {
                return classifyBigId;
            }

            public void setClassifyBigId(Object classifyBigId) {
                this.classifyBigId = classifyBigId;
            }

            public Object getClassifyName() {
                return classifyName;
            }

            public void setClassifyName(Object classifyName) {
                this.classifyName = classifyName;
            }

            public String getSkuCode() {
                return skuCode;
            }

            public void setSkuCode(String skuCode) {
                this.skuCode = skuCode;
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

            public Integer getSkuNo() {
                return skuNo;
            }

            public void setSkuNo(Integer skuNo) {
                this.skuNo = skuNo;
            }

            public GoodStockDTO getGoodStock() {
                return goodStock;
            }

            public void setGoodStock(GoodStockDTO goodStock) {
                this.goodStock = goodStock;
            }

            public Object getHasStock() {
                return hasStock;
            }

            public void setHasStock(Object hasStock) {
                this.hasStock = hasStock;
            }

            public Double getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(Double marketPrice) {
                this.marketPrice = marketPrice;
            }

            public Double getPrice() {
                return price;
            }

            public void setPrice(Double price) {
                this.price = price;
            }

            public Object getProtocolPrice() {
                return protocolPrice;
            }

            public void setProtocolPrice(Object protocolPrice) {
                this.protocolPrice = protocolPrice;
            }

            public String getSkuIdentifier() {
                return skuIdentifier;
            }

            public void setSkuIdentifier(String skuIdentifier) {
                this.skuIdentifier = skuIdentifier;
            }

            public String getAbsolutePath() {
                return absolutePath;
            }

            public void setAbsolutePath(String absolutePath) {
                this.absolutePath = absolutePath;
            }

            public Long getCreateBy() {
                return createBy;
            }

            public void setCreateBy(Long createBy) {
                this.createBy = createBy;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public Long getUpdateBy() {
                return updateBy;
            }

            public void setUpdateBy(Long updateBy) {
                this.updateBy = updateBy;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public Integer getIsDel() {
                return isDel;
            }

            public void setIsDel(Integer isDel) {
                this.isDel = isDel;
            }

            public Integer getIsOn() {
                return isOn;
            }

            public void setIsOn(Integer isOn) {
                this.isOn = isOn;
            }

            public Double getDiscountPrice() {
                return discountPrice;
            }

            public void setDiscountPrice(Double discountPrice) {
                this.discountPrice = discountPrice;
            }

            public Double getNakedPrice() {
                return nakedPrice;
            }

            public void setNakedPrice(Double nakedPrice) {
                this.nakedPrice = nakedPrice;
            }

            public Double getTaxPrice() {
                return taxPrice;
            }

            public void setTaxPrice(Double taxPrice) {
                this.taxPrice = taxPrice;
            }

            public Double getTaxRate() {
                return taxRate;
            }

            public void setTaxRate(Double taxRate) {
                this.taxRate = taxRate;
            }

            public Object getGoodTax() {
                return goodTax;
            }

            public void setGoodTax(Object goodTax) {
                this.goodTax = goodTax;
            }

            public Object getIsMySupplier() {
                return isMySupplier;
            }

            public void setIsMySupplier(Object isMySupplier) {
                this.isMySupplier = isMySupplier;
            }

            public Integer getOrigin() {
                return origin;
            }

            public void setOrigin(Integer origin) {
                this.origin = origin;
            }

            public Double getPlatformPrice() {
                return platformPrice;
            }

            public void setPlatformPrice(Double platformPrice) {
                this.platformPrice = platformPrice;
            }

            /**
             * Returns the stored list itself, which is null until setGoodNorms runs.
             */
            public List<GoodNormsDTO> getGoodNorms() {
                return goodNorms;
            }

            public void setGoodNorms(List<GoodNormsDTO> goodNorms) {
                this.goodNorms = goodNorms;
            }

            public String getNorm() {
                return norm;
            }

            public void setNorm(String norm) {
                this.norm = norm;
            }

            public Double getShowPrice() {
                return showPrice;
            }

            public void setShowPrice(Double showPrice) {
                this.showPrice = showPrice;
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

            public Object getSupplierDiscountPrice() {
                return supplierDiscountPrice;
            }

            public void setSupplierDiscountPrice(Object supplierDiscountPrice) {
                this.supplierDiscountPrice = supplierDiscountPrice;
            }

            public Object getZhicaiDiscountPrice() {
                return zhicaiDiscountPrice;
            }

            public void setZhicaiDiscountPrice(Object zhicaiDiscountPrice) {
                this.zhicaiDiscountPrice = zhicaiDiscountPrice;
            }

            public Double getActivityPrice() {
                return activityPrice;
            }

            public void setActivityPrice(Double activityPrice) {
                this.activityPrice = activityPrice;
            }

            public Object getUseCreditPeriod() {
                return useCreditPeriod;
            }

            public void setUseCreditPeriod(Object useCreditPeriod) {
                this.useCreditPeriod = useCreditPeriod;
            }

            public Object getIsShowSalesPromotion() {
                return isShowSalesPromotion;
            }

            public void setIsShowSalesPromotion(Object isShowSalesPromotion) {
                this.isShowSalesPromotion = isShowSalesPromotion;
            }

            /**
             * Boolean is-getter; together with setSelected it forms the bean property selected.
             */
            public boolean isSelected() {
                return isSelected;
            }

            /**
             * Assigns the field without this-qualification because the parameter name selected
             * differs from the field name isSelected.
             */
            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            /**
             * Stock row for one sku. Its skuId is not checked against the enclosing GoodSkusDTO
             * id.
             */
            public static class GoodStockDTO {
                private Long id;

                private Long skuId;

                /**
                 * Boxed count that may be null. Unboxing it for arithmetic, as in num + 1, throws
                 * NullPointerException when it is unset.
                 */
                private Integer num;

                private String createTime;

                /**
                 * updateTime is Object while createTime is a String, so the two cannot be compared
                 * directly without a type check.
                 */
                private Object updateTime;

                public Long getId() {
                    return id;
                }

                public void setId(Long id) {
                    this.id = id;
                }

                public Long getSkuId() {
                    return skuId;
                }

                public void setSkuId(Long skuId) {
                    this.skuId = skuId;
                }

                public Integer getNum() {
                    return num;
                }

                public void setNum(Integer num) {
                    this.num = num;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public Object getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(Object updateTime) {
                    this.updateTime = updateTime;
                }
            }

            /**
             * Name/value pair for one attribute of a sku. The list that holds these does not
             * prevent two entries with the same normName.
             */
            public static class GoodNormsDTO {

                private String normName;
                private String normValue;

                public String getNormName() {
                    return normName;
                }

                public void setNormName(String normName) {
                    this.normName = normName;
                }

                public String getNormValue() {
                    return normValue;
                }

                public void setNormValue(String normValue) {
                    this.normValue = normValue;
                }
            }
        }
    }

    /**
     * Annex row tied to an owner by targetId. Nothing in the enclosing bean checks that targetId
     * matches its id, orders the list by serialNo, or keeps exactly one entry with isMaster set.
     */
    public static class GoodAnnexesDTO {
        private Long id;
        private Long targetId;
        private Integer serialNo;
        private Integer isMaster;
        private String absolutePath;
        private String name;
        /**
         * fileSize is an Integer, so its largest value is 2147483647 and a larger size cannot be
         * stored here.
         */
        private Integer fileSize;
        private Long createBy;
        private String createTime;
        private Long updateBy;
        private String updateTime;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Long getTargetId() {
            return targetId;
        }

        public void setTargetId(Long targetId) {
            this.targetId = targetId;
        }

        public Integer getSerialNo() {
            return serialNo;
        }

        public void setSerialNo(Integer serialNo) {
            this.serialNo = serialNo;
        }

        public Integer getIsMaster() {
            return isMaster;
        }

        public void setIsMaster(Integer isMaster) {
            this.isMaster = isMaster;
        }

        public String getAbsolutePath() {
            return absolutePath;
        }

        public void setAbsolutePath(String absolutePath) {
            this.absolutePath = absolutePath;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getFileSize() {
            return fileSize;
        }

        public void setFileSize(Integer fileSize) {
            this.fileSize = fileSize;
        }

        public Long getCreateBy() {
            return createBy;
        }

        public void setCreateBy(Long createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Long getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(Long updateBy) {
            this.updateBy = updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * Area row tied to an owner by itemId. The code and name fields are set separately, and
     * nothing checks that a name matches its code.
     */
    public static class GoodAreasDTO {

        private Long id;
        private Long itemId;
        /**
         * The codes are declared as the abstract Number, so the setters take Integer, Long, Double
         * or BigDecimal alike. Numeric comparison must go through a method such as longValue():
         * Integer.valueOf(7).equals(Long.valueOf(7)) is false because equals also compares
         * classes.
         */
        private Number provinceCode;
        private Number cityCode;
        private Number areaCode;
        private String provinceName;
        private String cityName;
        private String areaName;
        private Long createBy;
        private String createTime;
        private Long updateBy;
        /**
         * updateTime here is Object while createTime is a String. GoodStockDTO uses the same
         * pairing, but GoodAnnexesDTO keeps its updateTime as a String.
         */
        private Object updateTime;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Long getItemId() {
            return itemId;
        }

        public void setItemId(Long itemId) {
            this.itemId = itemId;
        }

        /**
         * Returns whatever Number subclass was stored. Converting it with intValue() truncates a
         * Double and wraps a Long above 2147483647.
         */
        public Number getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(Number provinceCode) {
            this.provinceCode = provinceCode;
        }

        public Number getCityCode() {
            return cityCode;
        }

        public void setCityCode(Number cityCode) {
            this.cityCode = cityCode;
        }

        public Number getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(Number areaCode) {
            this.areaCode = areaCode;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public Long getCreateBy() {
            return createBy;
        }

        public void setCreateBy(Long createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Long getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(Long updateBy) {
            this.updateBy = updateBy;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }
    }
}
