/*
 * Holds the current sourcing round: its number, display name, quote deadline, and start and end
 * times. All are stored as received, with getters and setters only. The times are strings, so
 * nothing here compares the deadline with the start and end times.
 */
package com.obtebex.purchasestore.purchaser.purchase_module.bean;

import java.io.Serializable;

/**
 * 采购寻源轮次信息
 */
public class PurchaseRoundsInfoBean implements Serializable {

    /**
     * 当前轮次
     */
    private Integer currentRounds;

    /**
     * 当前轮次名称
     */
    private String currentRoundsName;

    /**
     * 投标截止时间
     */
    private String quotedEndTime;

    /**
     * 开始时间
     */
    private String startTime;

    /**
     * 结束时间
     */
    private String endTime;

    /**
     * Boxed, so it is null when no round is set, and unboxing it then throws NullPointerException.
     */
    public Integer getCurrentRounds() {
        return currentRounds;
    }

    public void setCurrentRounds(Integer currentRounds) {
        this.currentRounds = currentRounds;
    }

    public String getCurrentRoundsName() {
        return currentRoundsName;
    }

    public void setCurrentRoundsName(String currentRoundsName) {
        this.currentRoundsName = currentRoundsName;
    }

    /**
     * The deadline is kept as text, and no parsing or comparison with the current time is done
     * here.
     */
    public String getQuotedEndTime() {
        return quotedEndTime;
    }

    public void setQuotedEndTime(String quotedEndTime) {
        this.quotedEndTime = quotedEndTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Stored without checking that it falls after startTime.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
