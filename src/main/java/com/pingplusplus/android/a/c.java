/*
 * Sets up the web view for a payment credential and loads the URL it carries. The setup method
 * installs clients that act on two page events. When the page closes its window, they destroy that
 * window and call onBackPressed on b; when the page asks for a file, they answer with a system
 * image picker. The credential method reads the channel into h, takes the URL into c and passes it
 * to the two-argument a.
 */
package com.pingplusplus.android.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pingplusplus.android.e;

import java.util.Objects;

import org.json.JSONObject;

public class c extends e {

    boolean o = true;

    public c(Activity activity, JSONObject credential) {
        super(activity, credential);
    }

    private void a(ValueCallback<Uri[]> uploadFile) {
        l = uploadFile;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        // The callback is kept in l before the picker starts with request code 2; it offers
        // openable images only.
        b.startActivityForResult(chooserIntent, 2);
    }

    @Override
    protected void a() {
        a.setWebViewClient(new c$1(this, Objects.requireNonNull(a)));
        a.setWebChromeClient(Objects.requireNonNull(a).new a() {
            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                window.destroy();
                c.this.b.onBackPressed();
            }
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                c.this.a(filePathCallback);
                // Returning true tells WebView that filePathCallback will be answered.
                return true;
            }
        });
    }

    @Override
    protected void a(JSONObject credendial) {
        h = credendial.optString("channel");
        JSONObject c2 = credendial.optJSONObject("credential");
        String key;
        // For qgbc_wap the URL is one level deeper, at credential.qgbc_wap.url. For any other
        // channel it is the credential field named after the channel.
        if (!"qgbc_wap".equals(h)) {
            key = h;
        } else {
            c2 = c2.optJSONObject(h);
            key = "url";
        }

        c = c2.optString(key);

        a(c, null);
    }
}
