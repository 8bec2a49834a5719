/*
 * setUp opens settings from the me tab before each test. One test checks that the version label is
 * "V" plus the local version name, and that account safety and About open from it. The other
 * installs an HTTP response cache and checks that clearing it asks through an AlertDialog first:
 * the negative button leaves the cache installed, and the positive one removes it and shows a
 * toast.
 */
package com.jaldavia.mobile.ui.me.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.net.http.HttpResponseCache;
import android.widget.TextView;

import android.app.AlertDialog;

import com.jaldavia.app.R;
import com.pelmebex.voicelive.MeTab;
import com.jaldavia.user.setting.safety.SafetyActivity;
import com.pelmebex.voicelive.Serving;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private MeTab me;
    private SettingActivity settings;

    @Before
    public void setUp() {
        me = MeTab.open();
        settings = me.click(me.main, R.id.home_me_rl_setting, SettingActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        me.close();
    }

    @Test
    public void settingsShowTheVersionAndOpenAccountSafetyAndAbout() {
        // Comparing against BasicConfig rather than a literal keeps the check valid whatever the
        // version is.
        assertEquals("V" + BasicConfig.getLocalVersionName(settings), ((TextView) settings.findViewById(R.id.versions)).getText().toString());
        // Both clicks start from the same settings screen; each returns the activity it opened.
        me.click(settings, R.id.user_tv_id_safety, SafetyActivity.class);
        me.click(settings, R.id.user_rl_about, AboutActivity.class);
    }

    @Test
    public void clearingTheCacheAsksFirst() throws Exception {
        // 1 << 20 is 1,048,576 bytes, a one-megabyte cache under the activity's cache dir, so
        // clearing has something to remove.
        HttpResponseCache.install(new File(settings.getCacheDir(), "http-test"), 1 << 20);
        MeTab.tap(settings, R.id.user_tv_cache);
        AlertDialog ask = Serving.dialog(settings, AlertDialog.class, null);
        assertEquals("确定清空示例应用本地的缓存记录？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancelling the question must leave the installed cache untouched.
        assertNotNull(HttpResponseCache.getInstalled());

        MeTab.tap(settings, R.id.user_tv_cache);
        // A fresh question is opened, and this time it is confirmed.
        Serving.dialog(settings, AlertDialog.class, null).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Serving.await(() -> ShadowToast.showedToast("清除缓存成功")));
        // After confirmation no cache is installed any more.
        assertNull(HttpResponseCache.getInstalled());
    }
}
