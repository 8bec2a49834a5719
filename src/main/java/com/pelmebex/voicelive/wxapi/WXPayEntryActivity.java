package com.pelmebex.voicelive.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalvenix.core.log.L;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay calls back into this activity (it must sit in {@code <applicationId>.wxapi}). It hands
 * the intent to the WeChat SDK, logs the pay result and finishes. It does not decide whether the
 * order is paid: when it is destroyed, BaseApp posts CommonAction.OnWxPayFinish, and the recharge
 * screen then asks the server for the wallet again.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /** The same app id the recharge screen registers with WXAPIFactory. */
    private static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    /**
     * An intent the SDK does not recognise gets no callback, so the activity finishes here.
     */
    private void handle(Intent intent) {
        boolean handled = false;
        try {
            handled = api.handleIntent(intent, this);
        } catch (Exception e) {
            L.warn(TAG, "handleIntent failed", e);
        }
        if (!handled) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    /**
     * errCode 0 is success, -1 an error, -2 cancelled by the user.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            L.info(TAG, "pay result errCode: %d, errStr: %s", resp.errCode, resp.errStr);
        }
        finish();
    }
}
