/*
 * Describes a purchase credit period: its amount, number, description and status, the credit
 * limit's status and description, and the used, usable, surplus, unsettled and previously unpaid
 * amounts, plus a repay status. The types are mixed: most amounts are Strings, preNotPaidAmount
 * and unsettledAmount are Double, and limitStatus and periodStatus are Integer. Every field is a
 * reference type, so any value can be null when it is not supplied, and callers must check before
 * unboxing or parsing.
 */
package com.obtebex.purchasestore.home.model.result;

public class PurchaseCreditPeriodDetailsVO {
    private String limitDesc;
    /**
     * An integer code that this class does not interpret; limitDesc holds text alongside it.
     */
    private Integer limitStatus;
    private String periodAmount;
    private String periodDesc;
    private String periodNum;
    private Integer periodStatus;
    /**
     * A Double rather than text, so it allows direct arithmetic but is subject to binary
     * floating-point rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private Double preNotPaidAmount;
    /**
     * Unlike limitStatus and periodStatus, which are Integer, this status is kept as a String.
     */
    private String repayStatus;
    private String surplusAmount;
    /**
     * Also a Double, so it and preNotPaidAmount can be added directly, but only after both have
     * been checked for null.
     */
    private Double unsettledAmount;
    private String usableAmount;
    private String usedAmount;

    public PurchaseCreditPeriodDetailsVO() {
    }

    public String getRepayStatus() {
        return this.repayStatus;
    }

    public void setRepayStatus(String repayStatus) {
        this.repayStatus = repayStatus;
    }

    public Double getPreNotPaidAmount() {
        return this.preNotPaidAmount;
    }

    public void setPreNotPaidAmount(Double preNotPaidAmount) {
        this.preNotPaidAmount = preNotPaidAmount;
    }

    public Integer getLimitStatus() {
        return this.limitStatus;
    }

    public void setLimitStatus(Integer limitStatus) {
        this.limitStatus = limitStatus;
    }

    public String getPeriodDesc() {
        return this.periodDesc;
    }

    public void setPeriodDesc(String periodDesc) {
        this.periodDesc = periodDesc;
    }

    public String getLimitDesc() {
        return this.limitDesc;
    }

    public void setLimitDesc(String limitDesc) {
        this.limitDesc = limitDesc;
    }

    public Double getUnsettledAmount() {
        return this.unsettledAmount;
    }

    public void setUnsettledAmount(Double unsettledAmount) {
        this.unsettledAmount = unsettledAmount;
    }

    public String getPeriodNum() {
        return this.periodNum;
    }

    public void setPeriodNum(String periodNum) {
        this.periodNum = periodNum;
    }

    public String getSurplusAmount() {
        return this.surplusAmount;
    }

    public void setSurplusAmount(String surplusAmount) {
        this.surplusAmount = surplusAmount;
    }

    public String getUsedAmount() {
        return this.usedAmount;
    }

    public void setUsedAmount(String usedAmount) {
        this.usedAmount = usedAmount;
    }

    public String getPeriodAmount() {
        return this.periodAmount;
    }

    public void setPeriodAmount(String periodAmount) {
        this.periodAmount = periodAmount;
    }

    public Integer getPeriodStatus() {
        return this.periodStatus;
    }

    public void setPeriodStatus(Integer periodStatus) {
        this.periodStatus = periodStatus;
    }

    public String getUsableAmount() {
        return this.usableAmount;
    }

    public void setUsableAmount(String usableAmount) {
        this.usableAmount = usableAmount;
    }
}
