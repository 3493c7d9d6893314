/*
 * Gathers into one Serializable object the message fields, room info and sender and receiver
 * details also found in CreateChatExtraVO.ExtraBean. It adds a description, a phone number and
 * item fields such as spuId, skuId, masterUrl, spuName and goodsPrice. Every member is a plain
 * getter or setter, so the object only stores what callers put in, and each field starts as null.
 * Java serialization writes every non-transient field, imRoomInfo included, so everything it holds
 * must be serializable.
 */
package com.brarerix.api_base.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and earlier serialized bytes then fail to read with
 * InvalidClassException.
 */
public class CustomContent  implements Serializable {
    private String desContent;

    public String getDesContent() {
        return desContent;
    }

    public void setDesContent(String desContent) {
        this.desContent = desContent;
    }

    /**
     * phoneNum is a String, so leading zeros and symbols are kept exactly as entered.
     */
    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    private String phoneNum;

    /**
     * spuId and skuId are separate String fields; nothing here links them or checks one against
     * the other.
     */
    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    private String spuId;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getMasterUrl() {
        return masterUrl;
    }

    public void setMasterUrl(String masterUrl) {
        this.masterUrl = masterUrl;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    /**
     * goodsPrice is stored as text, so no rounding or number parsing happens here; callers that
     * compute with it must parse it first.
     */
    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    private String skuId;
    private String masterUrl;
    private String spuName;
    private String goodsPrice;

    /**
     * Returns the stored reference itself, so the caller and this object share the same ImRoomInfo
     * instance.
     */
    public com.brarerix.api_base.bean.ImRoomInfo getImRoomInfo() {
        return imRoomInfo;
    }

    public void setImRoomInfo(com.brarerix.api_base.bean.ImRoomInfo imRoomInfo) {
        this.imRoomInfo = imRoomInfo;
    }

    /**
     * If this is non-null when the object is written with ObjectOutputStream, ImRoomInfo must
     * itself be Serializable, or the write throws NotSerializableException.
     */
    private com.brarerix.api_base.bean.ImRoomInfo imRoomInfo;

    public Integer getConvBusinessType() {
        return convBusinessType;
    }

    public void setConvBusinessType(Integer convBusinessType) {
        this.convBusinessType = convBusinessType;
    }

    /**
     * Boxed Integer, null when unset; unboxing it into an int without a check throws
     * NullPointerException.
     */
    private Integer convBusinessType;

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
     * msgContent and msgRcType are plain strings with no format check.
     */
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
    /**
     * Receiver fields follow in the same order as the sender fields above.
     */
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
     * From here on, the accessors store and return each field directly, with no copying or
     * validation.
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

    /**
     * Last accessor; a new field here needs only a declaration and an accessor pair, but it also
     * becomes part of the serialized form.
     */
    public void setReceiverTeamLogoUrl(String receiverTeamLogoUrl) {
        this.receiverTeamLogoUrl = receiverTeamLogoUrl;
    }
}
