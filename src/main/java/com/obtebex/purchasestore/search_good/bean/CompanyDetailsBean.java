package com.obtebex.purchasestore.search_good.bean;

/**
 * Store company (org/queryOrgDetails): name and logo.
 */
public class CompanyDetailsBean {

    private String logo;
    private String name;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }
}
