/*
 * Holds an order id and a free-text reason, both as strings. It is Serializable, so it can travel
 * as an Intent extra or a Bundle value.
 */
package com.obtebex.purchasestore.order;

import java.io.Serializable;

public class RejectCreditDTO implements Serializable {
    private String orderId;
    private String reason;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
