/*
 * Maps one brand's JSON keys to fields through SerializedName. It has getters only, so values come
 * from parsing alone.
 */
package com.obtebex.purchasestore.homepage.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One brand of the brand lists.
 */
public class BrandBean {

    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("brandImage")
    private String brandImage;
    @SerializedName("introduction")
    private String introduction;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBrandImage() {
        return brandImage;
    }

    public String getIntroduction() {
        return introduction;
    }
}
