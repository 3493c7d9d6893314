// Stand-in for Tencent VasSonic (com.tencent.sonic.sdk.SonicSessionConfig), own code: the settings are
// accepted and not used; pages load straight into the WebView.
package com.tencent.sonic.sdk;

public class SonicSessionConfig {
    public static class Builder {
        public Builder setSupportLocalServer(boolean supportLocalServer) {
            return this;
        }

        public SonicSessionConfig build() {
            return new SonicSessionConfig();
        }
    }
}
