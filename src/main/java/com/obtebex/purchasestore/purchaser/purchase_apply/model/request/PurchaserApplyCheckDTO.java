/*
 * Packs one approval action: the relationId, a numeric approve status, an opinion text and a
 * picture reference. Accessors are direct and there is no validation.
 */
package com.obtebex.purchasestore.purchaser.purchase_apply.model.request;

import java.io.Serializable;

/**
 * 审批（同意/驳回）参数
 */
public class PurchaserApplyCheckDTO implements Serializable {

    private String relationId;
    /**
     * approveStatus is a primitive int, so it reads 0 when never set. This class defines no
     * constants for it and accepts any int.
     */
    private int approveStatus;
    private String approveOpinion;
    private String pictureUrl;

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getApproveOpinion() {
        return approveOpinion;
    }

    public void setApproveOpinion(String approveOpinion) {
        this.approveOpinion = approveOpinion;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
