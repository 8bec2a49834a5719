/*
 * Checks that the diagnosis entry in settings is hidden for a normal build and shown once the
 * application info carries FLAG_DEBUGGABLE, and that the diagnosis screen shows and copies the
 * signed-in user's id. The flag is set on the shared Application's ApplicationInfo, so tearDown
 * clears it to keep later tests seeing a non-debuggable app. The copied text is checked as eleven
 * lines, with the user id at index 1 and the network type at index 10.
 */
package com.jaldavia.mobile.ui.me.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.TextView;

import com.jaldavia.app.R;
import com.pelmebex.voicelive.MeTab;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ApplicationDiagnoseActivityTest {

    private MeTab me;

    @After
    public void tearDown() throws Exception {
        // Clearing only this bit with &= ~ leaves the other flags as they were.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        me.close();
    }

    @Test
    public void aDebugBuildsSettingsCopyTheDiagnosisOfTheSignedInUser() {
        me = MeTab.open();
        SettingActivity release = me.click(me.main, R.id.home_me_rl_setting, SettingActivity.class);
        // This first settings screen was built before the flag was set, so the entry is gone.
        assertEquals(View.GONE, release.findViewById(R.id.user_tv_diagnosis).getVisibility());

        // Settings reads the flag when it is built, which is why a second settings screen is
        // opened after setting it.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // The me tab drops a second tap within a short while.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        SettingActivity settings = me.click(me.main, R.id.home_me_rl_setting, SettingActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.user_tv_diagnosis).getVisibility());
        ApplicationDiagnoseActivity diagnose = me.click(settings, R.id.user_tv_diagnosis, ApplicationDiagnoseActivity.class);
        assertEquals("用户id: 8000001", ((TextView) diagnose.findViewById(R.id.tv_user_id)).getText().toString());

        MeTab.tap(diagnose, R.id.tv_copy_diagnose_info);
        assertTrue(ShadowToast.showedToast("复制成功!"));
        String copied = ((ClipboardManager) diagnose.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
        String[] lines = copied.split("\n");
        // Eleven lines means indexes 0 to 10, so lines[10] is the last line.
        assertEquals(11, lines.length);
        assertEquals("用户id: 8000001", lines[1]);
        // The expected network line is taken from the screen instead of a literal, because its
        // value depends on the environment.
        assertEquals(((TextView) diagnose.findViewById(R.id.tv_network_type)).getText().toString(), lines[10]);
    }
}
