/*
 * Tests the safety centre opened from settings on the Me tab, with each test starting on a fresh
 * SafetyActivity from setUp. The first test checks the labels filled from the server: level,
 * masked phone, login and pay password state and verification state. It then changes the login
 * password. A mismatched confirmation stops at a toast, and a matching one finishes the page and
 * stores the new password on the server. The second test shows that a wrong current password is
 * answered by the server but changes nothing and leaves the page open.
 */
package com.jaldavia.user.setting.safety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.jaldavia.app.R;
import com.pelmebex.voicelive.MeTab;
import com.jaldavia.mobile.ui.me.setting.activity.SettingActivity;
import com.jaldavia.mobile.ui.me.wallet.activity.SetPasswordActivity;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SafetyActivityTest {

    private MeTab me;
    private SafetyActivity safety;

    @Before
    public void setUp() {
        me = MeTab.open();
        SettingActivity settings = me.click(me.main, R.id.home_me_rl_setting, SettingActivity.class);
        safety = me.click(settings, R.id.user_tv_id_safety, SafetyActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        me.close();
    }

    @Test
    public void theSafetyCentreShowsTheServersStateAndChangesTheLoginPassword() {
        // Only the level is awaited; the other four labels are then read at once, so they must be
        // filled by the time the level is.
        assertTrue(Serving.await(() -> "中".equals(text(safety, R.id.user_tv_safety_level))));
        assertEquals("138****0001", text(safety, R.id.user_tv_safety_phone));
        assertEquals("已设置", text(safety, R.id.user_tv_login_pwd));
        assertEquals("未设置", text(safety, R.id.user_tv_pay_pwd));
        assertEquals("未认证", text(safety, R.id.user_tv_safety_auth));

        SetPasswordActivity password = me.click(safety, R.id.user_rl_login_pwd, SetPasswordActivity.class);
        type(password, R.id.oldPw, "abc123");
        type(password, R.id.newPw, "xyz789");
        // The confirmation differs from the new password in its last character, so saving must
        // stop at the mismatch toast before any request.
        type(password, R.id.confirmNewPw, "xyz788");
        password.findViewById(R.id.btnSave).performClick();
        assertTrue(ShadowToast.showedToast("两次输入的密码不一致"));

        // Only the confirmation is retyped; the old and new password fields keep the values typed
        // above.
        type(password, R.id.confirmNewPw, "xyz789");
        password.findViewById(R.id.btnSave).performClick();
        assertTrue(Serving.await(password::isFinishing));
        // Both checks are needed: the new password must match and the old one must no longer match
        // user 10001.
        assertTrue(me.server.passwordIs(10001L, "xyz789"));
        assertFalse(me.server.passwordIs(10001L, "abc123"));
    }

    @Test
    public void aWrongCurrentPasswordLeavesTheLoginPasswordUnchanged() {
        assertTrue(Serving.await(() -> "已设置".equals(text(safety, R.id.user_tv_login_pwd))));
        SetPasswordActivity password = me.click(safety, R.id.user_rl_login_pwd, SetPasswordActivity.class);
        type(password, R.id.oldPw, "wrong1");
        type(password, R.id.newPw, "xyz789");
        type(password, R.id.confirmNewPw, "xyz789");
        password.findViewById(R.id.btnSave).performClick();
        // The server state is read only after Serving.answered holds, so the unchanged password is
        // not just a request still on its way.
        assertTrue(Serving.answered(me.server));
        assertTrue(me.server.passwordIs(10001L, "abc123"));
        assertFalse(me.server.passwordIs(10001L, "xyz789"));
        // A rejected change must keep the page open so the user can retype.
        assertFalse(password.isFinishing());
    }

    /**
     * Throws ClassCastException if the id is not a TextView and NullPointerException if the page
     * lacks it.
     */
    private static String text(android.app.Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void type(android.app.Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }
}
