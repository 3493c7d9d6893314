/*
 * Data holder for a custom collaboration message: a title and content, a backlog count, a business
 * code, a team id and a detail id, all set and read through plain accessors with no validation.
 */
package com.obtebex.purchasestore.home.fragment.message.model.request;

/**
 * @Description: 自定义消息-协同消息
 */
public class MsgContent {
    /**
     * 订单传工作台显示的关联代办数量字段
     */
    private int backlogNum;
    /**
     * 订单估计传枚举类型
     */
    private String businessCode;
    /**
     * 内容
     */
    private String imContent;
    /**
     * 标题
     */
    private String imTitle;
    /**
     * 供应商团队号
     */
    private long teamId;
    /**
     * 订单id详情id
     */
    private Long detailId;

    public int getBacklogNum() {
        return backlogNum;
    }

    public void setBacklogNum(int backlogNum) {
        this.backlogNum = backlogNum;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getImContent() {
        return imContent;
    }

    public void setImContent(String imContent) {
        this.imContent = imContent;
    }

    public String getImTitle() {
        return imTitle;
    }

    public void setImTitle(String imTitle) {
        this.imTitle = imTitle;
    }

    /**
     * teamId is a primitive long, so a value that was never set reads as 0 rather than null.
     */
    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    /**
     * detailId is a boxed Long, so unlike teamId it can be null when never set, and callers that
     * unbox it must check for null first.
     */
    public Long getDetailId() {
        return detailId;
    }

    public void setDetailId(Long detailId) {
        this.detailId = detailId;
    }
}
