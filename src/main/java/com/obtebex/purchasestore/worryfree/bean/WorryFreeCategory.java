package com.obtebex.purchasestore.worryfree.bean;

/**
 * A worry-free store category; one tab of the store list.
 */
public class WorryFreeCategory {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
