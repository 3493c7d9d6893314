/*
 * Serializable holder for two lists of string ids, needPayIds and shopOrderIds, plus a title.
 */
package com.obtebex.purchasestore.pay_order.result;

import java.io.Serializable;
import java.util.List;

public class ToPayOrderVO implements Serializable {
    private List<String> needPayIds;
    private List<String> shopOrderIds;
    private String title;


    public List<String> getNeedPayIds() {
        return needPayIds;
    }

    /**
     * Stores the caller's list itself, so changes made to it afterwards are visible through
     * getNeedPayIds; setShopOrderIds behaves the same way.
     */
    public void setNeedPayIds(List<String> needPayIds) {
        this.needPayIds = needPayIds;
    }

    public List<String> getShopOrderIds() {
        return shopOrderIds;
    }

    public void setShopOrderIds(List<String> shopOrderIds) {
        this.shopOrderIds = shopOrderIds;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
