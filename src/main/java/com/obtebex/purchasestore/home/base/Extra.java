/*
 * Holds the same sender, receiver, message, business-type and ImRoomInfo fields as
 * CreateChatExtraVO.ExtraBean, with the same names and types. It adds five goods fields:
 * goodsPrice, spuName, masterUrl, skuId and spuId. Unlike ExtraBean it is a top-level class, so it
 * can be created directly without an enclosing object. Every method is a getter or setter over a
 * private field with no checks, so unset values read as null. A field added to one of the two
 * classes is not present in the other.
 */
package com.obtebex.purchasestore.home.base;

import com.brarerix.api_base.bean.ImRoomInfo;

/**
 * desc: 创建聊天的详情界面
 */
public class Extra {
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
     */
    private Integer convBusinessType;
    /**
     * msgContent and msgRcType are plain strings with no length or format check.
     */
    private String msgContent;
    private String msgRcType;
    private String senderMsgTitle;
    private String senderId;
    private String senderName;
    private String senderLogoUrl;
    private String senderTeamId;
    private String senderTeamName;
    private String senderTeamLogoUrl;
    private String senderRcId;
    private String senderBusinessType;
    private String receiverMsgTitle;
    /**
     * receiverId, receiverRcId and receiverUserId are three independent strings; setting one
     * leaves the others as they were.
     */
    private String receiverId;
    private String receiverName;
    private String receiverLogoUrl;
    private String receiverTeamId;
    private String receiverTeamName;
    private String receiverTeamLogoUrl;
    private String receiverRcId;
    private String receiverBusinessType;
    private String receiverUserId;
    /**
     * Stored by reference and returned by getImRoomInfo as the same object, not a copy, so changes
     * made to it by anyone holding it show through this field.
     */
    private ImRoomInfo imRoomInfo;
    /**
     * The price is kept as text and stored exactly as received, with no rounding or number check.
     * A value such as "12.50" stays "12.50", and arithmetic on it needs parsing first.
     */
    private String goodsPrice;
    private String spuName;
    private String masterUrl;
    /**
     * skuId and spuId are separate strings, and no link between them is enforced here.
     */
    private String skuId;
    private String spuId;

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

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
     * Returns the text unchanged, or null if it was never set.
     */
    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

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
     * This is a boxed Integer, null until set, so int t = getConvBusinessType() on a fresh object
     * throws a NullPointerException.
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
     * The setters in this class all assign directly, so null, repeated or conflicting values are
     * accepted without complaint.
     */
    public void setReceiverTeamLogoUrl(String receiverTeamLogoUrl) {
        this.receiverTeamLogoUrl = receiverTeamLogoUrl;
    }
}
