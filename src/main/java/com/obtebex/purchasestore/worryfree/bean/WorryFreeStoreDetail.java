/*
 * Read-only holder of a store's name, logo and introduction; each getter returns null if its field
 * was never set.
 */
package com.obtebex.purchasestore.worryfree.bean;

/**
 * Header data of one worry-free store.
 */
public class WorryFreeStoreDetail {

    private String name;
    private String logo;
    private String introduction;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getIntroduction() {
        return introduction;
    }
}
