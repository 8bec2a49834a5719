package com.jaldavia.mobile.ui.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.jaldavia.app.R;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.shape.GiftSharePictureDialog;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.baseview.BaseActivity;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.WebUrl;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;

import java.io.File;
import java.util.HashMap;

/**
 * Shows one web page (rules, agreements, walls, events, push links) in a WebView under a title
 * bar. The page's own title becomes the bar's title; back goes back in the page history first and
 * closes the screen only when there is none. Pages reach the app through the script object
 * {@link #JS_NAME} (see {@link JsBridge}); one of them opens the gift share card, whose buttons
 * come back to {@link #shareToPlatform(Platform)}.
 */
public class CommonWebViewActivity extends BaseActivity {

    /** Name of the script object pages call, e.g. {@code window.androidJsObj.shareGift(json)}. */
    public static final String JS_NAME = "androidJsObj";

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TEENAGER_MODE = "teenagerMode";

    /** ShareSDK share types: a picture, or a link with title and text. */
    private static final int SHARE_IMAGE = 2;
    private static final int SHARE_WEBPAGE = 4;

    private static final String TAG = "CommonWebViewActivity";

    private BaseToolBar toolBar;
    private ProgressBar progressBar;
    private WebView webView;

    private String url;
    private GiftSharePictureDialog shareDialog;

    public static void start(Context context, String url) {
        start(context, url, false);
    }

    /**
     * teenagerMode (which way the teenager-mode switch stands) travels in the intent as the extra
     * "teenagerMode", and on to the page as teenagerMode=1 in its address while the mode is on. An
     * empty url opens nothing.
     */
    public static void start(Context context, String url, boolean teenagerMode) {
        if (context == null || TextUtils.isEmpty(url)) {
            L.warn(TAG, "start: no url");
            return;
        }
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TEENAGER_MODE, teenagerMode);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.common_activity_web_view;
    }

    @Override
    public void findView() {
        toolBar = findViewById(R.id.web_tool_bar);
        progressBar = findViewById(R.id.web_progress);
        webView = findViewById(R.id.web_view);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void setView() {
        url = getIntent().getStringExtra(EXTRA_URL);
        // The teenager page reads from its address which way the switch stands; the app's own web
        // host gets the signed-in uid and ticket as cookies, so its pages know who is signed in.
        if (getIntent().getBooleanExtra(EXTRA_TEENAGER_MODE, false)) url = Uri.parse(url).buildUpon().appendQueryParameter(EXTRA_TEENAGER_MODE, "1").toString();
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        CookieManager.getInstance().setCookie(UriProvider.JAVA_WEB_URL, "uid=" + auth.getCurrentUid());
        CookieManager.getInstance().setCookie(UriProvider.JAVA_WEB_URL, "ticket=" + auth.getTicket());

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Pages tell the app apart from a browser by this suffix.
        settings.setUserAgentString(settings.getUserAgentString() + " " + WebUrl.USER_AGENT);
        webView.addJavascriptInterface(new JsBridge(), JS_NAME);
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ChromeClient());
        webView.loadUrl(url);
    }

    @Override
    public void setListener() {
        toolBar.setOnBackBtnListener(v -> goBack());
    }

    @Override
    public void onBackPressedSupport() {
        goBack();
    }

    private void goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) webView.onResume();
    }

    @Override
    protected void onPause() {
        if (webView != null) webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) parent.removeView(webView);
            webView.removeJavascriptInterface(JS_NAME);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    public String getUrl() {
        return url;
    }

    /**
     * Opens the gift share card for the JSON the page sent (see GiftShareBean).
     */
    public void showGiftShare(String shareInfoJson) {
        if (isFinishing()) return;
        shareDialog = new GiftSharePictureDialog(this, shareInfoJson);
        shareDialog.show();
    }

    /**
     * Shares the gift card as a picture while the card is open, otherwise a link to this page with
     * its title. The platform answers through its listener; success and failure are toasted.
     */
    public void shareToPlatform(Platform platform) {
        if (platform == null) return;
        Platform.ShareParams sp = new Platform.ShareParams();
        File picture = captureShareCard();
        if (picture != null) {
            sp.setImagePath(picture.getPath());
            sp.setShareType(SHARE_IMAGE);
        } else {
            String title = webView != null && !TextUtils.isEmpty(webView.getTitle()) ? webView.getTitle() : getString(R.string.app_name);
            sp.setTitle(title);
            sp.setText(title);
            sp.setTitleUrl(url);
            sp.setUrl(url);
            sp.setImageUrl(WebUrl.SHARE_DEFAULT_LOGO);
            sp.setShareType(SHARE_WEBPAGE);
        }
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action, HashMap<String, Object> result) {
                CoreUtils.runInMainThread(() -> BellToast.show("分享成功"));
            }

            @Override
            public void onError(Platform p, int action, Throwable throwable) {
                L.warn(TAG, "share failed", throwable);
                CoreUtils.runInMainThread(() -> BellToast.show("分享失败，请稍后再试"));
            }

            @Override
            public void onCancel(Platform p, int action) {
            }
        });
        platform.share(sp);
    }

    /**
     * The open gift card drawn into a PNG in the app's files dir, or null when no card is open or
     * it has not been laid out yet.
     */
    private File captureShareCard() {
        if (shareDialog == null || !shareDialog.isShowing()) return null;
        Window window = shareDialog.getWindow();
        if (window == null) return null;
        Bitmap bitmap = CommonConstant.captureView(window.getDecorView());
        if (bitmap == null) return null;
        return CommonConstant.saveBitmapToFilesDir("gift_share.png", bitmap);
    }

    private class PageClient extends WebViewClient {
        /**
         * Web links stay in this WebView. Other schemes (app links such as alipays:// or
         * weixin://, tel:) go to whatever app handles them.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String link) {
            if (link == null || link.startsWith("http://") || link.startsWith("https://")) {
                return false;
            }
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            } catch (Exception e) {
                L.warn(TAG, "no app for %s", link);
            }
            return true;
        }
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
                toolBar.setTitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * What pages may call. Calls arrive on the WebView's script thread; anything that touches the
     * screen is moved to the main thread.
     */
    public class JsBridge {

        /**
         * The teenager-mode page switched the mode; the main screen asks the server again and
         * shows the new state.
         */
        @JavascriptInterface
        public void teenagerModeChanged(boolean open) {
            CoreUtils.send(new CommonAction.OnShowYoungDialog(open));
            runOnUiThread(CommonWebViewActivity.this::finish);
        }

        /**
         * The real-name page hands over {"name": ..., "idCarNumber": ...}; the main screen runs
         * the liveness check with them. The page closes, as the check opens its own screen.
         */
        @JavascriptInterface
        public void showFaceAuth(String liveJson) {
            LiveBean liveBean = null;
            try {
                liveBean = JsonParserUtil.fromJson(liveJson, LiveBean.class);
            } catch (Exception e) {
                L.warn(TAG, "showFaceAuth: bad json %s", liveJson);
            }
            if (liveBean == null || TextUtils.isEmpty(liveBean.getName()) || TextUtils.isEmpty(liveBean.getIdCarNumber())) {
                return;
            }
            CoreUtils.send(new CommonAction.OnShowFaceAuth(liveBean));
            runOnUiThread(CommonWebViewActivity.this::finish);
        }

        @JavascriptInterface
        public void shareGift(String shareInfoJson) {
            runOnUiThread(() -> showGiftShare(shareInfoJson));
        }
    }
}
