/*
 * Holds the text, the type and the sender and receiver details of one chat message as plain String
 * fields. Each sender field has a receiver field with the same suffix, such as senderTeamName and
 * receiverTeamName, so the two sides can be filled the same way. There is no constructor or
 * validation: every field starts null, and the setters store whatever they get, including null or
 * empty strings. Because the class is Serializable, an instance can be written with Java object
 * serialization as one unit.
 */
package com.obtebex.purchasestore.chat.alonechat.request;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the shape of the class; adding,
 * removing or retyping a field changes it, and instances serialized before the change then fail to
 * deserialize.
 */
public class CustomContent implements Serializable {
    /** 	消息文字 	*/
    private String msgContent;
    /** 	消息类型 	*/
    private String msgRcType;
    /** 	发出人-消息标题 	*/
    private String senderMsgTitle;

    /** 	发出人-融云用户id 	*/
    private String senderRcId;

    /** 	发出人-业务系统类型 	*/
    private String senderBusinessType;

    /**  	发出人-业务系统id 	*/
    private String senderId;

    /**  	发出人-名称 	*/
    private String senderName;
    /** 	发出人-头像地址 	*/
    private String senderLogoUrl;

    /** 	发出人-组织 	*/
    private String senderTeamId;
    /** 	发出人-组织名称 	*/
    private String senderTeamName;
    /** 	发出人-组织标志 	*/
    private String senderTeamLogoUrl;

    /** 	接收人-消息标题 	*/
    private String receiverMsgTitle;

    /** 	接收人-融云用户id 	*/
    private String receiverRcId;
    /** 	接收人-业务系统类型 	*/
    private String receiverBusinessType;
    /** 	接收人-业务系统id 	*/
    private String receiverId;
    /** 	接收人-名称 	*/
    private String receiverName;
    /** 	接收人-头像地址 	*/
    private String receiverLogoUrl;
    /** 	接收人-组织 	*/
    private String receiverTeamId;
    /** 	接收人-组织名称 	*/
    private String receiverTeamName;
    /** 	接收人-组织标志 	*/
    private String receiverTeamLogoUrl;

    /**
     * The accessors below are plain reads and writes of the fields in declaration order, and none
     * of them copies, trims or checks its value.
     */
    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    /**
     * msgRcType is kept as free text, and no set of allowed values is enforced here.
     */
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

    /**
     * The sender accessors run from here to setSenderTeamLogoUrl, and the receiver accessors
     * repeat the same pattern from getReceiverMsgTitle.
     */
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

    /**
     * senderId and senderRcId are separate fields, so setting one leaves the other unchanged.
     */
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

    /**
     * Team id, name and logo are independent fields, so updating the id leaves the name and logo
     * as they were.
     */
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

    /**
     * The receiver accessors start here and mirror the sender accessors field for field.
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

    public String getReceiverBusinessType() {
        return receiverBusinessType;
    }

    public void setReceiverBusinessType(String receiverBusinessType) {
        this.receiverBusinessType = receiverBusinessType;
    }

    /**
     * receiverId and receiverRcId are independent, as they are on the sender side.
     */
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
