/*
 * Walks the forgotten-password path from the ID login page. It enters the phone and SMS code,
 * chooses account "Alice" in the account dialog, then fills the two password fields. Mismatched
 * entries must be refused with no progress dialog showing and no change on the server. Matching
 * entries must set uid 10001's password and show the done view. The server is started inside the
 * test and stopped in tearDown.
 */
package com.jaldavia.user.login.reset;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;

import com.jaldavia.user.R;
import com.jaldavia.user.login.LoginScreen;
import com.jaldavia.user.login.account.AccountDialog;
import com.jaldavia.user.login.id.IdLoginFragment;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordFragmentTest {

    private StandInServer server;

    @After
    public void tearDown() throws Exception {
        LoginScreen.closeAll();
        server.stop();
    }

    @Test
    public void theChosenAccountGetsTheNewPassword() {
        server = Serving.start();
        String phone = "13800000001";
        LoginScreen screen = LoginScreen.open().agree();
        screen.click(R.id.user_new_login_ll_third_id);
        screen.click(R.id.user_new_login_tv_forget);
        screen.typePhoneAndCode(server, phone);
        screen.click(R.id.user_new_login_iv_next);
        // The account dialog opens only after the server answers, so it is awaited rather than
        // read at once.
        assertTrue(Serving.await(() -> ShadowDialog.getLatestDialog() instanceof AccountDialog));
        // Alice is uid 10001, the account whose password is checked below.
        LoginScreen.clickInDialog("Alice");
        LoginScreen.click(ShadowDialog.getLatestDialog().findViewById(R.id.user_new_login_dialog_account_tv_submit));
        assertTrue(screen.page() instanceof ResetPasswordFragment);

        screen.type(R.id.user_new_login_et_password, "newpass1");
        screen.type(R.id.user_new_login_et_confirm_password, "newpass2");
        screen.click(R.id.user_new_login_iv_next);
        assertTrue(LoginScreen.awaitToast("输入的两次密码不一样"));
        // No ProgressDialog among the dialogs shown so far may still be showing after the mismatch
        // toast.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof ProgressDialog && d.isShowing());
        assertFalse(server.passwordIs(10001L, "newpass1"));

        screen.type(R.id.user_new_login_et_confirm_password, "newpass1");
        screen.click(R.id.user_new_login_iv_next);
        // The done view turns visible once the reset has been answered, and only after that is the
        // new password checked on the server.
        assertTrue(Serving.await(() -> screen.view(R.id.user_ll_login_is_find).getVisibility() == View.VISIBLE));
        assertTrue(server.passwordIs(10001L, "newpass1"));

        // Tapping next a third time, on the done view, returns to the ID login page.
        screen.click(R.id.user_new_login_iv_next);
        assertTrue(screen.page() instanceof IdLoginFragment);
    }
}
