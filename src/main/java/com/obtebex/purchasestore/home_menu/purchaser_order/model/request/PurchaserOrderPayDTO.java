/*
 * Holds the request fields for paying purchaser orders: one id or a list of ids, plus string
 * fields for the pay type, method and way and an aggregate value. It only has plain getters and
 * setters, with no checks or defaults.
 */
package com.obtebex.purchasestore.home_menu.purchaser_order.model.request;

import java.util.List;

public class PurchaserOrderPayDTO {

    /**
     * Both this single id and the list in needPayIds can be set at once, and this class does not
     * check or reconcile them.
     */
    private String needPayId;
    private String payType;
    private String payMethod;
    private String payWay;
    /**
     * 批量支付的id集合
     */
    private List<String> needPayIds;
    private String aggregate;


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

    /**
     * Keeps the caller's list reference as passed, so later changes to that list show through the
     * getter.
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
