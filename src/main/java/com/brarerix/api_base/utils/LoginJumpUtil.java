/*
 * Opens the login page in BaseWebViewActivity by passing a web URL whose source query carries the
 * app channel. The activity flags depend on the caller's context and on whether the existing task
 * should be cleared.
 */
package com.brarerix.api_base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.network.SystemConfig;

/**
 * 登录跳转
 */
public class LoginJumpUtil {

    public static void goToLogin(Context context) {
        goToLogin(context, false);
    }

    /**
     * 跳转至登录界面
     */
    public static void goToLogin(Context context, boolean isClearTask) {
        // A null context makes the call do nothing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        String channel = ChannelUtil.getChannel(context);
        intent.putExtra("url", SystemConfig.LOGIN_URL_WEB_VIEW + "pages/login/login?source=" + channel);
        int flag = 0;
        // Clearing the task also needs NEW_TASK. Otherwise only a non-Activity context gets
        // NEW_TASK, which it needs to start an activity at all, and an Activity context adds no
        // flags.
        if (isClearTask) {
            flag = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        } else if (!(context instanceof Activity)) {
            flag = Intent.FLAG_ACTIVITY_NEW_TASK;
        }
        if (flag != 0) {
            intent.setFlags(flag);
        }
        context.startActivity(intent);
    }

}
