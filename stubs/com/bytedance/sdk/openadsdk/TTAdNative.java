package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the bytedance ad SDK (an ad service, not rebuilt): only what AdUtils calls.
 * Loading a reward video always succeeds: loaded, then cached.
 */
public class TTAdNative {

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    /**
     * Answers at once and never with onError; the real SDK fetches the ad remotely.
     */
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        TTRewardVideoAd ad = new TTRewardVideoAd();
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached();
        listener.onRewardVideoCached(ad);
    }
}
