package com.obtebex.purchasestore.home.activity.address_book.my_company_fragment.result;

/**
 * One breadcrumb entry of the company structure trail: the company or department id, name and logo.
 */
public class CompanyInfoVO {
    private String id;
    private String teamName;
    private String teamLogo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }
}
