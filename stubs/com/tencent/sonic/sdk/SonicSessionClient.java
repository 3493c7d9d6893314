// Stand-in for Tencent VasSonic (com.tencent.sonic.sdk.SonicSessionClient), own code: when the client is
// ready the session's URL goes straight to loadUrl (the app's subclass loads it into its WebView); no
// resource is served from a cache.
package com.tencent.sonic.sdk;

import android.os.Bundle;

public abstract class SonicSessionClient {
    SonicSession session;

    public abstract void loadUrl(String url, Bundle extraData);

    public boolean clientReady() {
        if (session == null) return false;
        loadUrl(session.url, null);
        return true;
    }

    public void pageFinish(String url) {
    }

    public Object requestResource(String url) {
        return null;
    }
}
