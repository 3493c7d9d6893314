/*
 * Holds the fields of an order payment request: one pending-payment id, a list of pending-payment
 * ids, pay method, pay way and an aggregate string. Each field has a plain getter and setter with
 * no checks, and nothing here decides which of the single id or the list is used.
 */
package com.brarerix.api_base.base.web_view.model.request;

import java.util.List;

public class CopeOrderPayDTO {
    /**
     * 待支付id
     */
    private String needPayId;

    /**
     * 支付方式
     */
    private String payMethod;

    /**
     * 支付途径
     */
    private String payWay;

    //待支付id
    private List<String> needPayIds;
    private String aggregate;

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

    /**
     * Stores the caller's list reference as given, so later changes to that list show through this
     * object.
     */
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
