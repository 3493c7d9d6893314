/*
 * Keeps build flags, a version string and app identifiers, keys and secrets for external messaging
 * and push services in one place. Every field is a static final compile-time constant except
 * COMPANY_APP_TYPE, which is mutable shared state.
 */
package com.brarerix.api_base.common;

/**
 * push常量类
 */

public class PushConstant {
    /**
     * Both flags are compile-time constants, so switching build variants means editing them and
     * rebuilding every class that reads them.
     */
    public static final boolean IS_PRE_RELEASE = false;
    //开发版
    public static final boolean IS_DEVELOP = false;
    //bugly key
    public static final String BUGLY_KEY = "YOUR_BUGLY_KEY";
    public static final String VERSION_NAME = "1.0.0";
    private static final String RONG_CLOUD_MASTER_KEY_NEW = "YOUR_RONG_CLOUD_KEY";
    private static final String RONG_CLOUD_DEVELOP_KEY_NEW = "YOUR_RONG_CLOUD_DEVELOP_KEY";
    /**
     * The only non-final field: it holds 0 until some caller assigns it, and any class can change
     * it.
     */
    public static int COMPANY_APP_TYPE;
    public static final String MI_APPID = "YOUR_MI_APPID";
    public static final String MI_APPKEY = "YOUR_MI_APPKEY";
    public static final String MI_APPSECRET = "YOUR_MI_APPSECRET";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    //融云密钥 正式库
    public static final String RONG_CLOUD_KEY_NEW = "YOUR_RONG_CLOUD_KEY";
    public static final String HMS_APPID = "";
    public static final String HMS_SECRETKEY = "";
    //oppo
    public static final String OPPO_APPID = "";
    public static final String OPPO_APPKEY = "YOUR_OPPO_APPKEY";
    public static final String OPPO_APPSECRET = "YOUR_OPPO_APPSECRET";
    public static final String OPPO_MASTER_SECRET = "";

    //vivo
    public static final String VIVO_APPID = "";
    public static final String VIVO_APPKEY = "";
    public static final String VIVO_APPSECRET = "";

    //魅族
    public static final String MZ_APPID = "YOUR_MZ_APPID";
    public static final String MZ_APPKEY = "YOUR_MZ_APPKEY";
}
