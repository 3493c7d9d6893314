/*
 * Plain data holder for a payment request: a list of ids and a single id, an aggregate string, pay
 * type, method and way as strings, and a no-password flag. It has no logic; each field has a plain
 * getter and setter.
 */
package com.obtebex.purchasestore.order;

import java.util.List;

public class PurchaserOrderPay2DTO {
    /**
     * Both a list of ids and a single id can be set; nothing here checks which one is filled or
     * whether both are.
     */
    private List<String> needPayIds;
    private String aggregate;
    private String needPayId;
    /**
     * payMethod : pay
     * payType : 1
     * payWay :
     * noPwd : false
     */
    private String payType;
    private String payMethod;
    private String payWay;
    /**
     * A primitive boolean, so it is false unless set and never null, unlike the String fields.
     */
    private boolean noPwd;

    public boolean isNoPwd() {
        return noPwd;
    }

    public void setNoPwd(boolean noPwd) {
        this.noPwd = noPwd;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getNeedPayId() {
        return needPayId;
    }

    public void setNeedPayId(String needPayId) {
        this.needPayId = needPayId;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public List<String> getNeedPayIds() {
        return needPayIds;
    }

    public void setNeedPayIds(List<String> needPayIds) {
        this.needPayIds = needPayIds;
    }

    public String getAggregate() {
        return aggregate;
    }

    public void setAggregate(String aggregate) {
        this.aggregate = aggregate;
    }
}
