/*
 * Read-only registration record: every value, including capital and dates, is a String returned
 * unchanged, and the class has no setters or parsing.
 */
package com.obtebex.purchasestore.mine;

/**
 * Registered company information shown on the edit screen.
 */
public class TeamOrgInfoVO {

    private String legalPersonName;
    /**
     * Capital is text, so any numeric comparison needs parsing and handling of empty or
     * non-numeric values.
     */
    private String regCapital;
    private String regLocation;
    private String regNumber;
    private String orgNumber;
    private String creditCode;
    private String regInstitute;
    /**
     * Tags come as one string; the class does not split them into separate labels.
     */
    private String tags;
    /**
     * A time held as text; no date format is fixed or checked here.
     */
    private String fromTime;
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

    public String getTags() {
        return tags;
    }

    public String getFromTime() {
        return fromTime;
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
