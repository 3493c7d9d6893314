package com.obtebex.purchasestore.home.fragment.message.model.request;

import com.brarerix.api_base.bean.ImRoomInfo;

import java.io.Serializable;

/**
 * @Description:群组已读/未读通知
 */
public class GroupInform implements Serializable {
    private String receiverUserId;
    /**
     * Boxed Integer, so it is null when absent and unboxing it unchecked throws a
     * NullPointerException.
     */
    private Integer convBusinessType;
    private String msgContent;
    private String msgRcType;
    private String senderMsgTitle;
    /**
     * The sender fields mirror the receiver fields below one for one. Keep the two sets in step
     * when adding or renaming one.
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
    private String receiverBusinessType;
    private String receiverId;
    private String receiverName;
    private String receiverLogoUrl;
    private String receiverTeamId;
    private String receiverTeamName;
    private String receiverTeamLogoUrl;
    /**
     * noticeType and noticeContent describe the notice itself, and noticeExtra carries its extra
     * details.
     */
    private String noticeType;
    private String noticeContent;
    /**
     * A non-null value here is written along with this Serializable object, so its runtime class
     * must support Java serialization.
     */
    private NoticeExtraBean noticeExtra;
    /**
     * Also written along with this object when serialized, so a non-null value must be of a
     * serializable class.
     */
    private ImRoomInfo imRoomInfo;

    public String getReceiverUserId() {
        return receiverUserId;
    }

    public void setReceiverUserId(String receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    /**
     * Returns the stored reference, not a copy. Changes made through it show up in this object.
     */
    public ImRoomInfo getImRoomInfo() {
        return imRoomInfo;
    }

    public void setImRoomInfo(ImRoomInfo imRoomInfo) {
        this.imRoomInfo = imRoomInfo;
    }

    /**
     * May return null when the type was never set. Compare with equals or check for null before
     * unboxing.
     */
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

    /**
     * May return null; check before reading contact or operation details.
     */
    public NoticeExtraBean getNoticeExtra() {
        return noticeExtra;
    }

    public void setNoticeExtra(NoticeExtraBean noticeExtra) {
        this.noticeExtra = noticeExtra;
    }

    /**
     * Static nested, so it can be created without an outer GroupInform instance, for example by
     * reflection-based parsers.
     */
    public static class NoticeExtraBean implements Serializable {
        private String contactName;
        private String contactTeamId;
        private Integer operationType;

        /**
         * Boxed, so an absent operation type reads as null, not 0.
         */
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
