/*
 * Holds one entry in the purchaser's own supplier list, with the supplier organization, a link,
 * phone, address and the person on duty. It is Serializable and has getters only, so its values
 * are set by direct field access and survive Java serialization as they are.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage_new.bean;

import java.io.Serializable;

/**
 * 我的供应商（供应商管理记录）
 */
public class SupplierInfoBean implements Serializable {
    private String id;
    private String supplierOrgId;
    private String supplierOrgName;
    private String supplierLink;
    private String supplierPhone;
    private String supplierAddr;
    private String dutyName;

    public String getId() {
        return id;
    }

    public String getSupplierOrgId() {
        return supplierOrgId;
    }

    public String getSupplierOrgName() {
        return supplierOrgName;
    }

    public String getSupplierLink() {
        return supplierLink;
    }

    public String getSupplierPhone() {
        return supplierPhone;
    }

    public String getSupplierAddr() {
        return supplierAddr;
    }

    public String getDutyName() {
        return dutyName;
    }
}
