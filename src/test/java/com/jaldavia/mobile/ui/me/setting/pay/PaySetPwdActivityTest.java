/*
 * Covers both flows of PaySetPwdActivity for uid 10005, signed in through MeTab.signedIn. Setting
 * a password: a withdrawal from the wallet raises a dialog whose entry opens the activity; after
 * the SMS step, unequal entries are refused with nothing stored, and equal ones store a hash and
 * finish the screen. Changing a password: with one already set through the server API, account
 * safety shows it as set and the activity shows its reset panel, where a wrong old password is
 * refused and the right one replaces the hash. passSmsStep is the first step shared by both flows.
 */
package com.jaldavia.mobile.ui.me.setting.pay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.me.setting.activity.SettingActivity;
import com.jaldavia.mobile.ui.me.wallet.activity.WalletActivity;
import com.jaldavia.mobile.ui.me.withdraw.activity.CashActivity;
import com.jaldavia.mobile.ui.me.withdraw.dialog.PerfectInformationDialog;
import com.jaldavia.user.setting.safety.SafetyActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaySetPwdActivityTest {

    /**
     * The server keys SMS codes by phone number, and lastSmsCode reads the latest code sent to it.
     */
    private static final String ERIN_PHONE = "13800000005";

    private MeTab me;

    @Before
    public void setUp() {
        // Erin has a phone and has passed the real-name check; she has no pay password yet.
        me = MeTab.signedIn("8000005", 10005L, R.id.home_ll_me);
    }

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void aWithdrawalAsksForAPayPasswordWhichIsSetAfterTheSmsCodeWhenBothEntriesMatch() {
        WalletActivity wallet = me.click(me.main, R.id.home_me_rl_money, WalletActivity.class);
        CashActivity cash = me.click(wallet, R.id.tv_withdrawal_diamond, CashActivity.class);
        // The cash screen raises this dialog because the user has no pay password yet.
        PerfectInformationDialog missing = Serving.dialog(cash, PerfectInformationDialog.class, null);
        missing.findViewById(R.id.user_rl_prefect_pwd).performClick();
        PaySetPwdActivity set = me.next(PaySetPwdActivity.class);

        passSmsStep(set);
        // One layout hosts the SMS, set and reset panels; the set panel's visibility is awaited
        // because the SMS step completes asynchronously.
        assertTrue(Serving.await(() -> set.findViewById(R.id.user_ll_pay_pwd_root).isShown()));
        ((EditText) set.findViewById(R.id.user_et_pay_pwd)).setText("246810");
        ((EditText) set.findViewById(R.id.user_et_config_pwd)).setText("246811");
        MeTab.tap(set, R.id.user_tv_pay_config);
        assertTrue(ShadowToast.showedToast("密码与确认密码不一致，请重新输入"));
        // The toast is asserted without waiting and the stored hash stays null, so the mismatch is
        // caught before anything is sent.
        assertNull(me.server.user(10005L).getString("payPasswordHash"));

        ((EditText) set.findViewById(R.id.user_et_config_pwd)).setText("246810");
        MeTab.tap(set, R.id.user_tv_pay_config);
        // Success and finishing are awaited together, since both follow the server's reply.
        assertTrue(Serving.await(() -> ShadowToast.showedToast("设置成功") && set.isFinishing()));
        // Only the presence of a hash is checked, not its value.
        assertTrue(me.server.user(10005L).getString("payPasswordHash") != null);
    }

    @Test
    public void changingThePayPasswordNeedsTheOldOne() throws Exception {
        // Setting 135790 through the API skips the set flow and makes it the old password for this
        // test.
        Serving.post(me.server, "/wallet/payPwd/set", "uid=10005&ticket=" + me.server.ticket(10005L) + "&password=135790&confirmPassword=135790");
        String before = me.server.user(10005L).getString("payPasswordHash");
        SettingActivity settings = me.click(me.main, R.id.home_me_rl_setting, SettingActivity.class);
        SafetyActivity safety = me.click(settings, R.id.user_tv_id_safety, SafetyActivity.class);
        TextView state = safety.findViewById(R.id.user_tv_pay_pwd);
        // The safety screen fills this label after loading, so its text is awaited.
        assertTrue(Serving.await(() -> "已设置".equals(state.getText().toString())));
        PaySetPwdActivity change = me.click(safety, R.id.user_rl_pay_pwd, PaySetPwdActivity.class);

        passSmsStep(change);
        assertTrue(Serving.await(() -> change.findViewById(R.id.user_ll_pay_reset_root).isShown()));
        ((EditText) change.findViewById(R.id.user_et_old_pwd)).setText("000000");
        ((EditText) change.findViewById(R.id.user_et_new_pwd)).setText("112233");
        ((EditText) change.findViewById(R.id.user_et_reset_config_pwd)).setText("112233");
        MeTab.tap(change, R.id.user_tv_pay_config);
        // 000000 is not the old password, so the refusal comes back from the server and the screen
        // stays open.
        assertTrue(Serving.await(() -> ShadowToast.showedToast("原支付密码错误")));
        assertFalse(change.isFinishing());

        ((EditText) change.findViewById(R.id.user_et_old_pwd)).setText("135790");
        MeTab.tap(change, R.id.user_tv_pay_config);
        assertTrue(Serving.await(() -> ShadowToast.showedToast("设置成功") && change.isFinishing()));
        // A different hash shows that the new password replaced 135790.
        assertFalse(before.equals(me.server.user(10005L).getString("payPasswordHash")));
    }

    /** Step 0: the SMS code sent to Erin's phone, then 下一步. */
    private void passSmsStep(PaySetPwdActivity page) {
        // Requesting the code makes the server record it against the phone number.
        MeTab.tap(page, R.id.user_tv_pay_get_sms_code);
        // The code exists only after the request reaches the server, so it is awaited before being
        // read.
        assertTrue(Serving.await(() -> me.server.lastSmsCode(ERIN_PHONE) != null));
        ((EditText) page.findViewById(R.id.user_et_pay_sms_code)).setText(me.server.lastSmsCode(ERIN_PHONE));
        // On this step the commit button acts as next, moving the page on to its password panel.
        MeTab.tap(page, R.id.user_tv_pay_config);
    }
}
