/*
 * Holds one approval flag that defaults to false. The setter name drops the field's is-prefix.
 */
package com.obtebex.purchasestore.home.model.result;

public class PurchaseContractSignVO {
    private boolean isApprove;

    public PurchaseContractSignVO() {
    }

    public boolean isApprove() {
        return this.isApprove;
    }

    public void setApprove(boolean approve) {
        this.isApprove = approve;
    }
}
