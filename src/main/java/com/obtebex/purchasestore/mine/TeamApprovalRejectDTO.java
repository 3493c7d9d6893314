package com.obtebex.purchasestore.mine;

/**
 * Id of the join request to reject.
 */
public class TeamApprovalRejectDTO {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
