/*
 * Holds a conversation's state together with details of one message in it: sender, conversation
 * type and target id, unread count, pin and notification status. It also carries the message
 * content and objectName, received time, file fields, mention info and a draft. Callers fill it
 * through setters and read it back through getters, in any order. Apart from these accessors it
 * has only a toString that prints a subset of the fields.
 */
package com.obtebex.purchasestore.home.base;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field makes instances serialized earlier fail to load. Writing an
 * instance also needs a non-null mentionedInfo value to be serializable.
 */
public class LatestMessage implements Serializable {
    private String draft;
    private String senderUserId;
    private boolean flag;
    /**
     * mExtra and extra are two separate strings; the setter for one never touches the other, and
     * toString prints both.
     */
    private String mExtra;
    private String extra;
    private Conversation.ConversationType conversationType;
    private String targetId;
    /**
     * A plain int, so it reads 0 both when never set and when the count really is zero.
     */
    private int unreadMessageCount;
    private boolean isTop;


    private String content;
    private String objectName;
    /**
     * A plain long that reads 0 until setReceivedTime is called.
     */
    private long receivedTime;
    private boolean isDestruct;


    //文件属性
    private String mName;
    private String fileMediaUrl;
    private String fileLocalPath;
    /**
     * A boxed Long, null until set, so unboxing it to a long without a null check throws a
     * NullPointerException.
     */
    private Long mSize;
    private Conversation.ConversationNotificationStatus notificationStatus;
    private boolean isRealPrivate = false;
    /**
     * A plain int that reads 0 until set.
     */
    private int latestMessageId;

    public int getLatestMessageId() {
        return latestMessageId;
    }

    public void setLatestMessageId(int latestMessageId) {
        this.latestMessageId = latestMessageId;
    }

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
     * Declared after its accessors, which Java allows; where a field sits in the class does not
     * affect the methods that use it.
     */
    private MentionedInfo mentionedInfo;

    public boolean isAt() {
        return isAt;
    }

    public void setAt(boolean at) {
        isAt = at;
    }

    //当前用户是否在消息中
    private boolean isAt;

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

    public boolean isRealPrivate() {
        return isRealPrivate;
    }

    public void setRealPrivate(boolean realPrivate) {
        isRealPrivate = realPrivate;
    }

    public Conversation.ConversationNotificationStatus getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(Conversation.ConversationNotificationStatus notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    /**
     * isTop/setTop, isAt/setAt, isDestruct/setDestruct and isRealPrivate/setRealPrivate drop the
     * is prefix of their fields. Accessor-based mapping therefore sees top, at, destruct and
     * realPrivate, while field-based mapping sees the is-prefixed names.
     */
    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }


    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }


    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }


    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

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

    @Override
    public String toString() {
        // Leaves out mName, fileMediaUrl, fileLocalPath, mSize, latestMessageId, mentionedInfo and
        // isAt, so log output built from this string never shows them.
        return "LatestMessage{" +
                "draft='" + draft + '\'' +
                ", senderUserId='" + senderUserId + '\'' +
                ", conversationType=" + conversationType +
                ", notificationStatus=" + notificationStatus +
                ", receivedTime=" + receivedTime +
                ", isDestruct=" + isDestruct +
                ", unreadMessageCount=" + unreadMessageCount +
                ", targetId='" + targetId + '\'' +
                ", isTop=" + isTop +
                ", isRealPrivate=" + isRealPrivate +
                ", content='" + content + '\'' +
                ", objectName='" + objectName + '\'' +
                ", mExtra='" + mExtra + '\'' +
                ", extra='" + extra + '\'' +
                ", flag=" + flag +
                '}';
    }
}
