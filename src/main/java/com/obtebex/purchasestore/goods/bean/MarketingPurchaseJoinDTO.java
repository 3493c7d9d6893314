/*
 * Write-only request body: two activity ids plus a nested address that is itself filled field by
 * field. Province, city and district each come as an id and name pair with separate setters. Every
 * field is boxed or a reference, so anything not set stays null.
 */
package com.obtebex.purchasestore.goods.bean;

/**
 * Body of marketing/purchase/join: the activity goods joined and the delivery address.
 */
public class MarketingPurchaseJoinDTO {

    private Long activityGoodsId;
    private Long activityId;
    /**
     * Stored by reference, so changes to the AddressDTO after setAddress still show up in this
     * body.
     */
    private AddressDTO address;

    public void setActivityGoodsId(Long activityGoodsId) {
        this.activityGoodsId = activityGoodsId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public void setAddress(AddressDTO address) {
        this.address = address;
    }

    /**
     * Delivery address of the sign-up.
     */
    public static class AddressDTO {

        private String address;
        /**
         * Ids are boxed Longs and stay null when not set.
         */
        private Long cityId;
        /**
         * The names are set separately from their ids; nothing here keeps each pair consistent.
         */
        private String cityName;
        private Long districtId;
        private String districtName;
        /**
         * The phone is text, so leading zeros and separators are kept.
         */
        private String phone;
        private Long provinceId;
        private String provinceName;
        /**
         * A plain string with no check on length or content.
         */
        private String userName;

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCityId(Long cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setDistrictId(Long districtId) {
            this.districtId = districtId;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setProvinceId(Long provinceId) {
            this.provinceId = provinceId;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
