package com.qq.e.comm.managers;

import android.content.Context;

/**
 * Stand-in for the GDT ad SDK (an ad service, not rebuilt): only what AdUtils calls.
 * Start always reports success.
 */
public class GDTAdSdk {

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String appId) {
    }

    /**
     * Always reports success at once.
     */
    public static void start(OnStartListener listener) {
        listener.onStartSuccess();
    }
}
