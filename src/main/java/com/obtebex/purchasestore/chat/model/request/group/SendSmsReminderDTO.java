/*
 * Carries one receiving user id as a request body; the constructor sets it and the setter can
 * replace it later.
 */
package com.obtebex.purchasestore.chat.model.request.group;

public class SendSmsReminderDTO {
    private String receiveUserId;
    public SendSmsReminderDTO(String receiveUserId){
        this.receiveUserId= receiveUserId;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }
}
