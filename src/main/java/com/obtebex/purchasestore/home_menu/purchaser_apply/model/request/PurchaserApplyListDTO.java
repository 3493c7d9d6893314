/*
 * Adds the filters of a purchase apply query to PageDTO's paging. The class has only setters, so
 * it never reads its own fields.
 */
package com.obtebex.purchasestore.home_menu.purchaser_apply.model.request;

import com.brarerix.api_base.model.request.PageDTO;

/**
 * Filter body of the purchase apply page query; paging and keywords come from PageDTO.
 */
public class PurchaserApplyListDTO extends PageDTO {

    /**
     * status, type and model are Strings, so numeric codes must be passed as text.
     */
    private String status;
    private String type;
    private String model;
    private String tabEnum;
    /**
     * Nothing here checks the format of the submit time bounds or that the start precedes the end.
     */
    private String submitStartTime;
    private String submitEndTime;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setTabEnum(String tabEnum) {
        this.tabEnum = tabEnum;
    }

    public void setSubmitStartTime(String submitStartTime) {
        this.submitStartTime = submitStartTime;
    }

    public void setSubmitEndTime(String submitEndTime) {
        this.submitEndTime = submitEndTime;
    }
}
