/*
 * Holds an id and name pair for an organization entry and is read-only.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.model.result;

/**
 * 用户所在部门
 */
public class SupplierInfoOrgVO {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
