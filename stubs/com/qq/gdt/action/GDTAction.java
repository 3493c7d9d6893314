// Stand-in for Tencent GDT user-action SDK (com.qq.gdt.action.GDTAction), own code: attribution is an
// outside service, so the calls are accepted and dropped.
package com.qq.gdt.action;

import android.content.Context;

import org.json.JSONObject;

public class GDTAction {
    public static void init(Context context, String userActionSetId, String secretKey, ChannelType channel, String channelId) {
    }

    public static void logAction(String actionType) {
    }

    public static void logAction(String actionType, JSONObject params) {
    }
}
