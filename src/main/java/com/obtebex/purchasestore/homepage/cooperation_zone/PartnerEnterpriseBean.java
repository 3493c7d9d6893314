/*
 * One customer enterprise bound to the partner, read-only. Amounts are doubles, and the status
 * comes both as a number and as a display name.
 */
package com.obtebex.purchasestore.homepage.cooperation_zone;

/**
 * One customer enterprise bound to the partner.
 */
public class PartnerEnterpriseBean {

    private String customerCompanyName;
    private String customerContact;
    private String createTime;
    /**
     * Primitive doubles read 0.0 when absent; they are binary floats, so exact money sums can show
     * rounding.
     */
    private double dealAmount;
    private double bindingIncomeAmount;
    /**
     * Kept next to statusName, so the code and its display text come separately and nothing here
     * keeps them in step.
     */
    private int status;
    private String statusName;

    public String getCustomerCompanyName() {
        return customerCompanyName;
    }

    public String getCustomerContact() {
        return customerContact;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getDealAmount() {
        return dealAmount;
    }

    public double getBindingIncomeAmount() {
        return bindingIncomeAmount;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }
}
