/*
 * Carries the filters of a supplier evaluation list request on top of the paging fields inherited
 * from PageDTO. The filters are a supplier id, an evaluation status, and four str/end pairs that
 * bound submit time and the delivery, server and quality scores. Every value is a string, so no
 * parsing, format or range check happens here, and a null field is simply left unset.
 */
package com.obtebex.purchasestore.purchaser.supplier_manage.model.request;

import com.brarerix.api_base.model.request.PageDTO;

/**
 * Extending PageDTO lets one object carry both the paging fields and these filters.
 */
public class SupplierEvaluateListDTO extends PageDTO {
    private String supplierId;
    private String purchaseEvaluateStatus;
    /**
     * Submit time range as a str/end pair. Either side may stay null, and nothing here checks that
     * the str value comes before the end value.
     */
    private String strSubmitTime;
    private String endSubmitTime;

    /**
     * Delivery score range held as text. A str value such as "4" above an end value of "2" is not
     * rejected here.
     */
    private String strDeliveryScore;
    private String endDeliveryScore;

    /**
     * Server score range, with the same str/end rules as the delivery pair.
     */
    private String strServerScore;
    private String endServerScore;

    /**
     * Quality score range, again two independent strings with no ordering enforced.
     */
    private String strQualityScore;
    private String endQualityScore;

    public String getPurchaseEvaluateStatus() {
        return purchaseEvaluateStatus;
    }

    public void setPurchaseEvaluateStatus(String purchaseEvaluateStatus) {
        this.purchaseEvaluateStatus = purchaseEvaluateStatus;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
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

    public String getStrDeliveryScore() {
        return strDeliveryScore;
    }

    public void setStrDeliveryScore(String strDeliveryScore) {
        this.strDeliveryScore = strDeliveryScore;
    }

    public String getEndDeliveryScore() {
        return endDeliveryScore;
    }

    public void setEndDeliveryScore(String endDeliveryScore) {
        this.endDeliveryScore = endDeliveryScore;
    }

    public String getStrServerScore() {
        return strServerScore;
    }

    public void setStrServerScore(String strServerScore) {
        this.strServerScore = strServerScore;
    }

    public String getEndServerScore() {
        return endServerScore;
    }

    public void setEndServerScore(String endServerScore) {
        this.endServerScore = endServerScore;
    }

    public String getStrQualityScore() {
        return strQualityScore;
    }

    public void setStrQualityScore(String strQualityScore) {
        this.strQualityScore = strQualityScore;
    }

    public String getEndQualityScore() {
        return endQualityScore;
    }

    public void setEndQualityScore(String endQualityScore) {
        this.endQualityScore = endQualityScore;
    }
}
