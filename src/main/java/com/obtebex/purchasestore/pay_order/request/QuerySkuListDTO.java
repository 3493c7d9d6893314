/*
 * Groups three lists of string ids and one address id as a query; each list is stored and returned
 * by reference, and any field left unset stays null rather than becoming an empty list.
 */
package com.obtebex.purchasestore.pay_order.request;

import java.io.Serializable;
import java.util.List;

public class QuerySkuListDTO implements Serializable {
    private List<String> buyCartIds;
    /**
     * A separate field from buyCartIds despite the similar name; the two lists are never merged or
     * compared here.
     */
    private List<String> addBuycartIds;
    private List<String> demandItemIds;
    private String addressId;

    public List<String> getBuyCartIds() {
        return buyCartIds;
    }

    public void setBuyCartIds(List<String> buyCartIds) {
        this.buyCartIds = buyCartIds;
    }

    public List<String> getAddBuycartIds() {
        return addBuycartIds;
    }

    public void setAddBuycartIds(List<String> addBuycartIds) {
        this.addBuycartIds = addBuycartIds;
    }

    public List<String> getDemandItemIds() {
        return demandItemIds;
    }

    public void setDemandItemIds(List<String> demandItemIds) {
        this.demandItemIds = demandItemIds;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}
