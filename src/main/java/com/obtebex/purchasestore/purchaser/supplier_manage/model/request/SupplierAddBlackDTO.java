/*
 * Holds an id and a removal reason for a request body, with plain getters and setters and no
 * checks on either value.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.model.request;

public class SupplierAddBlackDTO  {
    private String id;
    private String removeReason;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemoveReason() {
        return removeReason;
    }

    public void setRemoveReason(String removeReason) {
        this.removeReason = removeReason;
    }
}
