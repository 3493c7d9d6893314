/*
 * Holds one invited supplier as just its company name. The single field is null until set, and the
 * class is Serializable.
 */
package com.obtebex.purchasestore.purchaser.purchase_module.bean;

import java.io.Serializable;

/**
 * 邀请的供应商
 */
public class PurchaseInviteSupplierBean implements Serializable {

    private String companyName;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
