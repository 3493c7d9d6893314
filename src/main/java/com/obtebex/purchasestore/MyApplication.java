package com.obtebex.purchasestore;

import com.brarerix.api_base.base.BaseApplication;

/**
 * The app's Application. The SDKs start in SplashActivity once the user has agreed to the protocol;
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
    }
}
