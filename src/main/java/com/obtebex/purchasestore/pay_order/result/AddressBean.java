/*
 * Holds one postal address record: owner ids for user, company and team, a contact name and phone,
 * and for each of four regional levels (province, city, area, country) an id paired with a name,
 * plus two free-text address strings and a default flag. All values are Strings with plain
 * accessors and no checks, so the class does not keep an id and its name consistent; setting
 * provinceId leaves provinceName as it was. OrderConfirmAddressBean wraps a list of these records.
 */
package com.obtebex.purchasestore.pay_order.result;

import java.io.Serializable;

public class AddressBean implements Serializable {
    /**
     * The record's own id, separate from the userId, companyId and teamId owner fields below.
     */
    private String id;
    private String userId;
    private String companyId;
    private String teamId;
    private String userName;
    private String phone;
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String areaId;
    private String areaName;
    private String countryId;
    private String countryName;
    /**
     * areaAddress and address are independent strings; neither is derived from the region names
     * above, and nothing in this class combines them.
     */
    private String areaAddress;
    private String address;
    /**
     * The default flag is a String, not a boolean, so it is compared as text; the class defines no
     * allowed values for it, and an unset flag is null.
     */
    private String isDefault;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getAreaAddress() {
        return areaAddress;
    }

    public void setAreaAddress(String areaAddress) {
        this.areaAddress = areaAddress;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
