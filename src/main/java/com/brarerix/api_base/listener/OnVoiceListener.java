package com.brarerix.api_base.listener;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * Outcome of sending a voice message.
 */
public interface OnVoiceListener {
    void onSucces(Message message);

    void onFailure(RongIMClient.ErrorCode errorCode);
}
