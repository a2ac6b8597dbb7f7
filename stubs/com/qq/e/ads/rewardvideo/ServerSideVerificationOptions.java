package com.qq.e.ads.rewardvideo;

/**
 * Stand-in for the GDT ad SDK (an ad service, not rebuilt): only what AdUtils calls.
 */
public class ServerSideVerificationOptions {

    public static class Builder {

        /**
         * Has no setters, so the built options are always empty.
         */
        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions();
        }
    }
}
