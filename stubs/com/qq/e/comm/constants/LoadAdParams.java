package com.qq.e.comm.constants;

/**
 * Stand-in for the GDT ad SDK (an ad service, not rebuilt): only what AdUtils calls.
 */
public class LoadAdParams {
}
