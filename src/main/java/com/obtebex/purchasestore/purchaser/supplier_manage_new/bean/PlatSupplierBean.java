/*
 * Holds one platform supplier organization, with its team, the person on duty, a review status and
 * a review remark, and is read-only.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage_new.bean;

/**
 * 平台供应商
 */
public class PlatSupplierBean {
    private String supplierOrgId;
    private String supplierOrgName;
    private String supplierTeamId;
    private String supplierDutyName;
    private String supplierDutyPhone;
    /**
     * status is boxed, so a supplier with no status reads as null rather than 0, and unboxing it
     * without a check throws NullPointerException.
     */
    private Integer status;
    private String auditRemark;

    public String getSupplierOrgId() {
        return supplierOrgId;
    }

    public String getSupplierOrgName() {
        return supplierOrgName;
    }

    public String getSupplierTeamId() {
        return supplierTeamId;
    }

    public String getSupplierDutyName() {
        return supplierDutyName;
    }

    public String getSupplierDutyPhone() {
        return supplierDutyPhone;
    }

    public Integer getStatus() {
        return status;
    }

    public String getAuditRemark() {
        return auditRemark;
    }
}
