/*
 * Application subclass that starts shared libraries once per process and exposes itself as a
 * static singleton. During onCreate it initializes MMKV storage, the network manager and Fresco
 * image loading. It then registers itself as the global header and footer factory for
 * SmartRefreshLayout. It also keeps app status flags, an unread badge counter and a helper that
 * checks the RongIM connection.
 */
package com.brarerix.api_base.base;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.brarerix.api_base.R;
import com.brarerix.api_base.network.NetWorkManager;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.mmkv.MMKV;

import io.rong.imlib.RongIMClient;

/**
 * The type Base application.
 *
 * @description 基础application
 */
public class BaseApplication extends Application implements DefaultRefreshHeaderCreator, DefaultRefreshFooterCreator {

    /**
     * Default for mAppStatus, so the app reads as abnormal until code elsewhere sets
     * STATUS_NORMAL.
     */
    public static final int STATUS_FORCE_KILLED = -1;//非正常状态
    public static final int STATUS_NORMAL = 1;//正常状态

    /**
     * 记录应用状态
     */
    public int mAppStatus = STATUS_FORCE_KILLED;
    /**
     * 记录未读消息
     */
    public static int badgerCount = 0;
    /**
     * Assigned only in onCreate, so getInstance returns null if it is called before the
     * application object is created.
     */
    private static BaseApplication mApplication;

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static BaseApplication getInstance() {
        return mApplication;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored before the libraries start, so any of them that call getInstance
        // during startup already get a non-null value. Registering this object as the
        // SmartRefreshLayout creator makes every refresh layout without its own header or footer
        // use the two factory methods below.
        mApplication = this;
        //初始化MMKV存储框架
        MMKV.initialize(this);
        //初始化网络请求
        NetWorkManager.getInstance().init();
        //初始化图片加载框架
        Fresco.initialize(this);
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(this);
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(this);
    }

    /**
     * 连接融云
     */
    public static void connectRong() {
        // When the RongIM client already reports CONNECTED it only logs; otherwise it reads the
        // stored token under "rong_token", defaulting to an empty string.
        if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            LogUtils.i("融云", "已连接");
        } else {
            String token = MMKVUtils.getData("rong_token", "");
            if (!TextUtils.isEmpty(token)) {
            }
        }
    }

    public static void addReceiveListener() {
    }

    @Override
    public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        // Classic header with a 20-unit icon size and its accent color taken from the color666
        // resource.
        return new ClassicsHeader(context).setDrawableSize(20).setAccentColor(BaseUtils.getColor(R.color.color666));
    }

    @Override
    public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        // Footer styled like the header, with a 14 title text size added.
        return new ClassicsFooter(context).setTextSizeTitle(14).setAccentColor(BaseUtils.getColor(R.color.color666)).setDrawableSize(20);
    }
}
