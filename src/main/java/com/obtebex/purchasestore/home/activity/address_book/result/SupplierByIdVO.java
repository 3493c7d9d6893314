package com.obtebex.purchasestore.home.activity.address_book.result;

/**
 * Supplier found by searchSupplierById: its logo and score.
 */
public class SupplierByIdVO {
    private String logo;
    private String score;

    public String getLogo() {
        return logo;
    }

    public String getScore() {
        return score;
    }
}
