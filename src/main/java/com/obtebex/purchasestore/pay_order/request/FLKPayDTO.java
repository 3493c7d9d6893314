/*
 * Mutable payment request body made only of string settings plus one list of need-pay ids. The
 * settings cover pay way, method, mode, scan payment type, two redirect page URLs, a QR code width
 * and an aggregate value. Every field has a plain getter and setter with no checks. Because it is
 * Serializable, it can be put into an Intent extra or Bundle, provided the list it holds is
 * serializable too.
 */
package com.obtebex.purchasestore.pay_order.request;

import java.io.Serializable;
import java.util.List;

public class FLKPayDTO implements Serializable {
    private String aggregate;
    private String payWay;
    private String scanPaymentType;
    private String payMethod;
    private String cancelPayRedirectPageURL;
    /**
     * The setter keeps the caller's list itself and the getter hands back that same list. A change
     * made through either reference is seen through the other.
     */
    private List<String> needPayIds;
    private String redirectPageURL;
    /**
     * The width is kept as a String like every other scalar here, so any numeric conversion is up
     * to the code that reads it.
     */
    private String qrCodeWidth;
    private String payMode;

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getScanPaymentType() {
        return scanPaymentType;
    }

    public void setScanPaymentType(String scanPaymentType) {
        this.scanPaymentType = scanPaymentType;
    }

    public String getCancelPayRedirectPageURL() {
        return cancelPayRedirectPageURL;
    }

    public void setCancelPayRedirectPageURL(String cancelPayRedirectPageURL) {
        this.cancelPayRedirectPageURL = cancelPayRedirectPageURL;
    }

    public String getRedirectPageURL() {
        return redirectPageURL;
    }

    public void setRedirectPageURL(String redirectPageURL) {
        this.redirectPageURL = redirectPageURL;
    }

    public String getQrCodeWidth() {
        return qrCodeWidth;
    }

    public void setQrCodeWidth(String qrCodeWidth) {
        this.qrCodeWidth = qrCodeWidth;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getAggregate() {
        return aggregate;
    }

    public void setAggregate(String aggregate) {
        this.aggregate = aggregate;
    }

    public List<String> getNeedPayIds() {
        return needPayIds;
    }

    public void setNeedPayIds(List<String> needPayIds) {
        this.needPayIds = needPayIds;
    }

}
