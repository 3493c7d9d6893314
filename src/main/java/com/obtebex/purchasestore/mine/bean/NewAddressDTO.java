/*
 * Collects one delivery address as plain strings for a request body. Each region level, from
 * country down to area, is carried twice: once as an id and once as a display name, and nothing
 * here checks that the two agree. The class has only setters and every field is private, so the
 * values can leave the object only through reflection, as a serializer does. Any field that is
 * never set stays null.
 */
package com.obtebex.purchasestore.mine.bean;

/**
 * Delivery address to add or update.
 */
public class NewAddressDTO {

    private String id;
    private String userId;
    private String userName;
    private String phone;
    /**
     * The id and name setters for each region are independent, so setting one never fills or
     * clears the other.
     */
    private String countryId;
    private String countryName;
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String areaId;
    private String areaName;
    private String areaAddress;
    private String address;
    private String isDefault;

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaAddress(String areaAddress) {
        this.areaAddress = areaAddress;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
