/*
 * Resets the login password from the safety centre through fragments shared with the login
 * screens. On the first fragment, the phone gets a code and a wrong code shows an error toast
 * without opening the account dialog. The right code opens that dialog, where an account is picked
 * and submitted. The second fragment then takes the new password twice. Saving finishes the
 * activity and the server then matches the new password for user 10001. page looks each fragment
 * up by its tag.
 */
package com.jaldavia.user.setting.safety.reset;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.jaldavia.mobile.ui.me.setting.activity.SettingActivity;
import com.jaldavia.user.R;
import com.jaldavia.user.login.LoginScreen;
import com.jaldavia.user.login.account.AccountDialog;
import com.jaldavia.user.login.forget.ForgetPasswordFragment;
import com.jaldavia.user.login.reset.ResetPasswordFragment;
import com.jaldavia.user.setting.safety.SafetyActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PwdResetActivityTest {

    private MeTab me;

    @After
    public void tearDown() throws Exception {
        me.close();
    }

    @Test
    public void theSafetyCentreResetsTheLoginPasswordWithThePhonesSmsCode() {
        me = MeTab.open();
        // Ids for the Me tab and settings come from com.jaldavia.app.R by full name, while the
        // imported R holds the safety and login-screen ids.
        SettingActivity settings = me.click(me.main, com.jaldavia.app.R.id.home_me_rl_setting, SettingActivity.class);
        SafetyActivity safety = me.click(settings, com.jaldavia.app.R.id.user_tv_id_safety, SafetyActivity.class);
        PwdResetActivity reset = me.click(safety, R.id.user_tv_reset_pwd, PwdResetActivity.class);
        View forget = page(reset, ForgetPasswordFragment.TAG);

        type(forget, R.id.user_new_login_et_phone, "13800000001");
        LoginScreen.click(forget.findViewById(R.id.user_new_login_tv_get_verify_code));
        assertTrue(LoginScreen.awaitToast("短信发送成功"));
        String code = me.server.lastSmsCode("13800000001");
        type(forget, R.id.user_new_login_et_verify_code, code.equals("000000") ? "111111" : "000000");
        LoginScreen.click(forget.findViewById(R.id.user_new_login_iv_next));
        assertTrue(LoginScreen.awaitToast("验证码错误"));
        // A wrong code must not reach the account choice.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AccountDialog);

        type(forget, R.id.user_new_login_et_verify_code, code);
        LoginScreen.click(forget.findViewById(R.id.user_new_login_iv_next));
        assertTrue(Serving.await(() -> ShadowDialog.getLatestDialog() instanceof AccountDialog));
        // Chooses an account in the dialog by its shown name, then submits the dialog.
        LoginScreen.clickInDialog("Alice");
        LoginScreen.click(ShadowDialog.getLatestDialog().findViewById(R.id.user_new_login_dialog_account_tv_submit));

        // Fetched only after the submit, since this fragment is looked up by tag and only becomes
        // findable after the earlier step.
        View newPassword = page(reset, ResetPasswordFragment.TAG);
        assertTrue(newPassword.isShown());
        type(newPassword, R.id.user_new_login_et_password, "reset88");
        type(newPassword, R.id.user_new_login_et_confirm_password, "reset88");
        LoginScreen.click(newPassword.findViewById(R.id.user_new_login_iv_next));
        assertTrue(Serving.await(reset::isFinishing));
        assertTrue(me.server.passwordIs(10001L, "reset88"));
        assertTrue(LoginScreen.awaitToast("设置成功"));
    }

    /**
     * Asserts instead of returning null, so a missing page fails with the tag and " shown" as its
     * message. It fails both when no fragment has the tag and when the fragment's view has not
     * been created.
     */
    private static View page(PwdResetActivity reset, String tag) {
        // Runs before the lookup so a fragment switch started by the last click has happened.
        LoginScreen.idle();
        Fragment f = reset.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag + " shown", f != null && f.getView() != null);
        return f.getView();
    }

    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }
}
