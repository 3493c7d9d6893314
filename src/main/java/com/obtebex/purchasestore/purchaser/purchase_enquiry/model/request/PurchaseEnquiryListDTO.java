/*
 * Request body for the enquiry list query: it adds status, tab, business type, type, and submit
 * and quote time-range filters to the paging fields inherited from PageDTO. Only getBusinessType
 * can be read back; the other fields reach the server through the object passed to post.
 */
package com.obtebex.purchasestore.purchaser.purchase_enquiry.model.request;

import com.brarerix.api_base.model.request.PageDTO;

public class PurchaseEnquiryListDTO extends PageDTO {
    /**
     * The int fields default to 0 when their setters are never called, while unset String filters
     * stay null.
     */
    private int businessType;
    private String quoteEndTime;
    private String quoteStartTime;
    private String status;
    private String submitEndTime;
    private String submitStartTime;
    private int tabEnum;
    private String type;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTabEnum(int tabEnum) {
        this.tabEnum = tabEnum;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setSubmitStartTime(String submitStartTime) {
        this.submitStartTime = submitStartTime;
    }

    public void setSubmitEndTime(String submitEndTime) {
        this.submitEndTime = submitEndTime;
    }

    public void setQuoteEndTime(String quoteEndTime) {
        this.quoteEndTime = quoteEndTime;
    }

    public void setQuoteStartTime(String quoteStartTime) {
        this.quoteStartTime = quoteStartTime;
    }

    public void setType(String type) {
        this.type = type;
    }
}
