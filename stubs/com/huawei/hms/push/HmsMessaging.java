// Stand-in for Huawei HMS push (com.huawei.hms.push.HmsMessaging), own code: a device service, so the
// calls are accepted and nothing else happens.
package com.huawei.hms.push;

import android.content.Context;

public class HmsMessaging {
    private static final HmsMessaging INSTANCE = new HmsMessaging();

    public static HmsMessaging getInstance(Context context) {
        return INSTANCE;
    }

    public void setAutoInitEnabled(boolean enable) {
    }
}
