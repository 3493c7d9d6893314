/*
 * Holds a single apply identifier as a string, which is null until the setter runs.
 */
package com.obtebex.purchasestore.home.model.result;

public class BusinessDetailVO {
    private String applyId;

    public BusinessDetailVO() {
    }

    public String getApplyId() {
        return this.applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }
}
