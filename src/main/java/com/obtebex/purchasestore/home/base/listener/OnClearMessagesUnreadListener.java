/*
 * Receives the success flag from PushUtils' unread-clearing overloads that take this listener.
 */
package com.obtebex.purchasestore.home.base.listener;

public interface OnClearMessagesUnreadListener {
    void onSuccess(boolean isSuccess);
}
