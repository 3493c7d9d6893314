/*
 * Wraps a single string value with a getter and setter; it is null until set.
 */
package com.obtebex.purchasestore.pay_order.result;

import java.io.Serializable;

public class QueryMyselfVO implements Serializable {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
