package com.qq.e.comm.util;

/**
 * Stand-in for the GDT ad SDK (an ad service, not rebuilt): only what AdUtils calls.
 */
public class AdError {
}
