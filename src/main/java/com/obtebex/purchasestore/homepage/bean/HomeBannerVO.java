package com.obtebex.purchasestore.homepage.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One home banner record; only its click target is used.
 */
public class HomeBannerVO {

    @SerializedName("targetValue")
    private String targetValue;

    public String getTargetValue() {
        return targetValue;
    }
}
