package com.bytedance.sdk.openadsdk.mediation.ad;

/**
 * Stand-in for the bytedance ad SDK (an ad service, not rebuilt): only what AdUtils calls.
 */
public class MediationAdSlot {

    public static class Builder {

        /**
         * The key and value are discarded.
         */
        public Builder setExtraObject(String key, Object value) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
