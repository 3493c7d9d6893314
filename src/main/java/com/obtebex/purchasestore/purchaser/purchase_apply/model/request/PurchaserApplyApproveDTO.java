/*
 * Wraps one relation id, which only the constructor sets.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.model.request;

public class PurchaserApplyApproveDTO {
    private String relationId;

    public PurchaserApplyApproveDTO(String relationId) {
        this.relationId = relationId;
    }

}
