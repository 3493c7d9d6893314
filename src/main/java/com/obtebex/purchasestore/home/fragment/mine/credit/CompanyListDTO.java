package com.obtebex.purchasestore.home.fragment.mine.credit;

/**
 * List query by company name or keyword; size -1 asks for every record.
 */
public class CompanyListDTO {

    private int size;
    private String companyName;
    private String keyword;

    public void setSize(int size) {
        this.size = size;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
