/*
 * A read-only holder of registration fields for one company. Every value, including the capital
 * amounts and staff range, is a String, so values are shown as the server sends them, without
 * parsing.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

/**
 * Business registration details of one company (tianyancha normal info).
 */
public class CreditNomalBean {
    private String name;
    private String creditCode;
    /**
     * The regCapital and actualCapital fields are text, not numbers. Any formatting or arithmetic
     * would have to parse them first, and an absent field is null rather than 0.
     */
    private String regCapital;
    private String actualCapital;
    private String companyOrgType;
    private String legalPersonName;
    private String regStatus;
    private String regLocation;
    private String industry;
    private String staffNumRange;
    private String businessScope;

    public String getName() {
        return name;
    }

    public String getCreditCode() {
        return creditCode;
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

    public String getLegalPersonName() {
        return legalPersonName;
    }

    public String getRegStatus() {
        return regStatus;
    }

    public String getRegLocation() {
        return regLocation;
    }

    public String getIndustry() {
        return industry;
    }

    public String getStaffNumRange() {
        return staffNumRange;
    }

    public String getBusinessScope() {
        return businessScope;
    }
}
