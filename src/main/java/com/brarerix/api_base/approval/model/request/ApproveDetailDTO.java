package com.brarerix.api_base.approval.model.request;

/**
 * Query body for an approval flow's detail: the flow id and the business record it belongs to.
 */
public class ApproveDetailDTO {
    private String id;
    private String relationId;

    public void setId(String id) {
        this.id = id;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }
}
