/*
 * Holds two strings, an active index and a settlement name, with plain accessors. activeIndex is a
 * String, so any numeric use requires the caller to parse it.
 */
package com.obtebex.purchasestore.home.model.result;

public class WaitCollectionVO {
    private String activeIndex;

    public String getActiveIndex() {
        return activeIndex;
    }

    public void setActiveIndex(String activeIndex) {
        this.activeIndex = activeIndex;
    }

    public String getSettlementName() {
        return settlementName;
    }

    public void setSettlementName(String settlementName) {
        this.settlementName = settlementName;
    }

    private String settlementName;
}
