/*
 * Receives WeChat callbacks through ShareSDK's WechatHandlerActivity and the WeChat open SDK event
 * interface. A message sent from WeChat with content starts the app's own launch activity. A shown
 * message carrying app extension data toasts its extInfo. Requests, responses and activity results
 * are only logged under the WXEntryActivity tag.
 */
package com.pelmebex.voicelive.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.dalvenix.core.log.L;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {

    private String tag = "WXEntryActivity";

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        L.info(tag, "onGetMessageFromWXReq msg = " + msg);
        // A null message is only logged and launches nothing.
        if (msg != null) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(intent);
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        L.info(tag, "onShowMessageFromWXReq msg = " + msg);
        // Only WXAppExtendObject media carry the extInfo text shown here; other media types are
        // ignored.
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        L.info(tag, "onReq baseReq = " + baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        L.info(tag, "onResp code = " + baseResp.errCode);
        switch (baseResp.getType()) {
            case 5: {
                int errCode = baseResp.errCode;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the base activity's own result handling happens before logging.
        super.onActivityResult(requestCode, resultCode, data);
        L.info(tag, "onActivityResult: requestCode = " + requestCode + ", resultCode = " + resultCode);
    }
}
