// Stand-in for RongCloud IMLib 5 (io.rong.imlib.model.ReadReceiptInfo), own code: a group message's
// receipt request flag and the users who have read it (user id -> read time).
package io.rong.imlib.model;

import java.util.HashMap;

public class ReadReceiptInfo {
    private boolean isReadReceiptMessage;
    private final HashMap<String, Long> respondUserIdList = new HashMap<>();

    public boolean isReadReceiptMessage() {
        return isReadReceiptMessage;
    }

    public void setIsReadReceiptMessage(boolean readReceiptMessage) {
        isReadReceiptMessage = readReceiptMessage;
    }

    public HashMap<String, Long> getRespondUserIdList() {
        return respondUserIdList;
    }
}
