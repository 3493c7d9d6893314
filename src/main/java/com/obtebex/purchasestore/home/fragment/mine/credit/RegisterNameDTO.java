package com.obtebex.purchasestore.home.fragment.mine.credit;

/**
 * Asks whether a company name can still be registered as a direct-sale company.
 */
public class RegisterNameDTO {
    private String companyName;

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
