package com.obtebex.purchasestore.search_good.bean;

/**
 * One filter value (a brand or a class): its kind, id and name.
 */
public class FilterParamResponseDTO {

    private String id;
    private String name;
    private String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
