package com.obtebex.purchasestore.homepage.bean;

/**
 * Body of the brand list request: the status and the brand type of the selected tab.
 */
public class BrandQueryRequestDTO {

    private int status;
    private int brandType;

    public BrandQueryRequestDTO(int status, int brandType) {
        this.status = status;
        this.brandType = brandType;
    }
}
