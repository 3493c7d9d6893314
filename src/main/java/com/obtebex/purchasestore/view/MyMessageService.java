/*
 * Receives HMS push callbacks for token errors, new tokens and incoming messages. Each one passes
 * to the superclass first, then logs an error-level line naming the event.
 */
package com.obtebex.purchasestore.view;

import com.brarerix.api_base.utils.LogUtils;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class MyMessageService extends HmsMessageService {
    @Override
    public void onTokenError(Exception e) {
        super.onTokenError(e);
        LogUtils.e("融云","MyMessageServiceonTokenError");
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Only the event name is logged, never the token value.
        LogUtils.e("融云","MyMessageServiceonNewToken");

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        LogUtils.e("融云","MyMessageServiceonMessageReceived");
    }
}
