package com.obtebex.purchasestore;

import com.brarerix.api_base.base.BaseApplication;
import com.obtebex.purchasestore.utils.NotificationUtils;

/**
 * The app's Application. The SDKs start in SplashActivity once the user has agreed to the protocol;
 * the notification channel and the push-tap handler are set here, on every start of the process.
 * badgerCount (the launcher badge) is inherited from BaseApplication.
 */
public class MyApplication extends BaseApplication {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        NotificationUtils.setRongNotification();
    }
}
