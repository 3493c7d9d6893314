/*
 * Shows the launch screen and holds the first launch behind a protocol dialog. After that it sets
 * up the third-party SDKs and, one second later, opens HomeActivity with any deep link carried
 * over. onCreate chooses between the dialog and startLogin. startLogin calls initSDK before the
 * timer, so SDKs are only set up once the protocol has been accepted. The MMKV key
 * "is_first_open_protocol" holds that state: false shows the dialog, and accepting stores true.
 * getResources is overridden so each call resets the configuration to defaults.
 */
package com.obtebex.purchasestore.splash;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.ads.convert.BDConvert;
import com.bytedance.ads.convert.config.BDConvertConfig;
import com.brarerix.api_base.base.BaseApplication;
import com.brarerix.api_base.bean.BigNeedIMessageContent;
import com.brarerix.api_base.bean.GoodDetailMessageContent;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.wx.WxManager;
import com.huawei.hms.push.HmsMessaging;
import com.qq.gdt.action.ChannelType;
import com.qq.gdt.action.GDTAction;
import com.tencent.bugly.crashreport.CrashReport;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.obtebex.purchasestore.MyApplication;
import com.obtebex.purchasestore.R;
import com.obtebex.purchasestore.home.main.HomeActivity;
import com.obtebex.purchasestore.utils.NotificationUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_splash);
        BaseApplication.getInstance().mAppStatus = BaseApplication.STATUS_NORMAL;
        // The key stores whether the protocol was accepted. Its default of false means it was
        // never accepted, so the dialog shows.
        boolean isFirstOpen = (boolean) MMKVUtils.getData("is_first_open_protocol", false);
        if (!isFirstOpen) {
            // Declining finishes the activity and stores nothing, so the dialog appears again on
            // the next launch. Accepting stores the flag before calling startLogin.
            DialogUtils.showWarningDialog(SplashActivity.this,
                    "温馨提示",
                    StringUtils.generateProtocol(SplashActivity.this, getString(R.string.dialog_protocol_content)),
                    "不同意",
                    "同意并继续",
                    SplashActivity.this::finish,
                    () -> {
                        MMKVUtils.putData("is_first_open_protocol", true);
                        startLogin();
                    });
        } else {
            startLogin();
        }

    }

    private void startLogin() {
        initSDK();
        // The one-second timer delays navigation. observeOn moves the map step and the observer
        // callbacks onto the main thread.
        Observable.timer(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(aLong -> {
                    // A user id counts as present only if it is non-empty and not the string
                    // "null" or "0". For example, "0" maps to false.
                    String userId = MMKVUtils.getData("user_id", "");
                    return !TextUtils.isEmpty(userId) && !"null".equals(userId) && !"0".equals(userId);
                })
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        boolean isFirst = (boolean) MMKVUtils.getData("is_first_install", true);

                        // Navigation always targets HomeActivity. The splash then finishes so Back
                        // does not return to it.
                        Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                        // Copies the launching intent's deep link into the new intent before
                        // starting it.
                        appendDeepLinkToIntent(intent, getIntent());
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 初始化各种SDK
     */
    private void initSDK() {
        // Registers the two custom message classes with RongIMClient, so messages of those types
        // can be read as these content classes.
        LogUtils.e("融云", "initSDK");
        List<Class<? extends MessageContent>> objectNames = new ArrayList<>();
        objectNames.add(GoodDetailMessageContent.class);
        objectNames.add(BigNeedIMessageContent.class);
        // 注册自定义消息
        RongIMClient.registerMessageType(objectNames);
        //开启华为推送自动初始化
        setAutoInitEnabled(true);
        // Turns on the Huawei, OPPO, Xiaomi, Meizu and vivo push channels before the IM client is
        // set up.
        RongPushClient.setPushConfig(new PushConfig
                .Builder()
                //开启华为推送
                .enableHWPush(true)
                //开启oppo推送
                .enableOppoPush("YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET")
                //开启小米推送
                .enableMiPush("YOUR_MI_APP_ID", "YOUR_MI_APP_KEY")
                //开启魅族推送
                .enableMeiZuPush("YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY")
                //开启VIVO推送
                .enableVivoPush(true)
                .build());

        //初始化融云
        try {
            // Setup failures here are caught and printed, so the SDKs after this one still get set
            // up. The WeChat registration below is handled the same way.
            RongCoreClient.init(MyApplication.getInstance(), "YOUR_RONGCLOUD_APP_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 通知渠道和推送点击
        NotificationUtils.setRongNotification();

        // 注册微信
        try {
            WxManager.getInstance().regToWx(MyApplication.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 巨量引擎
        BDConvertConfig config = new BDConvertConfig();
        BDConvert.INSTANCE.init(this, config, this);
        // 广点通
        GDTAction.init(this, "YOUR_GDT_USER_ACTION_SET_ID", "YOUR_GDT_SECRET_KEY", ChannelType.CHANNEL_TENCENT, "guangdiantong");

        //Bugly
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the start-app action every time the splash resumes, not only on its first start.
        GDTAction.logAction("START_APP");
    }

    /**
     * Both branches pass the given flag to HmsMessaging. Here it is only called with true.
     */
    private void setAutoInitEnabled(boolean enable) {
        if (enable) {
            HmsMessaging.getInstance(this).setAutoInitEnabled(true);
        } else {
            HmsMessaging.getInstance(this).setAutoInitEnabled(false);
        }
    }

    /**
     * Uses the URI from intent.getData() first, and otherwise parses the "deep_link_uri" string
     * extra. When a URI is found, it is set as linkIntent's data and also as the same extra, so
     * the receiver can read it either way. For example, an intent with no data and a non-empty
     * extra gives linkIntent that parsed URI as its data. A null intent, or no link at all, leaves
     * linkIntent unchanged.
     */
    private void appendDeepLinkToIntent(Intent linkIntent, Intent intent) {
        if (linkIntent == null || intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            String data = intent.getStringExtra("deep_link_uri");
            if (!TextUtils.isEmpty(data)) {
                uri = Uri.parse(data);
            }
        }

        if (uri != null) {
            linkIntent.setData(uri);
            linkIntent.putExtra("deep_link_uri", uri.toString());
        }
    }

    @Override
    public Resources getResources() {
        // Resetting the configuration to defaults (for example, font scale 1) ignores the system
        // font size for this screen. It changes the returned Resources in place on every call.
        Resources res = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        res.updateConfiguration(configuration, res.getDisplayMetrics());
        return res;
    }

}
