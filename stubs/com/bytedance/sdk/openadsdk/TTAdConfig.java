package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the bytedance ad SDK (an ad service, not rebuilt): only what AdUtils calls.
 */
public class TTAdConfig {

    public static class Builder {

        public Builder appId(String appId) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        /**
         * Arguments are ignored; the built config holds none of them.
         */
        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
