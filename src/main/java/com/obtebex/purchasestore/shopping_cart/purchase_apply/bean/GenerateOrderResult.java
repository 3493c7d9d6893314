/*
 * Serializable holder for the result of generating an order: a main id, a total amount kept as a
 * String, a list of Long order ids and an offline flag, exposed through plain getters and setters.
 */
package com.obtebex.purchasestore.shopping_cart.purchase_apply.bean;

import java.io.Serializable;
import java.util.List;

public class GenerateOrderResult implements Serializable {

    /**
     * Primitive boolean, so it reads false when never set.
     */
    private boolean isOffline;
    private Long mainId;//总订单编号
    private String payTotalAmount;//总金额
    private List<Long> saasOrderIds;//子订单编号

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    public Long getMainId() {
        return mainId;
    }

    public void setMainId(Long mainId) {
        this.mainId = mainId;
    }

    public String getPayTotalAmount() {
        return payTotalAmount;
    }

    public void setPayTotalAmount(String payTotalAmount) {
        this.payTotalAmount = payTotalAmount;
    }

    public List<Long> getSaasOrderIds() {
        return saasOrderIds;
    }

    public void setSaasOrderIds(List<Long> saasOrderIds) {
        this.saasOrderIds = saasOrderIds;
    }
}
