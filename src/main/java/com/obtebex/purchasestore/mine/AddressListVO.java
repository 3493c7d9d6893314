/*
 * Carries one address row for display; only the default flag can be changed through the class,
 * which lets a caller move the default mark locally.
 */
package com.obtebex.purchasestore.mine;

/**
 * One delivery address of the addressInfo/queryPage list; isDefault 1 marks the default.
 */
public class AddressListVO {

    private String id;
    private String userName;
    private String phone;
    private String areaAddress;
    private String address;
    /**
     * Primitive int, so a row never given a value reads 0, which is not the default mark.
     */
    private int isDefault;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAreaAddress() {
        return areaAddress;
    }

    public String getAddress() {
        return address;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
