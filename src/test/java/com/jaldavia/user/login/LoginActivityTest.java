/*
 * Robolectric tests of the login activity driven through LoginScreen, each against a server
 * started by setUp. They cover the agreement dialog on a first run, switching between login pages
 * and stepping back with the back key, and that opening the login ends a signed-in session both on
 * the server and in the auth core. tearDown destroys the screens opened and stops the server.
 */
package com.jaldavia.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.user.R;
import com.jaldavia.user.login.forget.ForgetPasswordFragment;
import com.jaldavia.user.login.home.LoginFragment;
import com.jaldavia.user.login.id.IdLoginFragment;
import com.jaldavia.user.login.phone.PhoneLoginFragment;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private StandInServer server;
    /**
     * The context SpUtils reads the stored agreement flag from.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = Serving.start();
    }

    @After
    public void tearDown() throws Exception {
        LoginScreen.closeAll();
        server.stop();
    }

    @Test
    public void theFirstRunAsksForTheAgreementOnce() {
        // Opened without accepting, so the dialog stays up and showAgreement is still false.
        LoginScreen.open(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivateDialog && dialog.isShowing());
        assertFalse((boolean) SpUtils.get(app, "showAgreement", false));

        // Accepting closes the dialog and stores showAgreement as true.
        LoginScreen.click(dialog.findViewById(R.id.user_btn_agreement_ok));
        assertFalse(dialog.isShowing());
        assertTrue((boolean) SpUtils.get(app, "showAgreement", false));

        // On the second open no new dialog appears: the latest dialog is still the first one.
        LoginScreen.open();
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void pagesSwitchAndBackGoesUp() {
        LoginScreen screen = LoginScreen.open();
        assertTrue(screen.page() instanceof LoginFragment);
        screen.click(R.id.user_new_login_ll_phone);
        // Without the agreement box ticked, the phone row leaves the home page in place.
        assertTrue(screen.page() instanceof LoginFragment);

        screen.agree().click(R.id.user_new_login_ll_phone);
        assertTrue(screen.page() instanceof PhoneLoginFragment);
        screen.back();
        assertTrue(screen.page() instanceof LoginFragment);

        // The forget link on the ID page stacks the reset page on top, so back climbs one page at
        // a time: reset, ID, then home.
        screen.click(R.id.user_new_login_ll_third_id);
        screen.click(R.id.user_new_login_tv_forget);
        assertTrue(screen.page() instanceof ForgetPasswordFragment);
        screen.back();
        assertTrue(screen.page() instanceof IdLoginFragment);
        screen.back();
        assertTrue(screen.page() instanceof LoginFragment);
        // Back on the home page leaves the activity running.
        screen.back();
        assertFalse(screen.activity.isFinishing());
    }

    @Test
    public void openingTheLoginEndsTheServerSession() {
        // The session must exist on the server and in the profile before the login opens.
        Serving.signIn(server, "8000001", "abc123", 10001L);
        assertTrue(Serving.await(() ->
                CoreManager.getCore(IUserService.class).getProfile().getUserInfo().getUid() == 10001L));

        LoginScreen.open();
        // Opening the login drops the server's ticket for uid 10001 and resets the current uid to
        // 0.
        assertTrue(Serving.await(() -> server.ticket(10001L) == null));
        assertEquals(0L, CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }
}
