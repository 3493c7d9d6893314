/*
 * Holds a single text field, openName, for invoicing. It is null until set and Serializable, so it
 * can travel with other beans.
 */
package com.obtebex.purchasestore.purchaser.purchase_module.bean;

import java.io.Serializable;

/**
 * 开票信息
 */
public class PurchaseBillInfoBean implements Serializable {

    private String openName;

    public String getOpenName() {
        return openName;
    }

    public void setOpenName(String openName) {
        this.openName = openName;
    }
}
