/*
 * Serializable data holder for one line of a purchase request: the line's own ids, expected
 * quantity, stock and zone fields, plus a nested SkuDTO carrying the product's descriptive fields
 * and many price variants. Every field has a plain getter and setter with no validation or derived
 * values. PurchaseApplyGoodsAdapter reads count and, from the sku, the image path, name, brand,
 * model, code, showPrice and price to draw a row. It skips the row when the sku is null.
 */
package com.obtebex.purchasestore.shopping_cart.purchase_apply.bean;

import java.io.Serializable;
import java.util.List;

public class PurchaseApplyItemDTO implements Serializable {

    /**
     * The Long ids can be null when unset, whereas the int fields below fall back to 0, so an int
     * 0 cannot be told apart from a value that was never set.
     */
    private Long id;
    private Long spuId;
    private Long skuId;
    /**
     * When this is null, the goods adapter binds nothing for the item.
     */
    private SkuDTO sku;
    /**
     * The goods adapter prints it as "x" plus the number and multiplies it by the unit price for
     * the subtotal; an unset count gives x0 and a zero subtotal.
     */
    private int count;//预期购买数量
    /**
     * Stored as given; this class never compares it with count.
     */
    private int minBuyCount;//最小成交量
    /**
     * Kept as an int flag; this class attaches no meaning to its values.
     */
    private int isInvalid;
    private Long companyId;
    private Long createBy;
    /**
     * Times are plain strings here, so no parsing or time-zone handling happens in this class.
     */
    private String createTime;
    private Long updateBy;
    private String updateTime;
    /**
     * Stock figure stored as given; nothing here checks count against it.
     */
    private int storeNum;//库存

    private int mallType; // 商品商城渠道
    private Long supplierId;
    private String deliveryFlag;
    /**
     * A single zone id and a list of zone ids are separate fields; setting one leaves the other
     * untouched.
     */
    private String shopZoneId;
    private List<String> shopZoneIds;
    /**
     * Boxed, so null when never set.
     */
    private Long demandItemId;//需求明细id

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

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    /**
     * Returns the stored SkuDTO itself, so edits to the returned object change this item.
     */
    public SkuDTO getSku() {
        return sku;
    }

    public void setSku(SkuDTO sku) {
        this.sku = sku;
    }

    public int getCount() {
        return count;
    }

    /**
     * Accepts any int, including zero or negative, with no clamping.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public int getMinBuyCount() {
        return minBuyCount;
    }

    public void setMinBuyCount(int minBuyCount) {
        this.minBuyCount = minBuyCount;
    }

    public int getIsInvalid() {
        return isInvalid;
    }

    public void setIsInvalid(int isInvalid) {
        this.isInvalid = isInvalid;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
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

    public int getStoreNum() {
        return storeNum;
    }

    public void setStoreNum(int storeNum) {
        this.storeNum = storeNum;
    }

    public int getMallType() {
        return mallType;
    }

    public void setMallType(int mallType) {
        this.mallType = mallType;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public String getDeliveryFlag() {
        return deliveryFlag;
    }

    public void setDeliveryFlag(String deliveryFlag) {
        this.deliveryFlag = deliveryFlag;
    }

    public String getShopZoneId() {
        return shopZoneId;
    }

    public void setShopZoneId(String shopZoneId) {
        this.shopZoneId = shopZoneId;
    }

    /**
     * Returns the stored list itself rather than a copy, so callers share it with this object.
     */
    public List<String> getShopZoneIds() {
        return shopZoneIds;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through the getter.
     */
    public void setShopZoneIds(List<String> shopZoneIds) {
        this.shopZoneIds = shopZoneIds;
    }

    public Long getDemandItemId() {
        return demandItemId;
    }

    public void setDemandItemId(Long demandItemId) {
        this.demandItemId = demandItemId;
    }

    /**
     * Product record nested in each item. The goods adapter reads absolutePath, spuName,
     * brandName, model, skuCode, showPrice and price; the remaining fields are only stored and
     * returned.
     */
    public static class SkuDTO implements Serializable {
        private Long id;
        private Long spuId;
        /**
         * The goods adapter shows this as the row title, unchanged and with no fallback for an
         * empty value.
         */
        private String spuName;
        private String barcode;
        private String primaryUmo; // 主单位名称
        /**
         * Used with model to build the detail line; a null or empty value becomes an empty string
         * there.
         */
        private String brandName; // 品牌名
        private Long primaryUmoId; // 主单位id
        private Long brandId; // 品牌id
        private Long coopId; // 合作关系id
        private String coopName; // 合作关系名称
        private Long supplierId;
        private String supplierName;
        private Long classifySmallId;
        private String classifyName;
        /**
         * Shown unchanged in the code field of the goods row.
         */
        private String skuCode;
        private String spuCode;
        /**
         * Appended after brandName with two spaces when not empty.
         */
        private String model;
        /**
         * Fallback unit price: the goods adapter uses it only when showPrice is null.
         */
        private Double price;
        /**
         * Passed through HomePageUtil.autoFixImgUrl before loading; an empty result makes the row
         * show the default icon instead.
         */
        private String absolutePath;
        /**
         * int flags such as this one default to 0 when never set; this class gives their values no
         * meaning.
         */
        private int isOn;
        private int spuType; // SPU类型
        /**
         * The price variants below are independent Doubles, and each may be null; nothing in this
         * class derives one from another or picks between them.
         */
        private Double discountPrice; // 折扣价
        private Double nakedPrice; // 裸价
        private Double taxPrice; // 含税价
        private Double taxRate; // 税点
        private String skuIdentifier;
        /**
         * Preferred unit price in the goods adapter; when both this and price are null, the row
         * shows ¥0.00.
         */
        private Double showPrice;  // 展示价
        private int origin;
        private Double platformPrice; // 平台价
        private Double subsidizedPrice; // 补贴价

        /**
         * Kept apart from model; the goods adapter shows model and never this field.
         */
        private String norm;//SKU规格

        private int hasStock;
        /**
         * Stored as given; this class does not apply it to any price.
         */
        private Double floatPercentage;//浮点比例

        private int isPresale;
        private Double presalePrice;//预售价
        private Double marketPrice;//市场价

        /**
         * Boxed Long, null when never set.
         */
        private Long relId;

        /**
         * Boxed Integer, so unlike the int flags it can be null to mean unset.
         */
        private Integer useCreditPeriod;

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

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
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

        public Long getPrimaryUmoId() {
            return primaryUmoId;
        }

        public void setPrimaryUmoId(Long primaryUmoId) {
            this.primaryUmoId = primaryUmoId;
        }

        public Long getBrandId() {
            return brandId;
        }

        public void setBrandId(Long brandId) {
            this.brandId = brandId;
        }

        public Long getCoopId() {
            return coopId;
        }

        public void setCoopId(Long coopId) {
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

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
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

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public String getAbsolutePath() {
            return absolutePath;
        }

        public void setAbsolutePath(String absolutePath) {
            this.absolutePath = absolutePath;
        }

        public int getIsOn() {
            return isOn;
        }

        public void setIsOn(int isOn) {
            this.isOn = isOn;
        }

        public int getSpuType() {
            return spuType;
        }

        public void setSpuType(int spuType) {
            this.spuType = spuType;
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

        public String getSkuIdentifier() {
            return skuIdentifier;
        }

        public void setSkuIdentifier(String skuIdentifier) {
            this.skuIdentifier = skuIdentifier;
        }

        /**
         * Returns null when unset; the goods adapter then falls back to getPrice.
         */
        public Double getShowPrice() {
            return showPrice;
        }

        public void setShowPrice(Double showPrice) {
            this.showPrice = showPrice;
        }

        public int getOrigin() {
            return origin;
        }

        public void setOrigin(int origin) {
            this.origin = origin;
        }

        public Double getPlatformPrice() {
            return platformPrice;
        }

        public void setPlatformPrice(Double platformPrice) {
            this.platformPrice = platformPrice;
        }

        public Double getSubsidizedPrice() {
            return subsidizedPrice;
        }

        public void setSubsidizedPrice(Double subsidizedPrice) {
            this.subsidizedPrice = subsidizedPrice;
        }

        public String getNorm() {
            return norm;
        }

        public void setNorm(String norm) {
            this.norm = norm;
        }

        public int getHasStock() {
            return hasStock;
        }

        public void setHasStock(int hasStock) {
            this.hasStock = hasStock;
        }

        public Double getFloatPercentage() {
            return floatPercentage;
        }

        public void setFloatPercentage(Double floatPercentage) {
            this.floatPercentage = floatPercentage;
        }

        public int getIsPresale() {
            return isPresale;
        }

        public void setIsPresale(int isPresale) {
            this.isPresale = isPresale;
        }

        public Double getPresalePrice() {
            return presalePrice;
        }

        public void setPresalePrice(Double presalePrice) {
            this.presalePrice = presalePrice;
        }

        public Double getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(Double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public Long getRelId() {
            return relId;
        }

        public void setRelId(Long relId) {
            this.relId = relId;
        }

        public Integer getUseCreditPeriod() {
            return useCreditPeriod;
        }

        /**
         * Accepts null, which returns the value to unset.
         */
        public void setUseCreditPeriod(Integer useCreditPeriod) {
            this.useCreditPeriod = useCreditPeriod;
        }
    }
}
