/*
 * Holds one conversation's latest-message summary as a mutable, serializable data object: the
 * RongIM conversation type and target id, unread count, message text and type string, received
 * time, sender and receiver identity and team details, pin, notification, draft and mention state,
 * file attachment details and an ImRoomInfo. Each private field is paired with a getter and setter
 * that only store or return it, with no validation, defaults or cross-field updates, so fields can
 * be filled and read in any order. The public title field has no accessors and is read and written
 * directly.
 */
package com.brarerix.api_base.bean;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field, so an instance serializes only if the
 * objects held in mentionedInfo and imRoomInfo are themselves serializable; otherwise writing it
 * throws NotSerializableException.
 */
public class LatestMessage implements Serializable {
    /**
     * Primitive int, so it reads 0 until setLatestMessageId is called; nothing in this class
     * assigns it automatically.
     */
    private int latestMessageId;
    /**
     * The only public field; callers access it directly, so it is never routed through a setter.
     */
    public String title;


    /****消息通知模块 start****/

    // 会话目标id
    private String targetId;
    // 会话类型
    private Conversation.ConversationType conversationType;

    //消息是否为单聊的消息
    private boolean isRealPrivate = false;

    /**
     * Returns null until setConversationType is called, since the field has no initial value.
     */
    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    /**
     * Overwrites the stored type with no check; passing null clears it.
     */
    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    // 未读消息数
    private int unreadMessageCount;

    /**
     * Starts at 0 and takes whatever the setter is given; the setter does no bounds check, so a
     * negative count is stored as is.
     */
    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    // 消息的具体内容
    private String content;

    /** 最后一条消息的接收时间 **/
    private long receivedTime;

    /** 消息是否已经被销毁过*/
    private boolean isDestruct;

    /** 消息类型字符串*/
    private String objectName;

    /**
     * extra, mExtra and baseExtra are three separate strings; setting one leaves the others
     * unchanged.
     */
    private String extra;

    private String msgContent;

    private String msgRcType;

    private String senderMsgTitle;

    private String senderRcId;

    private String senderBusinessType;

    private String senderId;

    private String senderName;

    private String senderLogoUrl;

    private String senderTeamId;

    private String senderTeamName;

    private String senderTeamLogoUrl;

    private String receiverId;

    private String receiverName;

    private String receiverLogoUrl;

    private String receiverTeamId;

    private String receiverTeamName;

    private String receiverTeamLogoUrl;

    private String receiverMsgTitle;

    private String receiverRcId;

    private String receiverBusinessType;

    /**
     * Boolean flags named isX get accessors isX() and setX(), so bean introspection reports the
     * properties as top, realPrivate, at and destruct rather than with the is prefix.
     */
    private boolean isTop;

    /** 设置会话消息提醒状态.*/
    private Conversation.ConversationNotificationStatus notificationStatus;

    private boolean flag;

    private String mExtra;

    /** 草稿*/
    private String draft;

    private boolean isAt;

    /**
     * Boxed Long, so null means unset; unboxing getmSize() into a long while it is null throws
     * NullPointerException.
     */
    private Long mSize;

    private String fileMediaUrl;

    private String fileLocalPath;

    private String mName;

    /** 是否是艾特消息*/
    private MentionedInfo mentionedInfo;

    private String senderUserId;

    private String receiverUserId;

    private String baseExtra;

    /**
     * Boxed Integer here while TeamIdBean stores convBusinessType as a String, so moving the value
     * between the two beans needs an explicit conversion such as Integer.valueOf, which throws
     * NumberFormatException on non-numeric text.
     */
    private Integer convBusinessType;

    public String getReceiverUserId() {
        return receiverUserId;
    }

    public void setReceiverUserId(String receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    /**
     * Returns the stored reference itself, so changes made through it are visible in this bean.
     */
    public ImRoomInfo getImRoomInfo() {
        return imRoomInfo;
    }

    public void setImRoomInfo(ImRoomInfo imRoomInfo) {
        this.imRoomInfo = imRoomInfo;
    }

    /**
     * ImRoomInfo has no import, so it resolves to a class in this same package; the field starts
     * null.
     */
    private ImRoomInfo imRoomInfo;

    public Integer getConvBusinessType() {
        return convBusinessType;
    }

    public void setConvBusinessType(Integer convBusinessType) {
        this.convBusinessType = convBusinessType;
    }

    public String getBaseExtra() {
        return baseExtra;
    }

    public void setBaseExtra(String baseExtra) {
        this.baseExtra = baseExtra;
    }

    public int getLatestMessageId() {
        return latestMessageId;
    }

    public void setLatestMessageId(int latestMessageId) {
        this.latestMessageId = latestMessageId;
    }

    /**
     * Accessor names keep the m prefix (getmName, getmSize, getmExtra), so introspection derives
     * the property names mName, mSize and mExtra.
     */
    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getFileMediaUrl() {
        return fileMediaUrl;
    }

    public void setFileMediaUrl(String fileMediaUrl) {
        this.fileMediaUrl = fileMediaUrl;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public Long getmSize() {
        return mSize;
    }

    public void setmSize(Long mSize) {
        this.mSize = mSize;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    /**
     * isAt and mentionedInfo are stored independently; setAt does not read or change
     * mentionedInfo, so callers have to keep the two consistent themselves.
     */
    public boolean isAt() {
        return isAt;
    }

    public void setAt(boolean at) {
        isAt = at;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getmExtra() {
        return mExtra;
    }

    public void setmExtra(String mExtra) {
        this.mExtra = mExtra;
    }

    /**
     * The backing field is explicitly initialised to false, which matches the default for boolean.
     */
    public boolean isRealPrivate() {
        return isRealPrivate;
    }

    public void setRealPrivate(boolean realPrivate) {
        isRealPrivate = realPrivate;
    }

    /**
     * Returns null until set; the value is a RongIM enum and is not derived from isTop or any
     * other field.
     */
    public Conversation.ConversationNotificationStatus getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(Conversation.ConversationNotificationStatus notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }
    /****消息通知模块 end****/
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Primitive long that reads 0 until set; the setter stores the given value without conversion.
     */
    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public boolean isDestruct() {
        return isDestruct;
    }

    public void setDestruct(boolean destruct) {
        isDestruct = destruct;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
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
}
