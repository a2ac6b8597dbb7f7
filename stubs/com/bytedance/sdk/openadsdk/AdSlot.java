package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

/**
 * Stand-in for the bytedance ad SDK (an ad service, not rebuilt): only what AdUtils calls.
 */
public class AdSlot {

    public static class Builder {

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
            return this;
        }

        /**
         * Every setting above is ignored, so the built slot carries none.
         */
        public AdSlot build() {
            return new AdSlot();
        }
    }
}
