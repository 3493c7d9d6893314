/*
 * Maps one level-two category's id, name and image url from JSON and exposes them through
 * IHomeCategory. It has no setters, so values come from parsing alone.
 */
package com.obtebex.purchasestore.homepage.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One level-two category of an industry zone.
 */
public class HomeIndustryCategoryTwoResponseDTO implements IHomeCategory {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("imageUrl")
    private String imageUrl;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }
}
