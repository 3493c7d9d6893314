package com.brarerix.api_base.base.sonic;

/**
 * Object BrowserActivity exposes to the page as "sonic"; it keeps the page's session client.
 */
public class SonicJavaScriptInterface {

    private final SonicSessionClientImpl sessionClient;

    public SonicJavaScriptInterface(SonicSessionClientImpl sessionClient) {
        this.sessionClient = sessionClient;
    }
}
