package com.obtebex.purchasestore.home.activity.address_book.result;

/**
 * Answer of businessRel/isEachAdd: whether a business relation with the company exists (have), its id and the company id.
 */
public class IsEachVO {
    private Boolean have;
    private String relationId;
    private String companyId;

    public Boolean getHave() {
        return have;
    }

    public String getRelationId() {
        return relationId;
    }

    public String getCompanyId() {
        return companyId;
    }
}
