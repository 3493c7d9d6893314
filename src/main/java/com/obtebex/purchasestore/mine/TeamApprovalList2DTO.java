/*
 * Request filter filled by setters only; compared with TeamApprovalListDTO it has no keyword1,
 * creation-time range or timeout values, and no getters.
 */
package com.obtebex.purchasestore.mine;

/**
 * Paged filter of invitations without the timeout flag.
 */
public class TeamApprovalList2DTO {

    /**
     * Primitive ints, so page and size read 0 when never set, unlike the String filters, which
     * stay null.
     */
    private int current;
    private int size;
    private String joinResult;
    private String keyword;
    private String startTime;
    private String endTime;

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

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
