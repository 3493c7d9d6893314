package com.brarerix.api_base.model.result;

import java.util.List;

/**
 * A page in the company-search format: items, total and pageSize.
 */
public class Page2VO<T> {
    private List<T> items;
    private int total;
    private int pageSize;

    public List<T> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }

    public int getPageSize() {
        return pageSize;
    }
}
