package com.obtebex.purchasestore.home.activity.address_book.request;

/**
 * Request of searchSupplierById: the company id of the supplier to look up.
 */
public class SupplierByIdDTO {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
