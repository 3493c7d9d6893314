package com.brarerix.api_base.model.result;

import java.util.List;

/**
 * One page of a paged query: its records, the total count, the page count and the page number.
 */
public class PageVO<T> {
    private List<T> records;
    private int total;
    private int size;
    private int current;
    private int pages;

    public List<T> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }
}
