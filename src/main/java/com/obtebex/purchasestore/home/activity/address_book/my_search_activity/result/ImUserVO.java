package com.obtebex.purchasestore.home.activity.address_book.my_search_activity.result;

import java.util.List;

/**
 * One page of people of a global search group: its records, total count and page count.
 */
public class ImUserVO {
    private List<RecordsBean> records;
    private int total;
    private int pages;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }
}
