// Stand-in for RongCloud push (io.rong.push.RongPushClient), own code: push is a device service, so the
// calls are accepted and nothing else happens.
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    public static void setPushConfig(PushConfig config) {
    }

    public static void setPushEventListener(PushEventListener listener) {
    }
}
