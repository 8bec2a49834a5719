// Stand-in for com.pingplusplus.android.a.c$1 (Ping++ SDK internal), the web view client the
// app's copy com.pingplusplus.android.a.c creates for its payment page. Pages load in the view.
package com.pingplusplus.android.a;

import android.webkit.WebViewClient;

import com.pingplusplus.android.e;

public class c$1 extends WebViewClient {

    final e page;
    final e.PageView view;

    /** page is the app's c (typed by its SDK base class, so this compiles without it). */
    public c$1(e page, e.PageView view) {
        this.page = page;
        this.view = view;
    }
}
