package com.obtebex.purchasestore.home.search.bean;

/**
 * Request of the platform and my-supplier goods searches: the key, the page and its size, and the
 * match ordering.
 */
public class HomeSearchDTO {
    private int current;
    private int size;
    private int matchOrder;
    private String query;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setMatchOrder(int matchOrder) {
        this.matchOrder = matchOrder;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
