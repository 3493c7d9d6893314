package com.obtebex.purchasestore.home.fragment.message.model.request;

/**
 * One conversation whose room or user info is asked for; type 1 = room (targetId), 0 = user; index = row in the list.
 */
public class ChatListDataRequest {
    private int index;
    private String targetId;
    private int type;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
