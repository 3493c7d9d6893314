/*
 * Holds the data for one conversation session: the target, conversation type, business type and an
 * ExtraDTO. The ExtraDTO carries the message fields, a sender block and a receiver block with the
 * same layout, and three untyped notice fields. Both classes implement Serializable, so an
 * instance can be written with Java serialization. Any field that holds an object must also be
 * serializable for this to work. Every field starts as null, and the accessors read and write it
 * directly without checks.
 */
package com.obtebex.purchasestore.goods.bean;

import com.brarerix.api_base.bean.ImRoomInfo;

import java.io.Serializable;

public class CreateSessionBean implements Serializable {

    private String targetId;           // 目标 ID
    /**
     * The boxed Integer allows "absent" as null; assigning it to an int when it is null throws
     * NullPointerException.
     */
    private Integer conversationType;     // 会话类型
    private Integer convBusinessType;         // 会话业务类型
    /**
     * Null until set; callers need to check it before reading nested fields.
     */
    private ExtraDTO extra;               // 附加信息对象

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    /**
     * Can return null, which no setter rejects.
     */
    public Integer getConversationType() {
        return conversationType;
    }

    public void setConversationType(Integer conversationType) {
        this.conversationType = conversationType;
    }

    /**
     * This value is separate from the one in ExtraDTO; setting one does not change the other.
     */
    public Integer getConvBusinessType() {
        return convBusinessType;
    }

    public void setConvBusinessType(Integer convBusinessType) {
        this.convBusinessType = convBusinessType;
    }

    public ExtraDTO getExtra() {
        return extra;
    }

    public void setExtra(ExtraDTO extra) {
        this.extra = extra;
    }

    /**
     * The sender fields and receiver fields form two parallel blocks, so code that fills one side
     * usually has a matching field on the other.
     */
    public static class ExtraDTO implements Serializable {

        private String msgRcType;             // 消息类型
        private String msgContent;            // 消息内容
        /**
         * Declared as Object, so it holds whatever was assigned; a caller has to check its type
         * before casting.
         */
        private Object msgTitle;              // 消息标题（可能为空）
        private Integer convBusinessType;         // 会话业务类型
        /**
         * Serializing this object with a non-null imRoomInfo succeeds only if ImRoomInfo is itself
         * Serializable; otherwise writing it throws NotSerializableException.
         */
        private ImRoomInfo imRoomInfo;              // IM 房间信息对象

        private String senderMsgTitle;        // 发送者消息标题
        private String senderRcId;            // 发送者 Rc ID
        /**
         * An Integer here, while the matching field in CreateSessionDTO is a String, so moving a
         * value between the two needs a conversion.
         */
        private Integer senderBusinessType;       // 发送者业务类型
        private String senderId;              // 发送者 ID
        private String senderName;            // 发送者名称
        private String senderLogoUrl;         // 发送者头像地址
        private String senderTeamId;          // 发送者团队 ID
        private String senderTeamName;        // 发送者团队名称
        private String senderTeamLogoUrl;     // 发送者团队头像地址

        private String receiverMsgTitle;      // 接收者消息标题
        private String receiverRcId;          // 接收者 Rc ID
        /**
         * Same boxed-Integer rule as senderBusinessType: null means unset.
         */
        private Integer receiverBusinessType;     // 接收者业务类型
        private String receiverId;            // 接收者 ID
        private String receiverName;          // 接收者名称
        private String receiverLogoUrl;       // 接收者头像地址
        private String receiverTeamId;        // 接收者团队 ID
        private String receiverTeamName;      // 接收者团队名称
        private String receiverTeamLogoUrl;   // 接收者团队头像地址

        /**
         * These three are untyped like msgTitle; the same type check is needed before casting, and
         * each must be serializable if set.
         */
        private Object noticeType;            // 通知类型（可能为空）
        private Object noticeContent;         // 通知内容（可能为空）
        private Object noticeExtra;           // 通知附加信息（可能为空）

        // Getter 和 Setter 方法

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
         * Returns the raw Object exactly as stored, with no conversion to text.
         */
        public Object getMsgTitle() {
            return msgTitle;
        }

        public void setMsgTitle(Object msgTitle) {
            this.msgTitle = msgTitle;
        }

        /**
         * Reads only this nested copy, not the outer bean's convBusinessType.
         */
        public Integer getConvBusinessType() {
            return convBusinessType;
        }

        public void setConvBusinessType(Integer convBusinessType) {
            this.convBusinessType = convBusinessType;
        }

        /**
         * Returns the stored reference itself, so changes to the returned object show up in this
         * bean.
         */
        public ImRoomInfo getImRoomInfo() {
            return imRoomInfo;
        }

        public void setImRoomInfo(ImRoomInfo imRoomInfo) {
            this.imRoomInfo = imRoomInfo;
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

        public Integer getSenderBusinessType() {
            return senderBusinessType;
        }

        public void setSenderBusinessType(Integer senderBusinessType) {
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

        public Integer getReceiverBusinessType() {
            return receiverBusinessType;
        }

        public void setReceiverBusinessType(Integer receiverBusinessType) {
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

        /**
         * May be null or of any type; nothing here limits what was stored.
         */
        public Object getNoticeType() {
            return noticeType;
        }

        public void setNoticeType(Object noticeType) {
            this.noticeType = noticeType;
        }

        public Object getNoticeContent() {
            return noticeContent;
        }

        public void setNoticeContent(Object noticeContent) {
            this.noticeContent = noticeContent;
        }

        public Object getNoticeExtra() {
            return noticeExtra;
        }

        public void setNoticeExtra(Object noticeExtra) {
            this.noticeExtra = noticeExtra;
        }

    }

}
