/*
 * Wraps a single boxed Boolean, so readers must handle null as well as true and false.
 */
package com.obtebex.purchasestore.home.activity.address_book.result;

public class ImFriendDetailsVO {
    private Boolean friendFlag;

    public Boolean getFriendFlag() {
        return friendFlag;
    }

    public void setFriendFlag(Boolean friendFlag) {
        this.friendFlag = friendFlag;
    }
}
