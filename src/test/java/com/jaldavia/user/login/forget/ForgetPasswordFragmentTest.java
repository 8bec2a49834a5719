/*
 * Tests the reset-password page reached from the ID login's forget link. Asking for a code needs a
 * phone number, and a wrong code is refused with no account dialog. The right code lists the
 * phone's two accounts in AccountDialog, whose submit then carries the reset-confirm label.
 */
package com.jaldavia.user.login.forget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.user.R;
import com.jaldavia.user.login.LoginScreen;
import com.jaldavia.user.login.account.AccountDialog;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordFragmentTest {

    private StandInServer server;

    @After
    public void tearDown() throws Exception {
        LoginScreen.closeAll();
        server.stop();
    }

    @Test
    public void theSmsCodeOfThePhoneListsItsAccountsToReset() {
        server = Serving.start();
        String phone = "13800000002";
        LoginScreen screen = LoginScreen.open().agree();
        screen.click(R.id.user_new_login_ll_third_id);
        screen.click(R.id.user_new_login_tv_forget);
        assertTrue(screen.page() instanceof ForgetPasswordFragment);

        screen.click(R.id.user_new_login_tv_get_verify_code);
        // Asking for a code with an empty phone field only shows a toast.
        assertTrue(LoginScreen.awaitToast("手机号不能为空"));
        screen.type(R.id.user_new_login_et_phone, phone);
        screen.click(R.id.user_new_login_tv_get_verify_code);
        assertTrue(Serving.await(() -> server.lastSmsCode(phone) != null));
        String code = server.lastSmsCode(phone);

        // Chooses a code that cannot match: 111111 when the server sent 000000, otherwise 000000.
        screen.type(R.id.user_new_login_et_verify_code, code.equals("000000") ? "111111" : "000000");
        screen.click(R.id.user_new_login_iv_next);
        assertTrue(LoginScreen.awaitToast("验证码错误"));
        // A wrong code must not open the account list.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AccountDialog);

        // The code the server sent now passes.
        screen.type(R.id.user_new_login_et_verify_code, code);
        screen.click(R.id.user_new_login_iv_next);
        assertTrue(Serving.await(() -> ShadowDialog.getLatestDialog() instanceof AccountDialog));
        AccountDialog dialog = (AccountDialog) ShadowDialog.getLatestDialog();
        // The dialog used by the login is reused here; its submit text shows it is in reset mode.
        assertEquals("确认重置此账号",
                ((TextView) dialog.findViewById(R.id.user_new_login_dialog_account_tv_submit)).getText().toString());
        assertEquals(2, ((RecyclerView) dialog.findViewById(R.id.user_new_login_dialog_rv_account)).getAdapter().getItemCount());
    }
}
