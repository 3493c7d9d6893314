/*
 * Holds one collected-item record: its ids, a nested SkuBean with display names, image path,
 * prices and zone or display lists, an invalid flag, a creation time and zone ids. Fields such as
 * selectedStatus, displaySelected and the delivery fields have no counterpart in the sample JSON
 * above. Wrapper types (Long, Integer, Double, Boolean) can be null, while the primitive booleans
 * default to false. Nothing is validated or computed; every value only passes through its getter
 * and setter.
 */
package com.obtebex.purchasestore.mine;

import java.util.List;

public class CollectListVO {
    /**
     * id : 1425010029846249473
     * spuId : 23
     * skuId : 22
     * companyId : 18
     * sku : {"spuName":"","primaryUmo":"","brandName":"","absolutePath":"","showPrice":111100,"platformPrice":11110000}
     * count : null
     * isInvalid : 0
     * createTime : 2021-08-13 19:53:31
     */


    private Long id;
    /**
     * Ids are Long wrappers, so a missing id stays null instead of 0.
     */
    private Long spuId;
    private Long skuId;
    private Long companyId;
    private SkuBean sku;
    /**
     * Declared as Object, so callers must check its runtime type before using it as a number.
     */
    private Object count;
    /**
     * Integer wrapper; the sample shows 0, and a missing value stays null.
     */
    private Integer isInvalid;
    /**
     * Kept as the server's text; nothing parses it into a date.
     */
    private String createTime;
    private List<String> shopZoneIds;
    /**
     * Primitive selection flag, false until set.
     */
    private boolean selectedStatus;
    /**
     * Boolean wrapper that can be null; using it directly in a condition would throw on unboxing
     * when it is null.
     */
    private Boolean deliveryFlag;
    private String deliveryFlagSelect;

    /**
     * A second selection flag, independent of selectedStatus; neither setter changes the other.
     */
    private boolean displaySelected;

    public boolean isDisplaySelected() {
        return displaySelected;
    }

    public void setDisplaySelected(boolean displaySelected) {
        this.displaySelected = displaySelected;
    }

    public String getDeliveryFlagSelect() {
        return deliveryFlagSelect;
    }

    public void setDeliveryFlagSelect(String deliveryFlagSelect) {
        this.deliveryFlagSelect = deliveryFlagSelect;
    }

    /**
     * Returns the wrapper, so callers get null when the flag was never set.
     */
    public Boolean isDeliveryFlag() {
        return deliveryFlag;
    }

    public void setDeliveryFlag(Boolean deliveryFlag) {
        this.deliveryFlag = deliveryFlag;
    }

    public boolean isSelectedStatus() {
        return selectedStatus;
    }

    public void setSelectedStatus(boolean selectedStatus) {
        this.selectedStatus = selectedStatus;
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

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public SkuBean getSku() {
        return sku;
    }

    public void setSku(SkuBean sku) {
        this.sku = sku;
    }

    public Object getCount() {
        return count;
    }

    public void setCount(Object count) {
        this.count = count;
    }

    public Integer getIsInvalid() {
        return isInvalid;
    }

    public void setIsInvalid(Integer isInvalid) {
        this.isInvalid = isInvalid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<String> getShopZoneIds() {
        return shopZoneIds;
    }

    public void setShopZoneIds(List<String> shopZoneIds) {
        this.shopZoneIds = shopZoneIds;
    }

    /**
     * Display data for the collected SKU; the sample above shows the expected keys.
     */
    public static class SkuBean {
        /**
         * spuName :
         * primaryUmo :
         * brandName :
         * absolutePath :
         * showPrice : 111100
         * platformPrice : 11110000
         */

        private String spuName;
        private String primaryUmo;
        private String brandName;
        private String absolutePath;
        /**
         * Prices are Double wrappers, so a missing price stays null rather than turning into 0.
         */
        private Double showPrice;
        private Double platformPrice;
        /**
         * Not in the sample above; it stays null unless set.
         */
        private Double subsidizedPrice;
        /**
         * Both lists stay null until set; an empty list and a missing one are different states.
         */
        private List<String> activityZoneNames;
        private List<String> applicationDisplays;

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

        public String getAbsolutePath() {
            return absolutePath;
        }

        public void setAbsolutePath(String absolutePath) {
            this.absolutePath = absolutePath;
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

        public Double getSubsidizedPrice() {
            return subsidizedPrice;
        }

        public void setSubsidizedPrice(Double subsidizedPrice) {
            this.subsidizedPrice = subsidizedPrice;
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
    }
}
