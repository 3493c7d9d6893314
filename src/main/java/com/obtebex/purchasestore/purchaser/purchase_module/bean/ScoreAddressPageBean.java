/*
 * Wraps one page of ScoreAddressBean records with the current page number and the page count.
 */
package com.obtebex.purchasestore.purchaser.purchase_module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 评分地址分页
 */
public class ScoreAddressPageBean implements Serializable {

    /**
     * current and pages default to 0, and records stays null until set, so a page that was never
     * filled must be null-checked before iterating.
     */
    private int current;
    private int pages;
    private List<ScoreAddressBean> records;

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

    public List<ScoreAddressBean> getRecords() {
        return records;
    }

    public void setRecords(List<ScoreAddressBean> records) {
        this.records = records;
    }
}
