/*
 * Holds the details of one conversation room as plain mutable fields with getter/setter pairs: an
 * embedded ImRoomInfo object, room-level identifiers and types, and two parallel groups of party
 * fields, one prefixed sender and one prefixed receiver. No accessor validates, copies or derives
 * anything, so each getter returns exactly what its setter last stored, or null if it was never
 * set. The field declarations are split into three groups between the accessors. They all belong
 * to one flat object, and where they are declared has no effect on behaviour.
 */
package com.obtebex.purchasestore.home.model.result;

import com.brarerix.api_base.bean.ImRoomInfo;

public class RoomInfoVO {
    /**
     * Held by reference: the setter stores the passed object itself and the getter returns that
     * same instance, so changes made through it are seen by every holder of this VO.
     */
    private ImRoomInfo imRoomInfo;
    /**
     * Pairs with receiverMsgTitle. Each side has its own title string and the two are set
     * independently, so one can be present while the other is still null.
     */
    private String senderMsgTitle;
    private String receiverMsgTitle;

    public ImRoomInfo getImRoomInfo() {
        return imRoomInfo;
    }

    public void setImRoomInfo(ImRoomInfo imRoomInfo) {
        this.imRoomInfo = imRoomInfo;
    }

    public String getReceiverMsgTitle() {
        return receiverMsgTitle;
    }

    public void setReceiverMsgTitle(String receiverMsgTitle) {
        this.receiverMsgTitle = receiverMsgTitle;
    }

    /**
     * The sender group mirrors the receiver group declared further down, field for field: business
     * type, Rc id, user id, team id, name, logo URL, team name and team logo URL. Nothing in the
     * class enforces that match, so keep both groups in step when adding or changing a field.
     */
    private String senderBusinessType;
    private String senderRcId;
    private String senderUserId;
    private String senderTeamId;
    private String senderName;
    private String senderLogoUrl;
    private String senderTeamName;
    private String senderTeamLogoUrl;

    public String getSenderBusinessType() {
        return senderBusinessType;
    }

    public void setSenderBusinessType(String senderBusinessType) {
        this.senderBusinessType = senderBusinessType;
    }

    public String getSenderRcId() {
        return senderRcId;
    }

    public void setSenderRcId(String senderRcId) {
        this.senderRcId = senderRcId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public String getSenderTeamId() {
        return senderTeamId;
    }

    public void setSenderTeamId(String senderTeamId) {
        this.senderTeamId = senderTeamId;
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
     * This accessor pair sits after the other sender accessors, although its field is declared at
     * the top with imRoomInfo. It is the sender counterpart of getReceiverMsgTitle.
     */
    public String getSenderMsgTitle() {
        return senderMsgTitle;
    }

    public void setSenderMsgTitle(String senderMsgTitle) {
        this.senderMsgTitle = senderMsgTitle;
    }

    /**
     * These are the room-level values, as opposed to per-party ones. All of them are strings
     * except convBusinessType.
     */
    private String id;
    private String rcTargetId;
    private String roomType;
    /**
     * This is a boxed Integer, not an int, so an unset value reads back as null rather than 0.
     * Unboxing it without a null check throws NullPointerException.
     */
    private Integer convBusinessType;
    private String initType;
    /**
     * This is the receiver half of the parallel sender/receiver groups. Every receiver field is a
     * String that is stored and returned unchanged.
     */
    private String receiverBusinessType;
    private String receiverRcId;
    private String receiverUserId;
    private String receiverTeamId;
    private String receiverName;
    private String receiverLogoUrl;
    private String receiverTeamName;
    private String receiverTeamLogoUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRcTargetId() {
        return rcTargetId;
    }

    public void setRcTargetId(String rcTargetId) {
        this.rcTargetId = rcTargetId;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public Integer getConvBusinessType() {
        return convBusinessType;
    }

    public void setConvBusinessType(Integer convBusinessType) {
        this.convBusinessType = convBusinessType;
    }

    public String getInitType() {
        return initType;
    }

    public void setInitType(String initType) {
        this.initType = initType;
    }

    public String getReceiverBusinessType() {
        return receiverBusinessType;
    }

    public void setReceiverBusinessType(String receiverBusinessType) {
        this.receiverBusinessType = receiverBusinessType;
    }

    public String getReceiverRcId() {
        return receiverRcId;
    }

    public void setReceiverRcId(String receiverRcId) {
        this.receiverRcId = receiverRcId;
    }

    public String getReceiverUserId() {
        return receiverUserId;
    }

    public void setReceiverUserId(String receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public String getReceiverTeamId() {
        return receiverTeamId;
    }

    public void setReceiverTeamId(String receiverTeamId) {
        this.receiverTeamId = receiverTeamId;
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
