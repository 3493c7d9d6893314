package com.obtebex.purchasestore.home.model.request;

/**
 * Unread count / read-all body: the message root type1 (e.g. "SHOP") and the task filter (null: all).
 */
public class MessageUnReadNumDTO {
    private String type1;
    private Boolean task;

    public MessageUnReadNumDTO(String type1) {
        this.type1 = type1;
    }

    public void setTask(Boolean task) {
        this.task = task;
    }
}
