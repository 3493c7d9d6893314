/*
 * Carries the filters and paging of one bill's order query. Callers fill it through setters only,
 * and nothing in the class reads its fields back.
 */
package com.obtebex.purchasestore.home.fragment.mine.fragment;

/**
 * Query of one bill's orders: bill id, order-number keyword, trade type, create time range, page.
 */
public class CreditPatmentDetailDTO {
    /**
     * current and size are primitives, so a page left unset stays 0 rather than null.
     */
    private int current;
    private int size;
    private String keyword;
    private String billInfoId;
    private String tradeType;
    /**
     * The time bounds are plain strings, and nothing here checks their format or that the start
     * comes before the end.
     */
    private String createStartTime;
    private String createEndTime;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setBillInfoId(String billInfoId) {
        this.billInfoId = billInfoId;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setCreateStartTime(String createStartTime) {
        this.createStartTime = createStartTime;
    }

    public void setCreateEndTime(String createEndTime) {
        this.createEndTime = createEndTime;
    }
}
