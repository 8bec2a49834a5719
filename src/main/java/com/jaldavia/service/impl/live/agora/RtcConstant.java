/*
 * Reads the RTC SDK version once, when the class loads, and logs it for diagnostics.
 */
package com.jaldavia.service.impl.live.agora;

import com.dalvenix.core.log.L;

import io.agora.rtc.RtcEngine;

/**
 * Rtc参数
 */
public class RtcConstant {

    /**
     * Agora SDK的版本号
     */
    public static final String sdkVersion;

    static {
        String version;
        // Catching Throwable rather than Exception also covers Errors, so any failure leaves the
        // literal fallback.
        try {
            version = RtcEngine.getSdkVersion();
        } catch (Throwable ex) {
            version = "undefined";
        }
        sdkVersion = version;
        L.info("LiveService", "rtc engine %s", sdkVersion);
    }




}
