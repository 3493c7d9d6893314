// Stand-in for RongCloud push (io.rong.push.pushconfig.PushConfig), own code: the builder accepts the
// vendor settings and keeps none.
package io.rong.push.pushconfig;

public class PushConfig {
    public static class Builder {
        public Builder enableHWPush(boolean enable) {
            return this;
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            return this;
        }

        public Builder enableMiPush(String appId, String appKey) {
            return this;
        }

        public Builder enableMeiZuPush(String appId, String appKey) {
            return this;
        }

        public Builder enableVivoPush(boolean enable) {
            return this;
        }

        public PushConfig build() {
            return new PushConfig();
        }
    }
}
