// Stand-in for RongCloud IMLib 5 (io.rong.imlib.RongCoreClient), own code: init is a new process's start of the in-memory IM.
package io.rong.imlib;

import android.content.Context;

import io.rong.imlib.listener.OnReceiveMessageWrapperListener;

public class RongCoreClient {
    /** Like a new process: not connected, no listeners, no store open until a connect; each user's conversations and held messages stay. */
    public static void init(Context context, String appKey) {
        RongIMClient.getInstance().restart();
    }

    public static boolean removeOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        return RongIMClient.removeOnReceiveMessageListener(listener);
    }
}
