package com.obtebex.purchasestore.homepage;

/**
 * Body of the zone classification request: the zone whose categories are asked for.
 */
public class ProductZoneClassDTO {

    private String shopZoneId;

    public void setShopZoneId(String shopZoneId) {
        this.shopZoneId = shopZoneId;
    }
}
