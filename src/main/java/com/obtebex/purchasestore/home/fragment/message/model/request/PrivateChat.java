/*
 * Chat message row model for a multi-type list adapter: the adapter reads getItemType, which
 * returns msgType, so the value stored through setMsgType picks the row layout. It also carries
 * the content, mention info, send and read state, the set of reader ids and a flag for showing a
 * time label, all held as plain fields with no validation.
 */
package com.obtebex.purchasestore.home.fragment.message.model.request;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.rong.imlib.model.MentionedInfo;

import java.io.Serializable;
import java.util.Set;

public class PrivateChat implements MultiItemEntity, Serializable {

    private PrivateChatContent content;
    private int messageId;
    private MentionedInfo mentionedInfo;
    /**
     * Doubles as the list item type; see getItemType.
     */
    private int msgType;
    private String UId;
    private long receivedTime;
    private boolean isAt;
    private int sentStatus;
    private boolean isRead;
    //接收方已读的人员名单
    private Set<String> readUserIdList;
    //是否显示时间提示
    private boolean showTimeText;

    public Set<String> getReadUserIdList() {
        return readUserIdList;
    }

    /**
     * Keeps the given set reference as is, so later changes to that set show through here, and
     * null is accepted.
     */
    public void setReadUserIdList(Set<String> readUserIdList) {
        this.readUserIdList = readUserIdList;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    public boolean isAt() {
        return isAt;
    }

    public void setAt(boolean at) {
        isAt = at;
    }

    public String getUId() {
        return UId;
    }

    public void setUId(String UId) {
        this.UId = UId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public PrivateChatContent getContent() {
        return content;
    }

    public void setContent(PrivateChatContent content) {
        this.content = content;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public int getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(int sentStatus) {
        this.sentStatus = sentStatus;
    }

    public boolean isShowTimeText() {
        return showTimeText;
    }

    public void setShowTimeText(boolean showTimeText) {
        this.showTimeText = showTimeText;
    }

    /**
     * Returns msgType unchanged, so message types and adapter view types share one number space,
     * and two kinds of row need different msgType values.
     */
    @Override
    public int getItemType() {
        return msgType;
    }
}
