// Stand-in for com.pingplusplus.android.e, an internal (obfuscated) class of the Ping++ SDK that
// the app's copy com.pingplusplus.android.a.c extends: a web payment page. It keeps the activity
// (b), a web view (a), the channel (h), the page url (c) and a pending file-chooser callback (l);
// the constructor lets the subclass set up the view (a()) and read the credential (a(JSONObject)),
// and a(url, postData) loads the page.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public abstract class e {

    protected PageView a;
    protected Activity b;
    protected String c;
    protected String h;
    protected ValueCallback<Uri[]> l;

    public e(Activity activity, JSONObject credential) {
        b = activity;
        a = new PageView(activity);
        a();
        a(credential);
    }

    /** Sets up the web view's clients. */
    protected abstract void a();

    /** Reads the channel and the page url from the credential, then loads it. */
    protected abstract void a(JSONObject credential);

    protected void a(String url, String postData) {
        if (url == null || url.isEmpty()) {
            return;
        }
        if (postData == null) {
            a.loadUrl(url);
        } else {
            a.postUrl(url, postData.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The payment page's web view; a is its chrome client, for subclasses to extend. */
    public static class PageView extends WebView {

        public PageView(Context context) {
            super(context);
            getSettings().setJavaScriptEnabled(true);
        }

        public class a extends WebChromeClient {
        }
    }
}
