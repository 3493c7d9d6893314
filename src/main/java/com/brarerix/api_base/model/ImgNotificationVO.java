/*
 * Plain value holder for an image notification, with sender fields (logo, team name, title, id),
 * the message content and receiver fields (logo, title, id, team name). It has the same fields as
 * FileNotificationVO minus senderName and convBusinessType. It holds no logic and does not
 * implement Serializable.
 */
package com.brarerix.api_base.model;

public class ImgNotificationVO {
    /**
     * 发送
     */
    private String senderLogoUrl;
    private String senderTeamName;
    private String senderMsgTitle;
    /**
     * Sender id ending in RcId; the receiver has a matching receiverRcId, and nothing links the
     * two.
     */
    private String senderRcId;

    /**
     * 内容
     */
    private String msgContent;
    /**
     * 接受
     */
    private String receiverLogoUrl;
    private String receiverMsgTitle;
    private String receiverRcId;
    /**
     * Last receiver field; unlike GroupInform, this class carries no person id, name or business
     * type for either side.
     */
    private String receiverTeamName;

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

    /**
     * Receiver title is kept apart from senderMsgTitle, and neither setter touches the other.
     */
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
