/*
 * Filter object filled only through setters; any String or Boolean left unset stays null, while
 * the two ints stay 0. It carries two keyword values and two separate time ranges, and the class
 * does not relate them or check that a start comes before its end.
 */
package com.obtebex.purchasestore.mine;

/**
 * Paged filter of join requests and invitations (keyword, result, time range, timeout flag).
 */
public class TeamApprovalListDTO {

    private int current;
    private int size;
    private String joinResult;
    private String keyword;
    private String keyword1;
    private String startTime;
    private String endTime;
    private String createTimeBegin;
    private String createTimeEnd;
    /**
     * Boolean wrapper, so there are three states: true, false, and null when never set.
     */
    private Boolean timeout;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setJoinResult(String joinResult) {
        this.joinResult = joinResult;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setKeyword1(String keyword1) {
        this.keyword1 = keyword1;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setCreateTimeBegin(String createTimeBegin) {
        this.createTimeBegin = createTimeBegin;
    }

    public void setCreateTimeEnd(String createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }

    public void setTimeout(Boolean timeout) {
        this.timeout = timeout;
    }
}
