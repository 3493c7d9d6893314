/*
 * Adds the app's standard headers to every outgoing request. User and session values are read from
 * MMKV each time a request passes through, so a new login applies to the next request. Each
 * header() call replaces any existing value of the same name, and stored values that are empty
 * fall back to a default such as "0" for userId or "1" for teamId.
 */
package com.brarerix.api_base.network.interceptor;

import android.text.TextUtils;

import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.MMKVUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        //获取request
        Request request = chain.request();
        Request compressedRequest = request.newBuilder()
                .header("Content-Type", "application/json")
                .header("Timestamp", String.valueOf(System.currentTimeMillis()))
                .header("Device", AppUtils.getSystemModel())
                .header("User-Agent", AppUtils.getUserAgent())
                .header("Sign", "")
                .header("Platform", "SHOP_APP")
                .header("Loginway", TextUtils.isEmpty(MMKVUtils.getData("login_way", "")) ? "0" : MMKVUtils.getData("login_way", ""))
                .header("version", "1.0.0")
                .header("userId", TextUtils.isEmpty(MMKVUtils.getData("user_id", "")) ? "0" : MMKVUtils.getData("user_id", ""))
                .header("teamId", TextUtils.isEmpty(MMKVUtils.getData("team_id", "")) ? "1" : MMKVUtils.getData("team_id", "1"))
                .header("companyId", TextUtils.isEmpty(MMKVUtils.getData("company_id", "1")) ? "1" : MMKVUtils.getData("company_id", "1"))
                .header("Access_Token", TextUtils.isEmpty(MMKVUtils.getData("user_token", "")) ? "" : MMKVUtils.getData("user_token", ""))
                .header("businessType", TextUtils.isEmpty((String) MMKVUtils.getData("business_type", "")) ? "0" : ((String) MMKVUtils.getData("business_type", "")))
                .build();
        return chain.proceed(compressedRequest);
    }
}
