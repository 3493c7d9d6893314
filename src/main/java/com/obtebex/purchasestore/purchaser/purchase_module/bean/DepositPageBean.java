/*
 * Wraps one page of deposit records with the current page number and the page count.
 */
package com.obtebex.purchasestore.purchaser.purchase_module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 保证金分页
 */
public class DepositPageBean implements Serializable {

    /**
     * current and pages are primitive ints that read 0 until set. Nothing checks that current is
     * at most pages, so current 3 with pages 2 is accepted.
     */
    private int current;
    private int pages;
    private List<DepositInfoBean> records;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<DepositInfoBean> getRecords() {
        return records;
    }

    public void setRecords(List<DepositInfoBean> records) {
        this.records = records;
    }
}
