package com.obtebex.purchasestore.chat.alonechat.result;

/**
 * A user's name looked up for a chat row; index is the position of that row in the chat list.
 */
public class ChatListDataResult {
    private int index;
    private String name;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
