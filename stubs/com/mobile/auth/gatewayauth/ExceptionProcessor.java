// Stand-in for com.mobile.auth.gatewayauth.ExceptionProcessor (Alibaba Cloud phone-number auth
// SDK), where the SDK's own code sends the exceptions it catches: they are logged.
package com.mobile.auth.gatewayauth;

import android.util.Log;

public class ExceptionProcessor {

    public static void processException(Throwable throwable) {
        Log.w("PhoneNumberAuth", "exception in the auth SDK", throwable);
    }
}
