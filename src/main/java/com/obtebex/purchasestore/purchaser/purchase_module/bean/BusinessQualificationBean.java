/*
 * Carries one row of a supplier qualification list: an id, a company name, a creation time kept as
 * text and a status code. Every field is a boxed or reference type, so each reads null until set.
 */
package com.obtebex.purchasestore.purchaser.purchase_module.bean;

import java.io.Serializable;

/**
 * 供应商资质审核列表项
 */
public class BusinessQualificationBean implements Serializable {

    private Long businessId;
    private String companyName;
    private String createTime;
    /**
     * status is an Integer, so a missing value is null, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer status;

    public Long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(Long businessId) {
        this.businessId = businessId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
