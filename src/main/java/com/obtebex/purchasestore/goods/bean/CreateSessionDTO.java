/*
 * Holds the fields for a request to create a conversation session. Every field is a String,
 * including the business and type codes, so numeric codes travel as text and are null until set.
 * Unlike CreateSessionBean it is not Serializable, so it cannot be written with Java serialization
 * as it stands.
 */
package com.obtebex.purchasestore.goods.bean;

public class CreateSessionDTO {

    private String receiverId;        // 接收者 ID
    /**
     * Stored as text, while CreateSessionBean holds the same kind of field as an Integer;
     * converting between them needs parsing or formatting.
     */
    private String receiverBusinessType;  // 接收者业务类型
    private String convBusinessType;      // 会话业务类型
    /**
     * No value is checked or restricted; any string, or null, is kept as given.
     */
    private String receiveType;           // 接收类型
    private String receiverTeamId;      // 接收者团队 ID
    /**
     * Like the other type fields, this stays null unless set.
     */
    private String serviceMsgOperationType;      // 消息操作类型

    public String getReceiverTeamId() {
        return receiverTeamId;
    }

    public void setReceiverTeamId(String receiverTeamId) {
        this.receiverTeamId = receiverTeamId;
    }

    public String getServiceMsgOperationType() {
        return serviceMsgOperationType;
    }

    public void setServiceMsgOperationType(String serviceMsgOperationType) {
        this.serviceMsgOperationType = serviceMsgOperationType;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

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

    public String getReceiveType() {
        return receiveType;
    }

    public void setReceiveType(String receiveType) {
        this.receiveType = receiveType;
    }

}
