/*
 * Holds four String fields with plain getters and setters and no annotations or checks, so any
 * value, null included, is stored as given.
 */
package com.brarerix.api_base.model;

public class CreateRoomDTO {
    /**
     * Kept as a String here, while CreateChatExtraVO.ExtraBean and CustomContent hold
     * convBusinessType as an Integer, so moving the value between them needs parsing or
     * formatting.
     */
    private String convBusinessType;
    private String receiverBusinessType;

    public String getReceiverTeamId() {
        return receiverTeamId;
    }

    public void setReceiverTeamId(String receiverTeamId) {
        this.receiverTeamId = receiverTeamId;
    }

    private String receiverTeamId;

    public String getReceiverBusinessType() {
        return receiverBusinessType;
    }

    public void setReceiverBusinessType(String receiverBusinessType) {
        this.receiverBusinessType = receiverBusinessType;
    }

    public String getConvBusinessType() {
        return convBusinessType;
    }

    public void setConvBusinessType(String convBusinessType) {
        this.convBusinessType = convBusinessType;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    private String receiverId;


}
