/*
 * Drives the ID-and-password login page through LoginScreen against the server that Serving.start
 * returns. It covers a good sign-in, a wrong password, a banned account and the show-password
 * toggle. Each test starts on the page reached by agreeing on the opening screen and then tapping
 * the ID entry. tearDown closes the login screens before it stops the server. Success is read from
 * the next activity and from the auth core's current uid, which stays 0 when sign-in fails;
 * display ID 8000001 signs in as uid 10001.
 */
package com.jaldavia.user.login.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.jaldavia.user.R;
import com.jaldavia.user.login.LoginScreen;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdLoginFragmentTest {

    private StandInServer server;
    private LoginScreen screen;

    @Before
    public void setUp() {
        server = Serving.start();
        screen = LoginScreen.open().agree();
        screen.click(R.id.user_new_login_ll_third_id);
    }

    @After
    public void tearDown() throws Exception {
        LoginScreen.closeAll();
        server.stop();
    }

    @Test
    public void idAndPasswordSignInAndOpenTheMainScreen() {
        // The first assert confirms that setUp landed on the ID page before anything is typed.
        assertTrue(screen.page() instanceof IdLoginFragment);
        screen.type(R.id.user_new_login_et_id, "8000001");
        screen.type(R.id.user_new_login_et_password, "abc123");
        screen.click(R.id.user_new_login_tv_login);

        assertEquals("com.jaldavia.home.MainActivity", screen.awaitNextActivity());
        assertEquals(10001L, CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // Once the main screen has been started, the login activity must be finishing.
        assertTrue(screen.activity.isFinishing());
    }

    @Test
    public void aWrongPasswordIsRefusedOnTheScreen() {
        screen.type(R.id.user_new_login_et_id, "8000001");
        screen.type(R.id.user_new_login_et_password, "wrong1");
        screen.click(R.id.user_new_login_tv_login);

        assertTrue(LoginScreen.awaitToast("账号或密码错误"));
        assertEquals(0L, CoreManager.getCore(IAuthCore.class).getCurrentUid());
        assertTrue(screen.page() instanceof IdLoginFragment);
    }

    @Test
    public void aBannedAccountIsSignedOutAtLogin() {
        // With uid 10001 banned on the server before sign-in, the same correct credentials end in
        // the ban toast and no current uid is kept.
        server.ban(10001L);
        screen.type(R.id.user_new_login_et_id, "8000001");
        screen.type(R.id.user_new_login_et_password, "abc123");
        screen.click(R.id.user_new_login_tv_login);

        assertTrue(LoginScreen.awaitToast("账号已被封禁"));
        assertEquals(0L, CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    @Test
    public void aPasswordShownBeforeLeavingThePageIsHiddenAgainOnReturn() {
        screen.type(R.id.user_new_login_et_password, "abc123");
        screen.click(R.id.user_new_login_iv_hidden);
        EditText password = (EditText) screen.view(R.id.user_new_login_et_password);
        // A null transformation method means the eye icon has switched the field to plain text.
        assertNull(password.getTransformationMethod());

        // After leaving and tapping the ID entry again, the field must be masked and the eye icon
        // unselected; the EditText reference taken before leaving is the one checked again.
        screen.back();
        screen.click(R.id.user_new_login_ll_third_id);
        screen.type(R.id.user_new_login_et_password, "abc123");
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(screen.view(R.id.user_new_login_iv_hidden).isSelected());
    }
}
