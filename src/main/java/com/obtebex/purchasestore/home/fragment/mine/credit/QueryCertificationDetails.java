package com.obtebex.purchasestore.home.fragment.mine.credit;

/**
 * Enterprise certification details; status SUCCESS means certified.
 */
public class QueryCertificationDetails {
    private String status;

    public String getStatus() {
        return status;
    }
}
