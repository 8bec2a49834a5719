/*
 * Opens About from the settings screen, clicks each agreement entry and checks that the web view
 * activity it opens loaded the matching protocol url. The two arrays are paired by index, so their
 * order must stay aligned. Last, the view with id two copies the account name to the clipboard,
 * which is checked together with the confirmation toast.
 */
package com.jaldavia.mobile.ui.me.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;

import com.jaldavia.app.R;
import com.pelmebex.voicelive.MeTab;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import android.os.Looper;
import com.pelridor.xchat_core.WebUrl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private MeTab me;

    @After
    public void tearDown() throws Exception {
        me.close();
    }

    @Test
    public void aboutOpensEachAgreementAndCopiesTheAccountName() {
        me = MeTab.open();
        SettingActivity settings = me.click(me.main, R.id.home_me_rl_setting, SettingActivity.class);
        AboutActivity about = me.click(settings, R.id.user_rl_about, AboutActivity.class);

        // entries[i] pairs with pages[i], so a new entry needs its url at the same index in pages.
        int[] entries = {R.id.tv_user_protocol, R.id.tv_private_policy, R.id.live_protocol, R.id.bbs_protocol, R.id.charge_protocol};
        String[] pages = {WebUrl.USER_PROTOCOL_URL, WebUrl.PRIVACY_PROTOCOL_URL, WebUrl.BROCADCAST_PROTOCOL_URL,
                WebUrl.COMMUNITY_PROTOCOL_URL, WebUrl.RECHARGE_PROTOCOL_URL};
        for (int i = 0; i < entries.length; i++) {
            CommonWebViewActivity web = me.click(about, entries[i], CommonWebViewActivity.class);
            // The shadow records the last url the web view loaded, so no real page fetch is
            // needed.
            assertEquals(pages[i], shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
            // Draining the main looper after each page keeps queued work from one web page out of
            // the next click on About.
            shadowOf(Looper.getMainLooper()).idle();
        }

        about.findViewById(R.id.two).performClick();
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        // The account name is the text of the first item of the primary clip.
        assertEquals("sample_account", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.showedToast("复制成功"));
    }
}
