// Stand-in for com.mobile.auth.ad.e, an internal (obfuscated) class of the Alibaba Cloud
// phone-number auth SDK used by the app's copy com.mobile.auth.ab.b: a(code, msg) records a
// failed result; here it is logged.
package com.mobile.auth.ad;

import android.util.Log;

public class e {

    public static void a(String code, String msg) {
        Log.e("PhoneNumberAuth", "result " + code + ": " + msg);
    }
}
