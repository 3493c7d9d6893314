/*
 * Holds an id and name for one supplier organization that can be chosen, and is read-only.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage_new.bean;

/**
 * 可选供应商组织
 */
public class SupplierOrgBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
