/*
 * Wraps a list of order ids as Long values; a null list and an empty list stay distinct.
 */
package com.obtebex.purchasestore.order.bean;

import java.io.Serializable;
import java.util.List;

public class UrgePaymentDTO implements Serializable {
    private List<Long> orderIds;

    public List<Long> getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(List<Long> orderIds) {
        this.orderIds = orderIds;
    }
}
