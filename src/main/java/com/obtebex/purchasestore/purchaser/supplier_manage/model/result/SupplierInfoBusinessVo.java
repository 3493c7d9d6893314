/*
 * Holds a supplier's business-registration record for display. It has no setters, so its values
 * come from something that sets the fields directly, and callers only read them.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.model.result;

/**
 * 供应商工商信息
 */
public class SupplierInfoBusinessVo {
    private String legalPersonName;
    /**
     * Registered capital is kept as text, so it has to be parsed before any numeric comparison.
     */
    private String regCapital;
    private String regLocation;
    private String regNumber;
    private String orgNumber;
    private String creditCode;
    private String regInstitute;
    private String regStatus;
    /**
     * The start and end of the business term are strings. Nothing here parses them, orders them or
     * fills in a missing end.
     */
    private String fromTime;
    private String toTime;
    private String companyOrgType;
    private String industry;
    private String businessScope;

    public String getLegalPersonName() {
        return legalPersonName;
    }

    public String getRegCapital() {
        return regCapital;
    }

    public String getRegLocation() {
        return regLocation;
    }

    public String getRegNumber() {
        return regNumber;
    }

    public String getOrgNumber() {
        return orgNumber;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public String getRegInstitute() {
        return regInstitute;
    }

    public String getRegStatus() {
        return regStatus;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public String getCompanyOrgType() {
        return companyOrgType;
    }

    public String getIndustry() {
        return industry;
    }

    public String getBusinessScope() {
        return businessScope;
    }
}
