/*
 * Holds three order counts: waiting for evaluation, receipt and sending, each a nullable Integer.
 * Summing them, for example 2 + 0 + 5 = 7, works only when all three are set, because unboxing a
 * null throws.
 */
package com.obtebex.purchasestore.home.model.result;

public class PurchaseOrderNumVO {
    private Integer waitEvaluation;
    private Integer waitReceive;
    private Integer waitSend;

    public PurchaseOrderNumVO() {
    }

    public Integer getWaitEvaluation() {
        return this.waitEvaluation;
    }

    public void setWaitEvaluation(Integer waitEvaluation) {
        this.waitEvaluation = waitEvaluation;
    }

    public Integer getWaitReceive() {
        return this.waitReceive;
    }

    public void setWaitReceive(Integer waitReceive) {
        this.waitReceive = waitReceive;
    }

    public Integer getWaitSend() {
        return this.waitSend;
    }

    public void setWaitSend(Integer waitSend) {
        this.waitSend = waitSend;
    }
}
