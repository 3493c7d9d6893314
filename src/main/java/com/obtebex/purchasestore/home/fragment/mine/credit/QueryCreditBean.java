/*
 * Holds the credit figures delivered by requestQueryCredit: a remaining amount and two status
 * values, all kept as strings.
 */
package com.obtebex.purchasestore.home.fragment.mine.credit;

import java.io.Serializable;

public class QueryCreditBean implements Serializable {
    /**
     * This is a String, so callers must parse it before doing any arithmetic or comparison.
     */
    private String surplusAmount;
    private String status;
    private String periodStatus;

    public String getSurplusAmount() {
        return surplusAmount;
    }

    public void setSurplusAmount(String surplusAmount) {
        this.surplusAmount = surplusAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPeriodStatus() {
        return periodStatus;
    }

    public void setPeriodStatus(String periodStatus) {
        this.periodStatus = periodStatus;
    }
}
