/*
 * Holds three purchase-order counts: waiting for approval, waiting for commit and waiting for
 * delivery. Each is a boxed Integer that starts null, so a sum such as waitApproval + waitCommit
 * throws NullPointerException on unboxing if either is unset.
 */
package com.obtebex.purchasestore.home.model.result;

public class PurchaseOrderInfoNumVO {
    private Integer waitApproval;
    private Integer waitCommit;
    private Integer waitDeliver;

    public PurchaseOrderInfoNumVO() {
    }

    public Integer getWaitApproval() {
        return this.waitApproval;
    }

    public void setWaitApproval(Integer waitApproval) {
        this.waitApproval = waitApproval;
    }

    public Integer getWaitCommit() {
        return this.waitCommit;
    }

    public void setWaitCommit(Integer waitCommit) {
        this.waitCommit = waitCommit;
    }

    public Integer getWaitDeliver() {
        return this.waitDeliver;
    }

    public void setWaitDeliver(Integer waitDeliver) {
        this.waitDeliver = waitDeliver;
    }
}
