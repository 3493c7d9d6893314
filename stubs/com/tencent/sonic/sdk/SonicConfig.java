// Stand-in for Tencent VasSonic (com.tencent.sonic.sdk.SonicConfig), own code: no settings are kept.
package com.tencent.sonic.sdk;

public class SonicConfig {
    public static class Builder {
        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}
