/*
 * Groups static helpers around the stored login and the device: login state is read from and
 * cleared in the default MMKV store, logout clears those keys before opening the login page, and
 * the rest read app or device details, load asset text and show or hide the soft keyboard.
 */
package com.brarerix.api_base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * App-wide helpers: login state, device/app info, keyboard, assets.
 */
public class AppUtils {

    /**
     * What login (BaseWebViewActivity.login, HomeActivity's team choice) stores about the user.
     */
    private static final String[] USER_KEYS = {"user_token", "user_id", "user_info", "login_way",
            "business_type", "team_id", "team_name", "team_logo", "team_info", "js_team_info",
            "team_master_admin_user_id", "company_id", "rong_token", "rong_id"};

    /**
     * Logged in while a token is stored.
     */
    public static boolean isLogin() {
        // Only user_token decides; a stored empty string counts as logged out, just like a missing
        // key.
        return !TextUtils.isEmpty(MMKVUtils.getData("user_token", ""));
    }

    public static void clearUserInfo() {
        // Removes exactly the keys listed in USER_KEYS from the default store; any key not in that
        // array survives a logout.
        MMKV.defaultMMKV().removeValuesForKeys(USER_KEYS);
    }

    /**
     * Logs out: forgets the user and opens the login page as the only screen.
     */
    public static void exitApp() {
        // Cleared first, so the login page already sees isLogin return false when it starts.
        clearUserInfo();
        LoginJumpUtil.goToLogin(Utils.getApp(), true);
    }

    /**
     * Base64 (no line breaks) of the UTF-8 text.
     */
    public static String encodeToString(String text) {
        // NO_WRAP keeps the result on one line, e.g. "ab" becomes "YWI=" with no trailing newline.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * The text of an assets file, or "" if it cannot be read.
     */
    public static String getAssetsJson(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            // Decodes only after all bytes are collected, so a multi-byte UTF-8 character split
            // across two 8192-byte reads still decodes correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtils.e("AppUtils", "getAssetsJson " + fileName + ": " + e.getMessage());
            return "";
        }
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view's window token is used so the keyboard still
            // closes.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyBoard(View view) {
        // Making the view focusable in touch mode first lets requestFocus succeed on views that
        // are not focusable by default.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
