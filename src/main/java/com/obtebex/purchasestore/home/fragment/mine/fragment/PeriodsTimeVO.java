package com.obtebex.purchasestore.home.fragment.mine.fragment;

/**
 * One billing period: its bill id and date label.
 */
public class PeriodsTimeVO {
    private String billInfoId;
    private String date;

    public String getBillInfoId() {
        return billInfoId;
    }

    public String getDate() {
        return date;
    }
}
