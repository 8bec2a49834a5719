// Stand-in for com.pingplusplus.android.Pingpp (Ping++ payment SDK). No payment can be made here:
// createPayment opens the stand-in PaymentActivity, which hands back, under REQUEST_CODE_PAYMENT,
// a result whose pay_result is "fail". Nothing is ever charged and the answer is never "success".
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 1;

    /** Only kept; the stand-in has no log to switch on. */
    public static boolean DEBUG = false;

    /** data is the charge JSON from the app's server. */
    public static void createPayment(Activity activity, String data) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_CHARGE, data);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
