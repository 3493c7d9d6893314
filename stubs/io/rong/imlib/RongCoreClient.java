// Stand-in for RongCloud IMLib 5 (io.rong.imlib.RongCoreClient), own code: init starts the in-memory IM afresh.
package io.rong.imlib;

import android.content.Context;

import io.rong.imlib.listener.OnReceiveMessageWrapperListener;

public class RongCoreClient {
    /** Like a new process: no conversations, no listeners, not connected. Registered message types stay. */
    public static void init(Context context, String appKey) {
        RongIMClient.getInstance().reset();
    }

    public static boolean removeOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        return RongIMClient.removeOnReceiveMessageListener(listener);
    }
}
