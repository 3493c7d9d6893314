/*
 * Carries one approval decision: the id of the record it relates to, a status, an opinion text and
 * a picture URL. Every field is a String, so the status travels in whatever text form the caller
 * sets, and any unset field stays null. Being Serializable lets it be stored in an Intent or a
 * Bundle.
 */
package com.obtebex.purchasestore.order.bean;

import java.io.Serializable;

public class ApproveCheckDTO implements Serializable {
    private String relationId;
    private String approveStatus;
    private String approveOpinion;
    private String pictureUrl;

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(String approveStatus) {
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
