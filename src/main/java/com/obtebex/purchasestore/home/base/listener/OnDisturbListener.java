/*
 * Receives the notification status reported back after PushUtils.setNoDisturb succeeds.
 */
package com.obtebex.purchasestore.home.base.listener;

import io.rong.imlib.model.Conversation;

public interface OnDisturbListener {
    void onSuccess(Conversation.ConversationNotificationStatus status);
}
