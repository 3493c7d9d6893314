/*
 * Request body for the purchase process list: paging comes from PageDTO, and this class adds tab,
 * status, type, model and two time ranges. It has setters only, so callers fill it and send it
 * without reading it back.
 */
package com.obtebex.purchasestore.home_menu.purchaser_process.request;

import com.brarerix.api_base.model.request.PageDTO;

/**
 * Filter body of the purchase process page query; paging and keywords come from PageDTO.
 */
public class PurchaserProcessListDTO extends PageDTO {

    /**
     * A primitive boolean, so a request that never calls setProcess sends false.
     */
    private boolean process;
    private String tabEnum;
    private String status;
    private String type;
    private String model;
    /**
     * The time bounds are plain strings, and no format or start-before-end order is checked here;
     * the caller must supply values in the form the receiver expects.
     */
    private String submitStartTime;
    private String submitEndTime;
    private String approveStartTime;
    private String approveEndTime;

    public void setProcess(boolean process) {
        this.process = process;
    }

    public void setTabEnum(String tabEnum) {
        this.tabEnum = tabEnum;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSubmitStartTime(String submitStartTime) {
        this.submitStartTime = submitStartTime;
    }

    public void setSubmitEndTime(String submitEndTime) {
        this.submitEndTime = submitEndTime;
    }

    public void setApproveStartTime(String approveStartTime) {
        this.approveStartTime = approveStartTime;
    }

    public void setApproveEndTime(String approveEndTime) {
        this.approveEndTime = approveEndTime;
    }
}
