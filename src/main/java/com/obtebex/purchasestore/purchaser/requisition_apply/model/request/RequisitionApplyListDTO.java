/*
 * Carries the filter values for a paged list query on top of the paging fields inherited from
 * PageDTO: an audit status, plus start and end bounds for submit time and for audit time. All five
 * are plain strings that are stored and returned as given, with no parsing, checking or defaults,
 * so any format rules rest with whoever fills or reads them.
 */
package com.obtebex.purchasestore.purchaser.requisition_apply.model.request;

import com.brarerix.api_base.model.request.PageDTO;

public class RequisitionApplyListDTO extends PageDTO {

    private String auditStatus;
    private String strSubmitTime;
    private String endSubmitTime;
    private String strAuditEndTime;
    private String endAuditTime;


    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getStrSubmitTime() {
        return strSubmitTime;
    }

    public void setStrSubmitTime(String strSubmitTime) {
        this.strSubmitTime = strSubmitTime;
    }

    public String getEndSubmitTime() {
        return endSubmitTime;
    }

    public void setEndSubmitTime(String endSubmitTime) {
        this.endSubmitTime = endSubmitTime;
    }

    public String getStrAuditEndTime() {
        return strAuditEndTime;
    }

    public void setStrAuditEndTime(String strAuditEndTime) {
        this.strAuditEndTime = strAuditEndTime;
    }

    public String getEndAuditTime() {
        return endAuditTime;
    }

    public void setEndAuditTime(String endAuditTime) {
        this.endAuditTime = endAuditTime;
    }
}
