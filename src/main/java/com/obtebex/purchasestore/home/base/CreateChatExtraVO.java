/*
 * Holds the data for creating a chat: a target id, a conversation type string, and a nested
 * ExtraBean. The ExtraBean carries sender and receiver details, a message body, a numeric business
 * type and an ImRoomInfo object. There is no logic: values go in through setters and come out
 * through getters, nothing is checked, and unset fields stay null. ExtraBean is a non-static inner
 * class, so each bean is tied to the enclosing CreateChatExtraVO that created it. The outer
 * object's extra field only holds whichever bean was last set, which need not be that same one.
 */
package com.obtebex.purchasestore.home.base;

import com.brarerix.api_base.bean.ImRoomInfo;

/**
 * desc: 创建聊天的详情界面
 */
public class CreateChatExtraVO {
    /**
     * The field is named extra, but its accessors are getExtraBean and setExtraBean. Mapping by
     * field name therefore sees extra, while mapping by accessor name sees extraBean, and renaming
     * either side changes the key each approach uses.
     */
    private ExtraBean extra;
    private String targetId;
    /**
     * Kept as free text rather than as a Conversation.ConversationType, so no value is rejected
     * when it is set.
     */
    private String conversationType;

    /**
     * Returns the stored reference itself, so changes made to the returned bean are seen through
     * this object as well.
     */
    public ExtraBean getExtraBean() {
        return extra;
    }

    public void setExtraBean(ExtraBean extra) {
        this.extra = extra;
    }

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
     * Because the class is non-static, constructing one needs an enclosing instance, as in
     * outer.new ExtraBean(). It keeps a hidden reference to that outer object but reads none of
     * its fields.
     */
    public class ExtraBean {
        /**
         * msgRcType: "人脉类型"
         * senderMsgTitle: "聊天标题"
         * senderId: "senderId"
         * senderName: "名称"
         * senderLogoUrl: "聊天头像"
         * senderTeamId: "senderTeamId"
         * senderTeamName: "团队名称"
         * senderTeamLogoUrl: "团队头像"
         * senderRcId: "融云id"
         * senderBusinessType: "企业/个人"
         * msgContent: "消息内容"
         * convBusinessType: "情景类型"
         * --------------------------------
         * receiverMsgTitle: "df"
         * receiverId: "receiverId"
         * receiverName: "名称"
         * receiverLogoUrl: "头像"
         * receiverTeamId: "receiverTeamId"
         * receiverTeamName: "团队名称"
         * receiverTeamLogoUrl: "团队头像"
         * receiverRcId: "融云id"
         * receiverBusinessType: "receiverBusinessType/企业/个人"
         * receiverUserId:
         * imRoomInfo: {...}
         *
         */
        private Integer convBusinessType;
        /**
         * Only convBusinessType is numeric; this field and every other descriptive field except
         * imRoomInfo is a String, stored exactly as given.
         */
        private String msgContent;
        private String msgRcType;
        private String senderMsgTitle;
        /**
         * senderId, senderTeamId and senderRcId are separate strings that nothing keeps
         * consistent, so a caller changing the sender must set each one it relies on.
         */
        private String senderId;
        private String senderName;
        private String senderLogoUrl;
        private String senderTeamId;
        private String senderTeamName;
        private String senderTeamLogoUrl;
        private String senderRcId;
        /**
         * Free text, so any value is accepted; receiverBusinessType below behaves the same way.
         */
        private String senderBusinessType;
        /**
         * The receiver fields from here to receiverBusinessType mirror the sender fields above,
         * one for one, with the same types.
         */
        private String receiverMsgTitle;
        private String receiverId;
        private String receiverName;
        private String receiverLogoUrl;
        private String receiverTeamId;
        private String receiverTeamName;
        private String receiverTeamLogoUrl;
        private String receiverRcId;
        private String receiverBusinessType;
        /**
         * A third receiver identifier beside receiverId and receiverRcId, with no sender
         * counterpart; setting it leaves the other two unchanged.
         */
        private String receiverUserId;
        /**
         * Held by reference, so later changes to the ImRoomInfo passed in show through
         * getImRoomInfo.
         */
        private ImRoomInfo imRoomInfo;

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
         * This is a boxed Integer, so assigning the result to an int on a bean whose value was
         * never set throws a NullPointerException.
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

        /**
         * Like every setter in this class, it assigns without checks, so null is stored as given.
         */
        public void setReceiverTeamLogoUrl(String receiverTeamLogoUrl) {
            this.receiverTeamLogoUrl = receiverTeamLogoUrl;
        }
    }
}
