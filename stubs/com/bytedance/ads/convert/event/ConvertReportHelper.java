// Stand-in for the ByteDance conversion SDK (com.bytedance.ads.convert.event.ConvertReportHelper), own
// code: events are accepted and dropped.
package com.bytedance.ads.convert.event;

import org.json.JSONObject;

public class ConvertReportHelper {
    public static void onEventRegister(String method, boolean success) {
    }

    public static void onEventRegister(String method, boolean success, JSONObject params) {
    }

    public static void onLoginEvent(String method, boolean success) {
    }
}
