/*
 * Receives the conversation removal flag from PushUtils.removeConversation and from the chained
 * unread-clearing overload.
 */
package com.obtebex.purchasestore.home.base.listener;

public interface OnDelConversationListener {
    void onSuccess(boolean isSuccess);
}
