/*
 * Runtime that the Sonic engine calls for platform services. Cookies go through the WebView
 * CookieManager, logs go to android.util.Log, and resource responses are built as
 * WebResourceResponse. Delayed work runs on a new thread for each task. Several answers are fixed:
 * the account name, the user agent, network validity and whether a URL is a Sonic URL.
 */
package com.brarerix.api_base.base.sonic;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;

import com.tencent.sonic.sdk.SonicRuntime;
import com.tencent.sonic.sdk.SonicSessionClient;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class SonicRuntimeImpl extends SonicRuntime {

    public SonicRuntimeImpl(Context context) {
        super(context);
    }

    @Override
    public String getCurrentUserAccount() {
        // A fixed account string, so every user of the app shares the same Sonic account key.
        return "sonic-demo-master";
    }

    @Override
    public boolean isNetworkValid() {
        // Reports the network as usable in every case, without checking connectivity.
        return true;
    }

    @Override
    public String getCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(url);
        return cookies;
    }

    // 将Cookie设置到缓存
    @Override
    public boolean setCookie(String url, List<String> cookies) {
        // Returns false and stores nothing when the URL is empty or the cookie list is null or
        // empty. Otherwise each cookie string is set one by one for that URL.
        if (!TextUtils.isEmpty(url) && cookies != null && cookies.size() > 0) {
            CookieManager cookieManager = CookieManager.getInstance();
            for (String cookie : cookies) {
                cookieManager.setCookie(url, cookie);
            }
            return true;
        }
        return false;
    }

    @Override
    public void showToast(CharSequence text, int duration) {

    }

    @Override
    public void postTaskToThread(final Runnable task, final long delayMillis) {
        // Each call starts its own thread named "SonicThread". If it is interrupted while
        // sleeping, it restores the interrupt flag and returns without running the task.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (delayMillis > 0) {
                    try {
                        Thread.sleep(delayMillis);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
                task.run();
            }
        }, "SonicThread").start();
    }

    @Override
    public void notifyError(SonicSessionClient client, String url, int errorCode) {

    }

    @Override
    public Object createWebResourceResponse(String mimeType, String encoding, InputStream data, Map<String, String> headers) {
        WebResourceResponse webResourceResponse = new WebResourceResponse(mimeType, encoding, data);
        // Sonic's headers are attached to the response, so the WebView receives them along with
        // the body.
        webResourceResponse.setResponseHeaders(headers);
        return webResourceResponse;
    }

    @Override
    public void log(String tag, int level, String message) {
        // Only INFO and ERROR keep their level; every other level, such as WARN or VERBOSE, is
        // logged as debug.
        switch (level) {
            case Log.INFO:
                Log.i(tag, message);
                break;
            case Log.ERROR:
                Log.e(tag, message);
                break;
            default:
                Log.d(tag, message);
                break;
        }
    }

    @Override
    public String getUserAgent() {
        // The same fixed user agent string is returned for every request.
        return "Mozilla/5.0 (Linux; Android 5.1.1; Nexus 6 Build/LYZ28E) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/61.0.3163.100 Mobile Safari/537.36";
    }

    @Override
    public File getSonicCacheDir() {
        return super.getSonicCacheDir();
    }

    @Override
    public String getHostDirectAddress(String host) {
        // Always returns null, so no direct address is supplied for any host.
        String ip = null;

        return ip;
    }

    @Override
    public boolean isSonicUrl(String url) {
        // Every URL is treated as a Sonic URL.
        return true;
    }
}
