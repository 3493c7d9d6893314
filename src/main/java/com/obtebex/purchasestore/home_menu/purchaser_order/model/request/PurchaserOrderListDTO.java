/*
 * Adds the filters of a purchase order query to PageDTO's paging. Every field is a String with
 * only a setter, so the class never reads its values back, and any field left unset stays null.
 */
package com.obtebex.purchasestore.home_menu.purchaser_order.model.request;

import com.brarerix.api_base.model.request.PageDTO;

/**
 * Filter body of the purchase order page query; paging and keyword come from PageDTO.
 */
public class PurchaserOrderListDTO extends PageDTO {

    private String status;
    /**
     * timeEnum and year have separate setters, so nothing here keeps them consistent with each
     * other.
     */
    private String timeEnum;
    private String year;
    private String dataScope;
    private String identification;
    private String purchaseMethod;
    /**
     * payStatus, deliveryStatus and contractStatus are independent filters on the same order, and
     * each is a String code.
     */
    private String payStatus;
    private String deliveryStatus;
    private String contractStatus;
    /**
     * There are two time ranges, commit and approve, each with a begin and an end string. Nothing
     * checks their format or that the begin comes before the end.
     */
    private String commitBeginTime;
    private String commitEndTime;
    private String approveBeginTime;
    private String approveEndTime;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeEnum(String timeEnum) {
        this.timeEnum = timeEnum;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setDataScope(String dataScope) {
        this.dataScope = dataScope;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public void setPurchaseMethod(String purchaseMethod) {
        this.purchaseMethod = purchaseMethod;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public void setContractStatus(String contractStatus) {
        this.contractStatus = contractStatus;
    }

    public void setCommitBeginTime(String commitBeginTime) {
        this.commitBeginTime = commitBeginTime;
    }

    public void setCommitEndTime(String commitEndTime) {
        this.commitEndTime = commitEndTime;
    }

    public void setApproveBeginTime(String approveBeginTime) {
        this.approveBeginTime = approveBeginTime;
    }

    public void setApproveEndTime(String approveEndTime) {
        this.approveEndTime = approveEndTime;
    }
}
