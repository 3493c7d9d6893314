/*
 * Carries one goods record as a tree of plain value holders. The outer bean keeps the record-level
 * fields and holds GoodAnnexesDTO and GoodAreasDTO lists directly. It also holds a GoodSkuNormsDTO
 * wrapper whose GoodSkusDTO entries each carry an optional GoodStockDTO and a list of GoodNormsDTO
 * name/value pairs. No method computes, converts or validates anything: each getter returns its
 * field and each setter overwrites it, so whatever fills the object decides every value, and no
 * call order is required. The only shared state is the references handed to the setters, because
 * lists and nested objects are stored as given rather than copied.
 */
package com.obtebex.purchasestore.goods.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one is used and every reference field
 * starts as null while the primitive isPresale starts at 0. Implementing Serializable lets
 * instances go through Java serialization, which succeeds only if the runtime values held in the
 * Object-, List- and Number-typed fields are themselves serializable; every nested class here also
 * implements it.
 */
public class GoodsDetailsBean implements Serializable {

    private Long id;
    private String spuCode;
    /**
     * Typed as Object, so the setter accepts any value and readers must check the runtime type
     * before using it; the same applies to every other Object-typed field in this class, such as
     * chooseStatus, canBuy and taxRate.
     */
    private Object supplierType;
    private Integer type;
    private String spuName;
    /**
     * The primary and secondary id fields differ in width: primaryUmoId is a Long and
     * secondaryUmoId an Integer, so copying or comparing one against the other needs an explicit
     * conversion such as Long.valueOf(secondaryUmoId) after a null check.
     */
    private Long primaryUmoId;
    private Integer primaryUmoNum;
    private Integer secondaryUmoId;
    private Integer secondaryUmoNum;
    private Long brandId;
    private Integer brandType;
    private Integer coopId;
    private Long teamId;
    private String coopName;
    private String brandName;
    private Long createBy;
    /**
     * Timestamps in this class are kept as strings exactly as supplied; nothing here parses or
     * formats them, so ordering two of them is string ordering unless the caller parses them
     * first.
     */
    private String createTime;
    private Long updateBy;
    private String updateTime;
    private Integer status;
    private Integer isMySupplier;
    private Object chooseStatus;
    private Integer selectStatus;
    private Object canBuy;
    private Long supplierId;
    /**
     * Wrapper around the per-SKU list, and it can be null independently of its inner list, so
     * reaching an entry takes two null checks: getGoodSkuNorms() and then
     * getGoodSkuNorms().getGoodSkus().
     */
    private GoodSkuNormsDTO goodSkuNorms;
    private String primaryUmo;
    private String secondaryUmo;
    private String unDistribution;
    private String barcode;
    private String content;
    /**
     * Held apart from the goodSkus entries; nothing here checks that this id matches the id of any
     * entry in goodSkuNorms.
     */
    private Long minSkuId;
    private Integer minBuyCount;
    private Integer spuScore;
    private Integer saleNum;
    private String masterUrl;
    /**
     * Double holds binary floating-point values, so for example 0.1 + 0.2 reads back as
     * 0.30000000000000004 when prices are added. Nothing here keeps minPrice at or below maxPrice,
     * and either may be null.
     */
    private Double minPrice;
    private Double maxPrice;
    private String classifyName;
    /**
     * Boxed Integer, so it is null until set; its accessor pair is getIsInStock and setIsInStock.
     */
    private Integer isInStock;
    private Object itemIdentifier;
    private String onShelfTime;
    private String offShelfTime;
    private String selectTime;
    private String offReason;
    private Object taxRate;
    private Integer origin;
    /**
     * Element type is String, so ids arriving as numbers have to be converted before they are
     * added.
     */
    private List<String> shopZoneIds;
    private List<GoodAnnexesDTO> goodAnnexes;
    private List<GoodAreasDTO> goodAreas;
    private String timeType; // 售卖周期
    /**
     * Primitive int, so unlike the boxed flags it can't be null and reads 0 when never set; its
     * accessors are isPresale() and setPresale(int), not getIsPresale.
     */
    private int isPresale; // 是否预售
    /**
     * Kept as text, unlike minPrice and maxPrice, so arithmetic needs parsing first;
     * Double.parseDouble throws NullPointerException on null and NumberFormatException on a
     * non-numeric string.
     */
    private String presalePrice; // 预售价
    private String presaleDeliveryTime; // 预售交付日期
    private String supplierName;
    private String num;
    /**
     * Typed as Object while classifyName is a String, so the two name fields can't be used
     * interchangeably without a type check.
     */
    private Object classifyFullName;
    /**
     * The three classify ids are Long here, but in GoodSkusDTO only classifySmallId is a Long and
     * the mid and big ids are Object, so values copied between the two levels need casting or
     * conversion.
     */
    private Long classifySmallId;
    private Long classifyBigId;
    private Long classifyMidId;
    private Object supplierDiscountRatio;
    private Object supplierDiscountPrice;
    private Object zhicaiDiscountRatio;
    private Object zhicaiDiscountPrice;
    private Object activityPrice;
    private Object storehouseIds;
    private Object storehouseNames;
    private Object platformPrice;
    private Object minPlatformPrice;
    private Object maxPlatformPrice;
    private String mallType;
    private Object mallPercent;
    private Object norm;
    private Integer mallVipStatus;
    /**
     * A wildcard list can be read as Object elements, but no element except null can be added
     * through this reference; GoodSkusDTO declares the same-named lists as List<String>.
     */
    private List<?> activityZoneNames;
    private List<?> applicationDisplays;
    private Integer useCreditPeriod;
    private String notUsedCreditPeriodReason;
    private Object zgId; // 关联专馆ID
    private Object zgSort; // 在专馆中的排序
    /**
     * Nothing here applies floatPercentage to any price; both fields are stored and read back
     * unchanged, and either may be null.
     */
    private Integer priceFloatType;//是否为浮动报价
    private Double floatPercentage;//浮动比率
    private Integer goodTag;  //商品标签

    public Integer getIsInStock() {
        return isInStock;
    }

    public void setIsInStock(Integer isInStock) {
        this.isInStock = isInStock;
    }

    /**
     * Returns the primitive field directly, so it yields 0 when setPresale was never called.
     */
    public int isPresale() {
        return isPresale;
    }

    /**
     * The parameter is named presale but the field is isPresale, so the assignment needs no this
     * qualifier.
     */
    public void setPresale(int presale) {
        isPresale = presale;
    }

    public String getPresalePrice() {
        return presalePrice;
    }

    public void setPresalePrice(String presalePrice) {
        this.presalePrice = presalePrice;
    }

    public String getPresaleDeliveryTime() {
        return presaleDeliveryTime;
    }

    public void setPresaleDeliveryTime(String presaleDeliveryTime) {
        this.presaleDeliveryTime = presaleDeliveryTime;

    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the returned list
     * changes this bean's state.
     */
    public List<String> getShopZoneIds() {
        return shopZoneIds;
    }

    /**
     * Stores the caller's reference as is; later changes the caller makes to that list show
     * through getShopZoneIds, and passing null leaves the field null.
     */
    public void setShopZoneIds(List<String> shopZoneIds) {
        this.shopZoneIds = shopZoneIds;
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

    /**
     * Returns Object, so callers must test the runtime type before casting; a cast to the wrong
     * type throws ClassCastException.
     */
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

    /**
     * Object here but Double in GoodSkusDTO, so a record-level rate can't be handed to an entry's
     * setTaxRate without a cast or conversion.
     */
    public Object getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(Object taxRate) {
        this.taxRate = taxRate;
    }

    /**
     * Returns the boxed value, which may be null; assigning it to a primitive double unboxes it
     * and throws NullPointerException when nothing was set.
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

    /**
     * Object at this level while GoodSkusDTO.platformPrice is a Double, so moving a value between
     * them needs a type check.
     */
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

    /**
     * Held as a String, so a count read from here must be parsed before arithmetic.
     */
    public String getNum() {
        return num;
    }

    public void setNum(String num) {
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
     * Returns the stored list reference, which is null until setGoodAnnexes is called.
     */
    public List<GoodAnnexesDTO> getGoodAnnexes() {
        return goodAnnexes;
    }

    public void setGoodAnnexes(List<GoodAnnexesDTO> goodAnnexes) {
        this.goodAnnexes = goodAnnexes;
    }

    public List<GoodAreasDTO> getGoodAreas() {
        return goodAreas;
    }

    public void setGoodAreas(List<GoodAreasDTO> goodAreas) {
        this.goodAreas = goodAreas;
    }

    /**
     * May return null even when SKU data exists elsewhere, since only setGoodSkuNorms fills this
     * field.
     */
    public GoodSkuNormsDTO getGoodSkuNorms() {
        return goodSkuNorms;
    }

    public void setGoodSkuNorms(GoodSkuNormsDTO goodSkuNorms) {
        this.goodSkuNorms = goodSkuNorms;
    }

    /**
     * Object-typed, so the stored value may be a Boolean, a number, a string or null, depending on
     * what was set.
     */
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

    /**
     * Returns the boxed Double, null when unset; unboxing a null here throws NullPointerException.
     */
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

    /**
     * Wildcard type means callers get elements as Object and can't add to the list through this
     * reference.
     */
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

    /**
     * Static nested class, so it holds no reference to an enclosing GoodsDetailsBean and can be
     * built on its own with new GoodsDetailsBean.GoodAnnexesDTO(); the outer goodAnnexes list is
     * the only link the shown code makes.
     */
    public static class GoodAnnexesDTO implements Serializable {

        private Long id;
        private String updateTime;
        /**
         * Boxed Integer that can be null; nothing here keeps it consistent with the outer
         * masterUrl or limits how many entries set it.
         */
        private Integer isMaster;
        private String name;
        /**
         * An Integer tops out at 2,147,483,647, so a size above that can't be stored in this
         * field.
         */
        private Integer fileSize;
        private Long updateBy;
        private String createTime;
        private Long createBy;
        private String absolutePath;
        /**
         * Stored as given; nothing here sorts the goodAnnexes list by it or checks for duplicate
         * values.
         */
        private Integer serialNo;
        /**
         * Not checked against the owning bean's id; the value is whatever the filler supplies.
         */
        private Long targetId;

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
     * Static nested holder for one area entry. Codes and names are kept in separate fields, and
     * nothing here checks that a code matches its name.
     */
    public static class GoodAreasDTO implements Serializable {

        private Long id;

        private Long itemId;
        /**
         * Number accepts any numeric box, such as Integer, Long or BigDecimal, so readers should
         * use intValue() or longValue() rather than cast to one box type, which throws
         * ClassCastException if another type was stored.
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
         * Object-typed while createTime in the same class is a String, so the two timestamps need
         * different handling when read.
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

    /**
     * Wrapper whose only content is the goodSkus list; an instance with a null list and one with
     * an empty list both expose no entries, but only the null case throws when iterated.
     */
    public static class GoodSkuNormsDTO implements Serializable {
        private List<GoodSkusDTO> goodSkus;

        public List<GoodSkusDTO> getGoodSkus() {
            return goodSkus;
        }

        public void setGoodSkus(List<GoodSkusDTO> goodSkus) {
            this.goodSkus = goodSkus;
        }

        /**
         * Static nested inside another static nested class, so an entry is independent of any
         * outer instance. It repeats many record-level fields, such as spuName, brandName,
         * supplierName and mallType, and nothing keeps those copies equal to the outer bean's.
         */
        public static class GoodSkusDTO implements Serializable {

            private String spuName;
            private String primaryUmo;
            private Long id;
            private Long spuId;
            private String brandName;
            private String num;
            private Long brandId;
            /**
             * Object here but Integer on the outer bean, so the same flag can't be copied across
             * levels without conversion.
             */
            private Object isMySupplier;
            private Integer coopId;
            private String coopName;
            private Long supplierId;
            private Integer origin;
            private String supplierName;
            private Long classifySmallId;
            /**
             * Double here but Object on the outer bean.
             */
            private Double platformPrice;
            private Object classifyMidId;
            private Object classifyBigId;
            private Object classifyName;
            /**
             * None of the prices in this entry is derived from another in this class. For example,
             * setting nakedPrice to 100.0 and taxRate to 0.13 leaves taxPrice null until
             * setTaxPrice is called, so any relation among them is kept by whoever fills the
             * object.
             */
            private Double price;
            /**
             * Kept separately from goodStock, so hasStock and goodStock.num can disagree; nothing
             * here derives one from the other.
             */
            private Object hasStock;
            private String skuCode;
            /**
             * Primitive int, so an entry that was never given a status reads 0 rather than null.
             */
            private int skuStatus;
            private String skuIdentifier;
            private Double marketPrice;
            private String absolutePath;
            private Long createBy;
            private Long updateBy;
            private String createTime;
            private String updateTime;
            private Integer isDel;
            private String spuCode;
            private Integer isOn;
            private String model;
            private Integer skuNo;
            private Double discountPrice;
            private Object goodTax;
            private Double nakedPrice;
            private Double taxRate;
            private Double taxPrice;
            /**
             * May be null, so reading the count takes a null check on getGoodStock() before
             * getNum().
             */
            private GoodStockDTO goodStock;
            /**
             * The structured name/value pairs are stored apart from the norm string below, and
             * neither is built from the other here.
             */
            private List<GoodNormsDTO> goodNorms;
            private String norm;
            /**
             * Stored independently of price, discountPrice and activityPrice; nothing here chooses
             * which of them it should hold.
             */
            private Double showPrice;

            private List<String> activityZoneNames;
            private List<String> applicationDisplays;
            private Object supplierDiscountPrice;
            private Object zhicaiDiscountPrice;
            private Double activityPrice;
            /**
             * Object here while the outer bean's useCreditPeriod is an Integer, so values crossing
             * levels need a type check.
             */
            private Object useCreditPeriod; // 适用信用周期
            /**
             * Object-typed, so its runtime type decides how a reader must test it.
             */
            private Object isShowSalesPromotion;

            /**
             * Both presale figures are strings, so they need parsing before they can be compared
             * with goodStock.num, which is an Integer.
             */
            private String presaleSaleNum; // 预售销量
            private String presaleStoreNum; // 预售库存

            public String getPresaleSaleNum() {
                return presaleSaleNum;
            }

            public void setPresaleSaleNum(String presaleSaleNum) {
                this.presaleSaleNum = presaleSaleNum;
            }

            public String getPresaleStoreNum() {
                return presaleStoreNum;
            }

            public void setPresaleStoreNum(String presaleStoreNum) {
                this.presaleStoreNum = presaleStoreNum;
            }

            /**
             * Shares its accessor names with the outer bean's flag but is a String here rather
             * than an int, so copying across levels needs conversion:
             * String.valueOf(outer.isPresale()) yields "0" for an outer flag that was never set.
             */
            private String isPresale; // 是否预售

            /**
             * Returns the String as stored, possibly null; unlike the outer bean's int version, it
             * has no default value.
             */
            public String isPresale() {
                return isPresale;
            }

            /**
             * Overwrites isPresale with any string, including null; nothing here restricts the
             * accepted values.
             */
            public void setPresale(String presale) {
                this.isPresale = presale;
            }

            private String presalePrice; // 预售价
            private String presaleDeliveryTime; // 预售交付日期
            /**
             * Stored as given; nothing here computes it from price and taxRate.
             */
            private Double notaxPrice; // 不含税协议价
            private Double subsidizedPrice; // 补贴

            public String getPresalePrice() {
                return presalePrice;
            }

            public void setPresalePrice(String presalePrice) {
                this.presalePrice = presalePrice;
            }

            public String getPresaleDeliveryTime() {
                return presaleDeliveryTime;
            }

            public void setPresaleDeliveryTime(String presaleDeliveryTime) {
                this.presaleDeliveryTime = presaleDeliveryTime;

            }

            public Double getNotaxPrice() {
                return notaxPrice;
            }

            public void setNotaxPrice(Double notaxPrice) {
                this.notaxPrice = notaxPrice;
            }

            public Double getSubsidizedPrice() {
                return subsidizedPrice;
            }

            public void setSubsidizedPrice(Double subsidizedPrice) {
                this.subsidizedPrice = subsidizedPrice;
            }

            /**
             * Held as text rather than a Double, unlike the other money fields in this entry.
             */
            private String divideProfit;  //实得

            public String getDivideProfit() {
                return divideProfit;
            }

            public void setDivideProfit(String divideProfit) {
                this.divideProfit = divideProfit;
            }

            /**
             * The getter and setter appear above the memberPrice field declaration; Java allows
             * fields to be declared anywhere in the class body, so this ordering has no effect.
             */
            public Double getMemberPrice() {
                return memberPrice;
            }

            public void setMemberPrice(Double memberPrice) {
                this.memberPrice = memberPrice;
            }

            private Double memberPrice;

            /**
             * Same names as the outer bean's timeType and mallType, but separate fields; setting
             * one level leaves the other unchanged.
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

            /**
             * Returns the primitive, so callers can't tell an unset status from an explicit 0.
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

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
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


            /**
             * Object-typed, unlike most other prices in this entry, so readers must check its
             * runtime type before doing arithmetic with it.
             */
            private Object protocolPrice;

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
             * Plain boolean field, so a new entry reads false until setSelected(true) is called;
             * the value is part of the entry's own state and, as a non-transient field, is written
             * along with the other fields when the entry is serialized.
             */
            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            /**
             * Declared after its accessors; the position has no effect in Java.
             */
            private boolean isSelected;


            /**
             * Static nested stock holder reached through GoodSkusDTO.getGoodStock(); there is no
             * back-reference to the owning entry.
             */
            public static class GoodStockDTO implements Serializable {

                private String createTime;
                private Long id;
                /**
                 * Not checked against the owning entry's id; the two can differ if the filler sets
                 * them differently.
                 */
                private Long skuId;
                /**
                 * Boxed Integer, so it is null when not supplied; unboxing it into an int without
                 * a null check throws NullPointerException.
                 */
                private Integer num;
                /**
                 * Object-typed while createTime is a String, matching the pattern in GoodAreasDTO.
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
             * One name/value pair for an entry's goodNorms list. Both parts are plain strings, and
             * nothing here rejects duplicate names within a list.
             */
            public static class GoodNormsDTO implements Serializable {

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
}
