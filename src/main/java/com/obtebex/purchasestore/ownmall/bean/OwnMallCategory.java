/*
 * Read-only id and name with no setters, so the fields are filled only by reflection.
 */
package com.obtebex.purchasestore.ownmall.bean;

/**
 * 自营商城分类
 */
public class OwnMallCategory {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
