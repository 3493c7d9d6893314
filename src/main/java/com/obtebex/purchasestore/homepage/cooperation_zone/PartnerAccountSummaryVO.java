/*
 * Holds a partner's income account totals as five double amounts with plain getters and setters.
 * Nothing here computes one amount from another or checks that they agree.
 */
package com.obtebex.purchasestore.homepage.cooperation_zone;

import java.io.Serializable;

/**
 * 合伙人收益账户信息
 */
public class PartnerAccountSummaryVO implements Serializable {

    /**
     * As a Serializable, an instance can be put in an Intent or Bundle as an extra. The amounts
     * are doubles, so sums such as 0.1 + 0.2 are not exact and need rounding when shown.
     */
    private double totalIncome;
    private double withdrawnAmount;
    private double withdrawingAmount;
    private double availableAmount;
    private double debtAmount;

    public double getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(double totalIncome) {
        this.totalIncome = totalIncome;
    }

    public double getWithdrawnAmount() {
        return withdrawnAmount;
    }

    public void setWithdrawnAmount(double withdrawnAmount) {
        this.withdrawnAmount = withdrawnAmount;
    }

    public double getWithdrawingAmount() {
        return withdrawingAmount;
    }

    public void setWithdrawingAmount(double withdrawingAmount) {
        this.withdrawingAmount = withdrawingAmount;
    }

    public double getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(double availableAmount) {
        this.availableAmount = availableAmount;
    }

    public double getDebtAmount() {
        return debtAmount;
    }

    public void setDebtAmount(double debtAmount) {
        this.debtAmount = debtAmount;
    }
}
