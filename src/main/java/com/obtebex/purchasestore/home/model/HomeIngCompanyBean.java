/*
 * Pairs a company name with a total-money value. Both are strings that the setters store and the
 * getters return unchanged.
 */
package com.obtebex.purchasestore.home.model;

public class HomeIngCompanyBean {
    private String companyName;

    /**
     * Kept as text, so no numeric parsing or rounding happens in this class.
     */
    private String totalMoney;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }
}
