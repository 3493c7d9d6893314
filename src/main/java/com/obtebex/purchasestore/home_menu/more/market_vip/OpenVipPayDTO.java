/*
 * Payment request body for opening cloud promotion, with a getter and setter for every field.
 * Besides the documented fields it also carries payMethod, payWay and scanPaymentType, whose codes
 * are not described here. Every numeric field is a boxed Integer, so any of them can be left null
 * when a payment path does not use it.
 */
package com.obtebex.purchasestore.home_menu.more.market_vip;

public class OpenVipPayDTO {


    /**
     * cancelPayRedirectPageURL : 标识开通云推广充值返回流程，默认返回当前
     * isOffline : 1-线上/2-线下
     * payType : 支付类型
     * recordId : 交易订单号通过提交方式的接口获取
     * redirectPageURL : 开通云推广返回页面
     */

    private String cancelPayRedirectPageURL;
    /**
     * 1 means online and 2 means offline, as the field notes state.
     */
    private Integer isOffline;
    private Integer payType;
    /**
     * Must hold the transaction order number returned by the submit step, so that call has to
     * finish before this body is built.
     */
    private String recordId;
    /**
     * Page to return to once opening succeeds; cancelPayRedirectPageURL is the separate return
     * target for the cancel path.
     */
    private String redirectPageURL;
    private Integer payMethod;
    private Integer payWay;
    private Integer scanPaymentType;

    public Integer getIsOffline() {
        return isOffline;
    }

    public void setIsOffline(Integer isOffline) {
        this.isOffline = isOffline;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public Integer getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(Integer payMethod) {
        this.payMethod = payMethod;
    }

    public Integer getPayWay() {
        return payWay;
    }

    public void setPayWay(Integer payWay) {
        this.payWay = payWay;
    }

    public Integer getScanPaymentType() {
        return scanPaymentType;
    }

    public void setScanPaymentType(Integer scanPaymentType) {
        this.scanPaymentType = scanPaymentType;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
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
}
