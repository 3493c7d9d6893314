/*
 * Request body for one page of home banners. It has setters only, and the caller fills it and
 * sends it.
 */
package com.obtebex.purchasestore.homepage.bean;

/**
 * Body of the home banner page request.
 */
public class HomeBannerDTO {

    private String platformType;
    /**
     * The int fields start at 0, so any setter left uncalled sends 0 for that field.
     */
    private int status;
    private int current;
    private int size;

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Pairs with size to pick the page; no range check is made here.
     */
    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
