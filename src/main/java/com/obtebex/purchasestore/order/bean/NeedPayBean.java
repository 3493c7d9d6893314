/*
 * Holds the data for a payment request: a list of string IDs, a list of shop order IDs as longs,
 * and a title. Each setter stores the reference it is given as is, and each getter returns that
 * same reference.
 */
package com.obtebex.purchasestore.order.bean;

import java.util.List;

/**
 * @package com.obtebex.purchasestore.order.bean
 */
public class NeedPayBean {
    private List<String> needPayIds;
    private List<Long> shopOrderIds;
    private String title;

    public List<String> getNeedPayIds() {
        return needPayIds;
    }

    public void setNeedPayIds(List<String> needPayIds) {
        this.needPayIds = needPayIds;
    }

    public List<Long> getShopOrderIds() {
        return shopOrderIds;
    }

    public void setShopOrderIds(List<Long> shopOrderIds) {
        this.shopOrderIds = shopOrderIds;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
