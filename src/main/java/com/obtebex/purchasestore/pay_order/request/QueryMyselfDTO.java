/*
 * Holds a single string, setType, with a getter and setter.
 */
package com.obtebex.purchasestore.pay_order.request;

public class QueryMyselfDTO {
    private String setType;

    public String getSetType() {
        return setType;
    }

    public void setSetType(String setType) {
        this.setType = setType;
    }

}
