/*
 * Pairs a target id and a conversation type with a nested ExtraBean that carries sender and
 * receiver details, message content and room info. Every member is a plain getter or setter with
 * no checks, so each field stays null until it is set. ExtraBean has the same sender and receiver
 * fields as CreateRoomExtraBean, plus receiverUserId, imRoomInfo, convBusinessType, msgContent and
 * msgRcType. No shared supertype links them, so values must be copied field by field.
 */
package com.brarerix.api_base.model;

import com.brarerix.api_base.bean.ImRoomInfo;

/**
 * Instances start with every field null; getExtraBean returns null until setExtraBean is called,
 * so callers must check before reading nested values.
 */
public class CreateChatExtraVO {
    /**
     * targetId and conversationType are plain strings with no format check here.
     */
    private String targetId;
    private String conversationType;
    /**
     * The accessor pair is named ExtraBean while the field is named extra, so tools that read
     * fields see the key extra and tools that read getter names see extraBean.
     */
    public com.brarerix.api_base.model.CreateChatExtraVO.ExtraBean getExtraBean() {
        return extra;
    }

    public void setExtraBean(com.brarerix.api_base.model.CreateChatExtraVO.ExtraBean extraBean) {
        this.extra = extraBean;
    }

    /**
     * Both accessors read and write this one reference; setExtraBean stores the object it is given
     * and does not copy it.
     */
    private com.brarerix.api_base.model.CreateChatExtraVO.ExtraBean extra;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getConversationType() {
        return conversationType;
    }

    public void setConversationType(String conversationType) {
        this.conversationType = conversationType;
    }

    /**
     * Declared as an inner class without static, so each instance needs an enclosing
     * CreateChatExtraVO, created as outer.new ExtraBean(), and keeps a hidden reference to it.
     */
    public  class ExtraBean {
        /**
         * Sender fields come first, then receiver fields in the same order; each is a String that
         * may be null.
         */
        private String senderMsgTitle;
        private String senderRcId;
        private String senderBusinessType;
        /**
         * Separate from receiverId below; nothing here keeps the two in step.
         */
        private String receiverUserId;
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


        public String getReceiverUserId() {
            return receiverUserId;
        }

        public void setReceiverUserId(String receiverUserId) {
            this.receiverUserId = receiverUserId;
        }


        public ImRoomInfo getImRoomInfo() {
            return imRoomInfo;
        }

        public void setImRoomInfo(ImRoomInfo imRoomInfo) {
            this.imRoomInfo = imRoomInfo;
        }


        /**
         * Held as an ImRoomInfo object, while the other fields here are flat values.
         */
        private ImRoomInfo imRoomInfo;
        /**
         * Boxed Integer, so it is null when unset; CreateRoomDTO stores a field of the same name
         * as a String, so copying between them needs a conversion.
         */
        private Integer convBusinessType;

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

        /**
         * Message fields kept next to the party details; no method here builds or checks them.
         */
        private String msgContent;
        private String  msgRcType;



        /**
         * The remaining accessors store and return each field directly with no validation, so
         * empty strings and null pass through unchanged.
         */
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
    }
}
