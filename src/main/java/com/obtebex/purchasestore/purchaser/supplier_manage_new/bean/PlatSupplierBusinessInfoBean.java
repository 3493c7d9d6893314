/*
 * Holds a platform supplier's business-registration details, with the time values stored as
 * numbers rather than text. It is read-only, and the mix of primitive and boxed fields decides
 * whether a missing value shows up as 0 or as null.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage_new.bean;

/**
 * 平台供应商工商信息
 */
public class PlatSupplierBusinessInfoBean {
    private String creditCode;
    private String legalPersonName;
    /**
     * estiblishTime and fromTime are primitive longs, so when they are missing they read as 0,
     * which looks the same as a real value of 0.
     */
    private long estiblishTime;
    private String regStatus;
    private String regCapital;
    private String actualCapital;
    private String companyOrgType;
    private String industry;
    private String taxNumber;
    private String orgNumber;
    private String regNumber;
    private long fromTime;
    /**
     * toTime is boxed, so null can mark a term with no recorded end, while a set value is a number
     * like fromTime.
     */
    private Long toTime;
    private String city;
    private String district;
    private String regInstitute;
    /**
     * The staff count is a primitive int, so an unknown count reads as 0.
     */
    private int socialStaffNum;
    private String regLocation;
    private String businessScope;

    public String getCreditCode() {
        return creditCode;
    }

    public String getLegalPersonName() {
        return legalPersonName;
    }

    public long getEstiblishTime() {
        return estiblishTime;
    }

    public String getRegStatus() {
        return regStatus;
    }

    public String getRegCapital() {
        return regCapital;
    }

    public String getActualCapital() {
        return actualCapital;
    }

    public String getCompanyOrgType() {
        return companyOrgType;
    }

    public String getIndustry() {
        return industry;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public String getOrgNumber() {
        return orgNumber;
    }

    public String getRegNumber() {
        return regNumber;
    }

    public long getFromTime() {
        return fromTime;
    }

    public Long getToTime() {
        return toTime;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getRegInstitute() {
        return regInstitute;
    }

    public int getSocialStaffNum() {
        return socialStaffNum;
    }

    public String getRegLocation() {
        return regLocation;
    }

    public String getBusinessScope() {
        return businessScope;
    }
}
