/*
 * Holds a chat room's identifiers as a Serializable bean: its target id, room, conversation and
 * init type codes, plus the sender's and receiver's business type and ids. Every field has a plain
 * getter and setter with no checks, so any value, including null, is accepted.
 */
package com.brarerix.api_base.bean;

import java.io.Serializable;

public class ImRoomInfo implements Serializable {

    private String rcTargetId;
    /**
     * The type codes are Integer rather than int, so each is null until set, and unboxing a null
     * one into an int throws NullPointerException.
     */
    private Integer roomType;
    private Integer convBusinessType;
    private Integer initType;
    private Integer sendBusinessType;
    /**
     * The sender and the receiver each carry three separate ids: an Rc user id, a user id and a
     * team id.
     */
    private String sendRcUserId;
    private String sendUserId;
    private String sendTeamId;
    /**
     * receiverBusinessType is a String while sendBusinessType is an Integer, so comparing them
     * needs a conversion first; Integer.equals on this String is always false.
     */
    private String receiverBusinessType;
    private String receiverRcUserId;
    private String receiverUserId;
    private String receiverTeamId;

    public String getRcTargetId() {
        return rcTargetId;
    }

    public void setRcTargetId(String rcTargetId) {
        this.rcTargetId = rcTargetId;
    }

    public Integer getRoomType() {
        return roomType;
    }

    public void setRoomType(Integer roomType) {
        this.roomType = roomType;
    }

    public Integer getConvBusinessType() {
        return convBusinessType;
    }

    public void setConvBusinessType(Integer convBusinessType) {
        this.convBusinessType = convBusinessType;
    }

    public Integer getInitType() {
        return initType;
    }

    public void setInitType(Integer initType) {
        this.initType = initType;
    }

    public Integer getSendBusinessType() {
        return sendBusinessType;
    }

    public void setSendBusinessType(Integer sendBusinessType) {
        this.sendBusinessType = sendBusinessType;
    }

    public String getSendRcUserId() {
        return sendRcUserId;
    }

    public void setSendRcUserId(String sendRcUserId) {
        this.sendRcUserId = sendRcUserId;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getSendTeamId() {
        return sendTeamId;
    }

    public void setSendTeamId(String sendTeamId) {
        this.sendTeamId = sendTeamId;
    }

    public String getReceiverBusinessType() {
        return receiverBusinessType;
    }

    public void setReceiverBusinessType(String receiverBusinessType) {
        this.receiverBusinessType = receiverBusinessType;
    }

    public String getReceiverRcUserId() {
        return receiverRcUserId;
    }

    public void setReceiverRcUserId(String receiverRcUserId) {
        this.receiverRcUserId = receiverRcUserId;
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
}
