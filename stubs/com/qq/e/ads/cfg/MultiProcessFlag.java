package com.qq.e.ads.cfg;

/**
 * Stand-in for the GDT ad SDK (an ad service, not rebuilt): only what AdUtils calls.
 */
public class MultiProcessFlag {

    /**
     * Empty: the flag is dropped.
     */
    public static void setMultiProcess(boolean multiProcess) {
    }
}
