/*
 * Holds one supplier's group of shopping-cart lines as plain serializable data: a
 * MallSupAndCoopVODTO header with the supplier, freight and group selection, and a list of
 * CartsDTO lines. Each CartsDTO carries its ids and quantities, a nested SkuDTO with product,
 * brand, classify and price fields, and the delivery and warehouse choice for that line. There is
 * no logic beyond getters and setters. Nothing derives one field from another, validates a value,
 * or keeps the header and the lines consistent, so whoever fills the bean must set each part.
 * Lists and nested objects are stored by reference exactly as passed in.
 */
package com.obtebex.purchasestore.shopping_cart.bean;

import com.brarerix.api_base.bean.CustomerWarehouseSkuVO;

import java.io.Serializable;
import java.util.List;

public class ShoppingCartBean implements Serializable {
    /**
     * Null until setMallSupAndCoopVO is called; a reader must check it before reading the supplier
     * or freight.
     */
    private MallSupAndCoopVODTO mallSupAndCoopVO;
    /**
     * The list given to setCarts is kept as is, not copied, so later changes to that list show
     * through getCarts; it is null until set.
     */
    private List<CartsDTO> carts;

    /**
     * Group header for the lines in carts: supplier identity, a freight amount and a selection
     * flag for the whole group.
     */
    public static class MallSupAndCoopVODTO implements Serializable {
        private Long supplierId;
        private String supplierName;
        /**
         * Kept as a String here, while CartsDTO.mallType is an Integer, so comparing the two needs
         * a conversion.
         */
        private String mallType;
        /**
         * Boxed Double: it is null until set, and unboxing it into a double for arithmetic then
         * throws NullPointerException.
         */
        private Double freightAmount;
        /**
         * Primitive, so it defaults to false; nothing in this class ties it to the selectedStatus
         * of the individual CartsDTO lines, so any "select all" behaviour must update both.
         */
        private boolean selectedStatus;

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

        public String getMallType() {
            return mallType;
        }

        public void setMallType(String mallType) {
            this.mallType = mallType;
        }

        public Double getFreightAmount() {
            return freightAmount;
        }

        public void setFreightAmount(Double freightAmount) {
            this.freightAmount = freightAmount;
        }

        public boolean isSelectedStatus() {
            return selectedStatus;
        }

        public void setSelectedStatus(boolean selectedStatus) {
            this.selectedStatus = selectedStatus;
        }
    }

    /**
     * One cart line: its own ids, quantity figures, the SKU details, the delivery flag, the
     * warehouse choice, a remark and zone ids.
     */
    public static class CartsDTO implements Serializable {
        private Long id;
        private Long companyId;
        /**
         * spuId appears both here and in SkuDTO; the class does not keep the two equal.
         */
        private Long spuId;
        private Long skuId;
        /**
         * count, minBuyCount and storeNum are independent Integers: no check here keeps count
         * between minBuyCount and storeNum, and any of them may be null.
         */
        private Integer count;
        /**
         * Stored as an Integer rather than a boolean, and no meaning for its values is defined in
         * this class; getIsInvalid may return null.
         */
        private Integer isInvalid;
        private Integer mallType;
        private Integer minBuyCount;
        private Integer storeNum;
        private Long demandItemId;
        /**
         * Nested product details for this line; null until setSku is called, so sku-based reads
         * need a null check.
         */
        private SkuDTO sku;
        /**
         * Boxed Boolean with three states (true, false, null); using isDeliveryFlag() directly in
         * a condition unboxes it and throws when it is null. deliveryFlagSelect is a separate
         * String that is not derived from this flag.
         */
        private Boolean deliveryFlag;
        private String deliveryFlagSelect;
        /**
         * Per-line selection flag; it defaults to false and is independent of the group flag in
         * MallSupAndCoopVODTO.
         */
        private boolean selectedStatus;
        /**
         * Candidate warehouses for this line; warehouseId and warehouseName are set separately,
         * and nothing here checks that the chosen id is among these candidates.
         */
        private List<CustomerWarehouseSkuVO> warehouseCandidates;
        private Long warehouseId;
        private String warehouseName;
        private String remark;
        private List<String> shopZoneIds;

        /**
         * Product details shown for a cart line: names, codes, image path, brand, classify,
         * supplier and three separate prices.
         */
        public static class SkuDTO implements Serializable {
            private Long spuId;
            private String spuName;
            private String skuCode;
            private String absolutePath;
            private String primaryUmo;
            private String model;
            private String norm;
            private Long brandId;
            private String brandName;
            private Long classifySmallId;
            private String classifyName;
            /**
             * The supplier is also held in MallSupAndCoopVODTO.supplierId; the two are not linked
             * here.
             */
            private Long supplierId;
            private String supplierName;
            /**
             * showPrice, platformPrice and activityPrice are each a nullable Double, and this
             * class does not choose which one applies to the line.
             */
            private Double showPrice;
            private Double platformPrice;
            private Double activityPrice;
            private List<String> activityZoneNames;
            private List<String> applicationDisplays;
            private Integer useCreditPeriod;

            /**
             * A name/value pair for one norm entry.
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

            public String getSkuCode() {
                return skuCode;
            }

            public void setSkuCode(String skuCode) {
                this.skuCode = skuCode;
            }

            public String getAbsolutePath() {
                return absolutePath;
            }

            public void setAbsolutePath(String absolutePath) {
                this.absolutePath = absolutePath;
            }

            public String getPrimaryUmo() {
                return primaryUmo;
            }

            public void setPrimaryUmo(String primaryUmo) {
                this.primaryUmo = primaryUmo;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getNorm() {
                return norm;
            }

            public void setNorm(String norm) {
                this.norm = norm;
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

            public Double getShowPrice() {
                return showPrice;
            }

            public void setShowPrice(Double showPrice) {
                this.showPrice = showPrice;
            }

            public Double getPlatformPrice() {
                return platformPrice;
            }

            public void setPlatformPrice(Double platformPrice) {
                this.platformPrice = platformPrice;
            }

            public Double getActivityPrice() {
                return activityPrice;
            }

            public void setActivityPrice(Double activityPrice) {
                this.activityPrice = activityPrice;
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

            public Integer getUseCreditPeriod() {
                return useCreditPeriod;
            }

            public void setUseCreditPeriod(Integer useCreditPeriod) {
                this.useCreditPeriod = useCreditPeriod;
            }
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Long getCompanyId() {
            return companyId;
        }

        public void setCompanyId(Long companyId) {
            this.companyId = companyId;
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

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public Integer getIsInvalid() {
            return isInvalid;
        }

        public void setIsInvalid(Integer isInvalid) {
            this.isInvalid = isInvalid;
        }

        public Integer getMallType() {
            return mallType;
        }

        public void setMallType(Integer mallType) {
            this.mallType = mallType;
        }

        public Integer getMinBuyCount() {
            return minBuyCount;
        }

        public void setMinBuyCount(Integer minBuyCount) {
            this.minBuyCount = minBuyCount;
        }

        public Integer getStoreNum() {
            return storeNum;
        }

        public void setStoreNum(Integer storeNum) {
            this.storeNum = storeNum;
        }

        public Long getDemandItemId() {
            return demandItemId;
        }

        public void setDemandItemId(Long demandItemId) {
            this.demandItemId = demandItemId;
        }

        public SkuDTO getSku() {
            return sku;
        }

        public void setSku(SkuDTO sku) {
            this.sku = sku;
        }

        /**
         * Returns the boxed field, so the result is null when the flag was never set.
         */
        public Boolean isDeliveryFlag() {
            return deliveryFlag;
        }

        public void setDeliveryFlag(Boolean deliveryFlag) {
            this.deliveryFlag = deliveryFlag;
        }

        public String getDeliveryFlagSelect() {
            return deliveryFlagSelect;
        }

        public void setDeliveryFlagSelect(String deliveryFlagSelect) {
            this.deliveryFlagSelect = deliveryFlagSelect;
        }

        public boolean isSelectedStatus() {
            return selectedStatus;
        }

        public void setSelectedStatus(boolean selectedStatus) {
            this.selectedStatus = selectedStatus;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it alter this line's
         * candidates.
         */
        public List<CustomerWarehouseSkuVO> getWarehouseCandidates() {
            return warehouseCandidates;
        }

        public void setWarehouseCandidates(List<CustomerWarehouseSkuVO> warehouseCandidates) {
            this.warehouseCandidates = warehouseCandidates;
        }

        public Long getWarehouseId() {
            return warehouseId;
        }

        public void setWarehouseId(Long warehouseId) {
            this.warehouseId = warehouseId;
        }

        public String getWarehouseName() {
            return warehouseName;
        }

        public void setWarehouseName(String warehouseName) {
            this.warehouseName = warehouseName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<String> getShopZoneIds() {
            return shopZoneIds;
        }

        public void setShopZoneIds(List<String> shopZoneIds) {
            this.shopZoneIds = shopZoneIds;
        }
    }

    public MallSupAndCoopVODTO getMallSupAndCoopVO() {
        return mallSupAndCoopVO;
    }

    public void setMallSupAndCoopVO(MallSupAndCoopVODTO mallSupAndCoopVO) {
        this.mallSupAndCoopVO = mallSupAndCoopVO;
    }

    public List<CartsDTO> getCarts() {
        return carts;
    }

    /**
     * Keeps the caller's list reference; passing null leaves the bean with no lines.
     */
    public void setCarts(List<CartsDTO> carts) {
        this.carts = carts;
    }
}
