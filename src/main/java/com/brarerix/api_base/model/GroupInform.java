/*
 * Serializable record of a group notification, grouped into message content and type, a sender
 * side, a receiver side and a notice part. Each side carries a title, an id ending in RcId, a
 * business type, a person id, name and logo, and a team id, name and logo. The notice part holds a
 * type string, its content and a nested extra object with an operation type, contact team id and
 * contact name. All members are plain getters and setters with no validation, so any field may be
 * null until set.
 */
package com.brarerix.api_base.model;

import java.io.Serializable;

public class GroupInform implements Serializable {
    private String msgContent;
    /**
     * Message type kept as a String; nothing in this class checks it against a fixed set of
     * values.
     */
    private String msgRcType;

    private String senderMsgTitle;
    /**
     * An id ending in RcId, separate from senderId below; both are kept side by side and neither
     * is derived from the other.
     */
    private String senderRcId;
    private String senderBusinessType;

    private String senderId;
    private String senderName;
    private String senderLogoUrl;
    private String senderTeamId;
    private String senderTeamName;
    private String senderTeamLogoUrl;

    private String receiverMsgTitle;
    private String receiverRcId;
    /**
     * Receiver business type is a String, like senderBusinessType, while FileNotificationVO keeps
     * its business type as an Integer.
     */
    private String receiverBusinessType;

    private String receiverId;
    private String receiverName;
    private String receiverLogoUrl;

    /**
     * Receiver team fields mirror the sender team fields one for one.
     */
    private String receiverTeamId;
    private String receiverTeamName;
    private String receiverTeamLogoUrl;

    /**
     * Kept as a String here, whereas CustomContentGroup uses an int for its notice type, so values
     * need converting between the two.
     */
    private String noticeType;
    private String noticeContent;
    /**
     * When non-null it is serialized with this record, so its class must stay Serializable or
     * writing a GroupInform fails with NotSerializableException.
     */
    private NoticeExtraBean noticeExtra;

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgRcType() {
        return msgRcType;
    }

    public void setMsgRcType(String msgRcType) {
        this.msgRcType = msgRcType;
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

    public String getSenderBusinessType() {
        return senderBusinessType;
    }

    public void setSenderBusinessType(String senderBusinessType) {
        this.senderBusinessType = senderBusinessType;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderLogoUrl() {
        return senderLogoUrl;
    }

    public void setSenderLogoUrl(String senderLogoUrl) {
        this.senderLogoUrl = senderLogoUrl;
    }

    public String getSenderTeamId() {
        return senderTeamId;
    }

    public void setSenderTeamId(String senderTeamId) {
        this.senderTeamId = senderTeamId;
    }

    public String getSenderTeamName() {
        return senderTeamName;
    }

    public void setSenderTeamName(String senderTeamName) {
        this.senderTeamName = senderTeamName;
    }

    public String getSenderTeamLogoUrl() {
        return senderTeamLogoUrl;
    }

    public void setSenderTeamLogoUrl(String senderTeamLogoUrl) {
        this.senderTeamLogoUrl = senderTeamLogoUrl;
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

    public String getReceiverBusinessType() {
        return receiverBusinessType;
    }

    public void setReceiverBusinessType(String receiverBusinessType) {
        this.receiverBusinessType = receiverBusinessType;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverLogoUrl() {
        return receiverLogoUrl;
    }

    public void setReceiverLogoUrl(String receiverLogoUrl) {
        this.receiverLogoUrl = receiverLogoUrl;
    }

    public String getReceiverTeamId() {
        return receiverTeamId;
    }

    public void setReceiverTeamId(String receiverTeamId) {
        this.receiverTeamId = receiverTeamId;
    }

    public String getReceiverTeamName() {
        return receiverTeamName;
    }

    public void setReceiverTeamName(String receiverTeamName) {
        this.receiverTeamName = receiverTeamName;
    }

    public String getReceiverTeamLogoUrl() {
        return receiverTeamLogoUrl;
    }

    public void setReceiverTeamLogoUrl(String receiverTeamLogoUrl) {
        this.receiverTeamLogoUrl = receiverTeamLogoUrl;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public NoticeExtraBean getNoticeExtra() {
        return noticeExtra;
    }

    /**
     * Stores the given object by reference, so later changes to that object show up in this
     * record.
     */
    public void setNoticeExtra(NoticeExtraBean noticeExtra) {
        this.noticeExtra = noticeExtra;
    }

    /**
     * Static nested class, so its instances hold no reference to an enclosing GroupInform and can
     * be created and serialized on their own.
     */
    public static class NoticeExtraBean implements Serializable {
        /**
         * Boxed Integer, so an unset operation type reads as null; unboxing it without a check
         * throws NullPointerException.
         */
        private Integer operationType;
        private String contactTeamId;
        private String contactName;

        public Integer getOperationType() {
            return operationType;
        }

        public void setOperationType(Integer operationType) {
            this.operationType = operationType;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getContactTeamId() {
            return contactTeamId;
        }

        public void setContactTeamId(String contactTeamId) {
            this.contactTeamId = contactTeamId;
        }
    }
}
