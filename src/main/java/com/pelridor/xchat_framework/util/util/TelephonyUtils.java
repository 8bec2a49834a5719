package com.pelridor.xchat_framework.util.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The mobile network.
 */
public class TelephonyUtils {

    /**
     * The name of the current mobile operator; "" when there is none.
     */
    public static String getOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }
}
