// Stand-in for Tencent VasSonic (com.tencent.sonic.sdk.SonicSession), own code: one page load, bound to
// one client.
package com.tencent.sonic.sdk;

public class SonicSession {
    final String url;
    private SonicSessionClient client;

    SonicSession(String url) {
        this.url = url;
    }

    public boolean bindClient(SonicSessionClient client) {
        if (this.client != null) return false;
        this.client = client;
        client.session = this;
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return client;
    }

    public void destroy() {
        if (client != null) client.session = null;
        client = null;
    }
}
