/*
 * Holds a single address-info id string, read and written through a plain getter and setter.
 */
package com.obtebex.purchasestore.shopping_cart;

public class AddressIdBean {

    private String addressInfoId;

    public String getAddressInfoId() {
        return addressInfoId;
    }

    public void setAddressInfoId(String addressInfoId) {
        this.addressInfoId = addressInfoId;
    }
}
