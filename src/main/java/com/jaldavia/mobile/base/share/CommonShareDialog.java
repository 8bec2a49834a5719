/*
 * Sends a web-link share of the app's download page to the platform the user picks in the sheet,
 * with the app name as title and site and the default logo as image. The constructor makes
 * shareApp the sheet's item handler; shareApp fills the share parameters, sets a result listener
 * on the platform and then starts the share. Completion and error each show a toast through the
 * main-thread handler; cancelling shows nothing.
 */
package com.jaldavia.mobile.base.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.dalvenix.core.log.L;
import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.dialog.ShareDialog;
import com.pelridor.xchat_core.WebUrl;

import java.util.HashMap;

/**
 * The share sheet for the app itself: the chosen platform (WeChat, Moments, QQ, QZone) gets the
 * app's download page as a web link with the app logo.
 */
public class CommonShareDialog extends ShareDialog {
    private static final String TAG = "CommonShareDialog";
    /** ShareSDK's share type of a web page link. */
    private static final int SHARE_WEBPAGE = 4;

    private final Context context;
    /**
     * Bound to the main looper, so a toast posted from a share callback runs on the UI thread
     * whatever thread the callback came on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CommonShareDialog(Context context) {
        super(context);
        this.context = context;
        setItemClickListener(this::shareApp);
    }

    private void shareApp(Platform platform) {
        // A null platform means there is nothing to share to, so no share starts.
        if (platform == null) {
            return;
        }
        String appName = context.getString(R.string.app_name);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(appName);
        sp.setText("快来" + appName + "，和我一起聊天交友吧！");
        sp.setImageUrl(WebUrl.SHARE_DEFAULT_LOGO);
        sp.setSite(appName);
        // The download page is used as the site URL, title URL and link URL alike.
        sp.setSiteUrl(WebUrl.SHARE_DOWNLOAD);
        sp.setTitleUrl(WebUrl.SHARE_DOWNLOAD);
        sp.setUrl(WebUrl.SHARE_DOWNLOAD);
        sp.setShareType(SHARE_WEBPAGE);
        // The listener is set before share is called, because share reports its result through it.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                toast("分享成功");
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                L.error(TAG, "share failed", throwable);
                toast("分享失败，请稍后再试");
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        platform.share(sp);
    }

    /**
     * Share results may arrive off the main thread.
     */
    private void toast(String text) {
        // Shown with the application context rather than the dialog's context.
        mainHandler.post(() -> Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show());
    }
}
