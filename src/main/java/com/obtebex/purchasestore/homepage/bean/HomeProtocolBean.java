package com.obtebex.purchasestore.homepage.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The customer agreement state; status "1" means signed.
 */
public class HomeProtocolBean {

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
