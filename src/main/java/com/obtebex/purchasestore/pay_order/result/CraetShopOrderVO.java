/*
 * Serializable result carrying an order's mainId, its payTotalAmount as a string and a Boolean
 * isOffline flag, each behind a plain getter and setter.
 */
package com.obtebex.purchasestore.pay_order.result;

import java.io.Serializable;

public class CraetShopOrderVO implements Serializable {
    private String mainId;
    private String payTotalAmount;
    private Boolean isOffline;



    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getPayTotalAmount() {
        return payTotalAmount;
    }

    public void setPayTotalAmount(String payTotalAmount) {
        this.payTotalAmount = payTotalAmount;
    }

    /**
     * Named getOffline rather than getIsOffline, so bean-style introspection reports the property
     * as offline.
     */
    public Boolean getOffline() {
        return isOffline;
    }

    public void setOffline(Boolean offline) {
        isOffline = offline;
    }
}
