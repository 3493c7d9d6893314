/*
 * Mutable holder of seven string fields describing a payment choice and the business id it applies
 * to. Each field has a getter and setter, with no checks or defaults, so unset fields stay null.
 * Unlike FLKPayDTO, it is not Serializable.
 */
package com.obtebex.purchasestore.pay_order.request;

public class PayQuotingFeeDTO {

    private String payWay;
    private String payMethod;
    private String payType;
    /**
     * A separate field from payWay; setting one never changes the other.
     */
    private String businessPayWay;
    private String payMode;
    private String scanPaymentType;
    private String businessId;

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getBusinessPayWay() {
        return businessPayWay;
    }

    public void setBusinessPayWay(String businessPayWay) {
        this.businessPayWay = businessPayWay;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getScanPaymentType() {
        return scanPaymentType;
    }

    public void setScanPaymentType(String scanPaymentType) {
        this.scanPaymentType = scanPaymentType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

}
