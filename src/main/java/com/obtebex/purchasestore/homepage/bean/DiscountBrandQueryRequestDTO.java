package com.obtebex.purchasestore.homepage.bean;

/**
 * Body of the discount brand page request: status, brand type, keyword, mall category and paging.
 */
public class DiscountBrandQueryRequestDTO {

    private int status;
    private int brandType;
    private String name;
    private Long mallCategoryId;
    private int size;
    private int current;

    public DiscountBrandQueryRequestDTO(int status, int brandType, String name, Long mallCategoryId, int size, int current) {
        this.status = status;
        this.brandType = brandType;
        this.name = name;
        this.mallCategoryId = mallCategoryId;
        this.size = size;
        this.current = current;
    }
}
