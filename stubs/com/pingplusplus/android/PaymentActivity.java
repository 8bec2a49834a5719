// Stand-in for com.pingplusplus.android.PaymentActivity (Ping++ payment SDK). It finishes at once
// with the SDK's result extras: pay_result "fail" ("invalid" when the charge is not JSON), an
// error_msg and an extra_msg; no payment channel exists in this build. Like the SDK's own
// activity it must be declared in the app's manifest to be started on a device.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

public class PaymentActivity extends Activity {

    static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        String channel = null;
        try {
            channel = new JSONObject(getIntent().getStringExtra(EXTRA_CHARGE)).optString("channel");
        } catch (Exception ignored) {
        }
        if (channel == null) {
            result.putExtra("pay_result", "invalid");
            result.putExtra("error_msg", "invalid_charge");
            result.putExtra("extra_msg", "The charge is not a JSON object; nothing was charged.");
        } else {
            result.putExtra("pay_result", "fail");
            result.putExtra("error_msg", "channel_not_available");
            result.putExtra("extra_msg", "No payment channel (" + channel + ") is available in this build; nothing was charged.");
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
