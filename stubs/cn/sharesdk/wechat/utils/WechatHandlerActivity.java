// Stand-in for cn.sharesdk.wechat.utils.WechatHandlerActivity (ShareSDK WeChat callback page).
// There is no WeChat client to send messages here, so it has nothing to hand to the hooks and
// finishes itself after each intent it receives.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        finish();
    }

    /** A message WeChat sends to this app. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** A message of this app that WeChat asks it to show. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
