package com.obtebex.purchasestore.home.model.request;

import java.util.List;

/**
 * Ids of the messages to delete.
 */
public class MessageDelDTO {
    private List<String> msgIds;

    public void setMsgIds(List<String> msgIds) {
        this.msgIds = msgIds;
    }
}
