package com.obtebex.purchasestore.homepage.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One shop zone (industry area) of the home page.
 */
public class HomeShopZoneDTO implements IHomeCategory, Serializable {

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

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Writes the same name field as getName reads.
     */
    public void setTitle(String title) {
        this.name = title;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }
}
