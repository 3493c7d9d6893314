// Stand-in for RongCloud push (io.rong.push.RongPushClient), own code: push is a device service, so the
// config is accepted and nothing else happens; the event listener is kept, and tests play a user's tap on
// a push notification with notificationClicked(...), which hands it to that listener as the SDK would.
package io.rong.push;

import android.content.Context;

import io.rong.push.notification.PushNotificationMessage;
import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    private static PushEventListener listener;

    public static void setPushConfig(PushConfig config) {
    }

    public static void setPushEventListener(PushEventListener listener) {
        RongPushClient.listener = listener;
    }

    /** A tap on a push notification; false when no listener is set (the SDK then opens its default page). */
    public static boolean notificationClicked(Context context, PushType type, PushNotificationMessage message) {
        return listener != null && listener.onNotificationMessageClicked(context, type, message);
    }
}
