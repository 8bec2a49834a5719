// Stand-in for com.mobile.auth.gatewayauth.PnsReporter (Alibaba Cloud phone-number auth SDK): the
// SDK's log switch. The stand-in has nothing to log, so the switch is only kept.
package com.mobile.auth.gatewayauth;

public class PnsReporter {

    private boolean loggerEnable;

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }
}
