package com.obtebex.purchasestore.homepage.bean;

/**
 * One tile of the home category grid: a name with either a remote image or a local icon.
 */
public class HomeCategoryItem {

    private String name;
    private String imageUrl;
    private int iconResId;

    public HomeCategoryItem(String name, String imageUrl) {
        this.name = name;
        this.imageUrl = imageUrl;
    }

    public HomeCategoryItem(String name, int iconResId) {
        this.name = name;
        this.iconResId = iconResId;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIconResId() {
        return iconResId;
    }
}
