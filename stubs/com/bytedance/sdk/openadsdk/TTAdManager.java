package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the bytedance ad SDK (an ad service, not rebuilt): only what AdUtils calls.
 */
public class TTAdManager {

    /**
     * Ignores the context and returns a fresh TTAdNative on every call.
     */
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
