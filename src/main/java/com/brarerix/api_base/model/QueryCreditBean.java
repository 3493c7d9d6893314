/*
 * Serializable holder for three credit query values, all kept as Strings with plain getters and
 * setters.
 */
package com.brarerix.api_base.model;

import java.io.Serializable;

public class QueryCreditBean implements Serializable {
    /**
     * Amount is held as text, so callers must parse it before doing arithmetic and handle null or
     * non-numeric values.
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
