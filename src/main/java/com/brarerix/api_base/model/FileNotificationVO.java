/*
 * Plain value holder for a file notification between a sender and a receiver. It holds sender
 * fields (logo, team name, title, id, name), the message content, receiver fields (logo, title,
 * id, team name) and a business type code. It has no logic: each getter and setter stores and
 * returns its value unchanged. Unlike GroupInform and CustomContentGroup, it does not implement
 * Serializable.
 */
package com.brarerix.api_base.model;

public class FileNotificationVO {
    /**
     * 发送
     */
    private String senderLogoUrl;
    private String senderTeamName;
    private String senderMsgTitle;
    private String senderRcId;
    /**
     * Present here but not in ImgNotificationVO, which otherwise shares the same sender and
     * receiver fields.
     */
    private String senderName;
    /**
     * 内容
     */
    private String msgContent;
    /**
     * 接受
     */
    private String receiverLogoUrl;
    /**
     * Receiver title and id mirror senderMsgTitle and senderRcId, but the receiver side has no
     * name field.
     */
    private String receiverMsgTitle;
    private String receiverRcId;
    private String receiverTeamName;
    /**
     * Boxed Integer, so a value never set reads as null rather than 0; callers that unbox it must
     * check for null first.
     */
    private Integer convBusinessType;

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public Integer getConvBusinessType() {
        return convBusinessType;
    }

    public void setConvBusinessType(Integer convBusinessType) {
        this.convBusinessType = convBusinessType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getReceiverLogoUrl() {
        return receiverLogoUrl;
    }

    public void setReceiverLogoUrl(String receiverLogoUrl) {
        this.receiverLogoUrl = receiverLogoUrl;
    }

    public String getReceiverMsgTitle() {
        return receiverMsgTitle;
    }

    public void setReceiverMsgTitle(String receiverMsgTitle) {
        this.receiverMsgTitle = receiverMsgTitle;
    }

    public String getReceiverRcId() {
        return receiverRcId;
    }

    public void setReceiverRcId(String receiverRcId) {
        this.receiverRcId = receiverRcId;
    }

    public String getReceiverTeamName() {
        return receiverTeamName;
    }

    public void setReceiverTeamName(String receiverTeamName) {
        this.receiverTeamName = receiverTeamName;
    }

    public String getSenderLogoUrl() {
        return senderLogoUrl;
    }

    public void setSenderLogoUrl(String senderLogoUrl) {
        this.senderLogoUrl = senderLogoUrl;
    }

    public String getSenderMsgTitle() {
        return senderMsgTitle;
    }

    public void setSenderMsgTitle(String senderMsgTitle) {
        this.senderMsgTitle = senderMsgTitle;
    }

    public String getSenderRcId() {
        return senderRcId;
    }

    public void setSenderRcId(String senderRcId) {
        this.senderRcId = senderRcId;
    }

    public String getSenderTeamName() {
        return senderTeamName;
    }

    public void setSenderTeamName(String senderTeamName) {
        this.senderTeamName = senderTeamName;
    }
}
