package com.brarerix.api_base.listener;

import io.rong.imlib.model.Message;

/**
 * Called with the message once it has been sent.
 */
public interface OnSendSuccessListener {
    void onSuccess(Message message);
}
