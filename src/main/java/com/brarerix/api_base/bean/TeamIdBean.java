/*
 * Carries a receiver id, a receiver team id and three business-type strings as a plain mutable
 * bean whose getter and setter pairs store and return values unchanged; unlike LatestMessage it
 * does not implement Serializable.
 */
package com.brarerix.api_base.bean;

public class TeamIdBean {
    private String receiverId;
    private String receiverTeamId;

    private String businessType;
    /**
     * convBusinessType is a String here but an Integer in LatestMessage, so values do not copy
     * across without conversion.
     */
    private String convBusinessType;

    public String getReceiverBusinessType() {
        return receiverBusinessType;
    }

    public void setReceiverBusinessType(String receiverBusinessType) {
        this.receiverBusinessType = receiverBusinessType;
    }

    /**
     * Declared after its accessors; field order has no effect on behaviour.
     */
    private String receiverBusinessType;

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getConvBusinessType() {
        return convBusinessType;
    }

    public void setConvBusinessType(String convBusinessType) {
        this.convBusinessType = convBusinessType;
    }

    public String getReceiverTeamId() {
        return receiverTeamId;
    }

    public void setReceiverTeamId(String receiverTeamId) {
        this.receiverTeamId = receiverTeamId;
    }
}
