/*
 * One partner withdrawal application, read-only. The applied amount is a double, and the status
 * arrives as display text.
 */
package com.obtebex.purchasestore.homepage.cooperation_zone.withdraw_records;

/**
 * One withdrawal application of the partner.
 */
public class WithdrawRecordBean {

    private String partnerName;
    private String partnerUsername;
    private String createTime;
    /**
     * A primitive double, so an absent amount reads 0.0.
     */
    private double applyAmount;
    /**
     * Shown as given; no status code is kept alongside it.
     */
    private String statusDesc;

    public String getPartnerName() {
        return partnerName;
    }

    public String getPartnerUsername() {
        return partnerUsername;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getApplyAmount() {
        return applyAmount;
    }

    public String getStatusDesc() {
        return statusDesc;
    }
}
