/*
 * Carries the filters for the purchase-need page query that PurchaNeedPresenter posts, on top of
 * whatever PageDTO holds. Every filter is a String except flag, which is a Boolean. The four
 * time-range fields have setters only.
 */
package com.obtebex.purchasestore.home_menu.purcha_need.model.request;

import com.brarerix.api_base.model.request.PageDTO;

public class PurchaNeedListDTO extends PageDTO {

    private String pendingApproveStatus;
    private String auditStatus;
    private String planWord;
    /**
     * The audit-end and submit time ranges are only written through setters; nothing in this class
     * reads them back.
     */
    private String strAuditEndTime;
    private String endAuditTime;
    private String strSubmitTime;
    private String endSubmitTime;
    /**
     * flag is public, unlike the other fields. Because it is a Boolean wrapper, isFlag returns
     * null until setFlag is called.
     */
    public Boolean flag;
    private String timeEnum;
    private String year;

    public String getPendingApproveStatus() {
        return pendingApproveStatus;
    }

    public void setPendingApproveStatus(String pendingApproveStatus) {
        this.pendingApproveStatus = pendingApproveStatus;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getPlanWord() {
        return planWord;
    }

    public void setPlanWord(String planWord) {
        this.planWord = planWord;
    }

    public void setStrAuditEndTime(String strAuditEndTime) {
        this.strAuditEndTime = strAuditEndTime;
    }

    public void setEndAuditTime(String endAuditTime) {
        this.endAuditTime = endAuditTime;
    }

    public void setStrSubmitTime(String strSubmitTime) {
        this.strSubmitTime = strSubmitTime;
    }

    public void setEndSubmitTime(String endSubmitTime) {
        this.endSubmitTime = endSubmitTime;
    }

    /**
     * Returns the wrapper unchanged, so a caller that unboxes it before any set would hit null.
     */
    public Boolean isFlag() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public String getTimeEnum() {
        return timeEnum;
    }

    public void setTimeEnum(String timeEnum) {
        this.timeEnum = timeEnum;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

}
