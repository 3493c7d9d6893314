/*
 * Holds three strings, an order id, an approving user id and a reason, each with a plain getter
 * and setter; nothing is checked, so any of them may be null or empty when the object is sent on.
 */
package com.obtebex.purchasestore.pay_order.request;

import java.io.Serializable;

public class NeedCreditDTO implements Serializable {
    private String orderId;
    private String approveUserId;
    private String reason;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getApproveUserId() {
        return approveUserId;
    }

    public void setApproveUserId(String approveUserId) {
        this.approveUserId = approveUserId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
