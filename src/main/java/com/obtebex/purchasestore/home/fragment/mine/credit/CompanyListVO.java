package com.obtebex.purchasestore.home.fragment.mine.credit;

/**
 * A company row of the name search (tianyancha search) and the company list.
 */
public class CompanyListVO {
    private String id;
    private String name;
    private String estiblishTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEstiblishTime() {
        return estiblishTime;
    }
}
