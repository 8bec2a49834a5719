/*
 * Forgotten-pay-password flow for uid 10005, whose cash info carries an ID number. setUp seeds the
 * server with a gift, a pay password and an SMS code, and uses the code to bind a withdrawal
 * account with real name and ID card. It records the old hash, then walks wallet, cash screen,
 * first amount, withdrawal confirmation and pay dialog to the forget link, and keeps the pay
 * dialog and the forget screen in fields. One test verifies identity, sets a new password and then
 * pays the withdrawal from the still-open pay dialog. The other shows that a mismatched ID, a
 * wrong code or unequal passwords leave the hash unchanged.
 */
package com.jaldavia.mobile.ui.me.setting.pay.forget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.me.wallet.activity.WalletActivity;
import com.jaldavia.mobile.ui.me.withdraw.activity.CashActivity;
import com.jaldavia.mobile.ui.me.withdraw.dialog.PayPwdDialog;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayForgetActivityTest {

    /**
     * The server keys SMS codes by this number.
     */
    private static final String ERIN_PHONE = "13800000005";

    private MeTab me;
    private CashActivity cash;
    private PayPwdDialog pay;
    private PayForgetActivity forget;
    /**
     * Captured once in setUp; both tests compare the final stored hash against it.
     */
    private String oldHash;

    @Before
    public void setUp() throws Exception {
        // Erin (real name 李娜) has 100 diamonds from Bob's gift, an Alipay account and a pay
        // password she no longer knows; she asks to withdraw and taps 忘记密码 in the pay dialog.
        me = MeTab.signedIn("8000005", 10005L, R.id.home_ll_me);
        // This gift supplies the 100 diamonds that the cash screen shows below.
        Serving.gift(me.server, 10002L, 10005L, 2, 20);
        String session = "uid=10005&ticket=" + me.server.ticket(10005L);
        Serving.post(me.server, "/wallet/payPwd/set", session + "&password=135790&confirmPassword=135790");
        // A code must be sent before binding, because the bind request carries the latest code for
        // the phone.
        Serving.post(me.server, "/sms/send", session + "&phone=" + ERIN_PHONE + "&type=3");
        Serving.post(me.server, "/withdraw/bind/alipay", session + "&aliPayAccount=erin@pay.example&aliPayAccountName=李娜"
                + "&realName=李娜&idCard=330102199901010021&code=" + me.server.lastSmsCode(ERIN_PHONE));
        // Read after the password is set, so this is the hash of 135790.
        oldHash = me.server.user(10005L).getString("payPasswordHash");
        WalletActivity wallet = me.click(me.main, R.id.home_me_rl_money, WalletActivity.class);
        cash = me.click(wallet, R.id.tv_withdrawal_diamond, CashActivity.class);
        RecyclerView amounts = cash.findViewById(R.id.recyclerView);
        TextView diamonds = cash.findViewById(R.id.tv_diamond_nums), account = cash.findViewById(R.id.user_tv_bind_name);
        // Waiting for more than one amount, a balance of 100.00 and the bound account means the
        // click below acts on loaded data.
        assertTrue(Serving.await(() -> amounts.getChildCount() > 1 && "100.00".equals(diamonds.getText().toString())
                && "erin@pay.example".equals(account.getText().toString())));
        // The first amount is chosen; the confirmation text then names 10.
        amounts.getChildAt(0).performClick();
        MeTab.tap(cash, R.id.btn_cash);
        // The confirmation dialog is matched by its text, and its 确定 button is tapped through the
        // dialog's decor view.
        MeTab.tap(Serving.dialog(cash, Dialog.class, "您将要提现10元").getWindow().getDecorView(), "确定");
        pay = Serving.dialog(cash, PayPwdDialog.class, null);
        pay.findViewById(R.id.user_tv_pay_forget_text).performClick();
        // me.next picks up the activity the forget link started.
        forget = me.next(PayForgetActivity.class);
        // Her cash info carries an ID number, so the real-name panel is the one shown.
        assertTrue(forget.findViewById(R.id.user_ll_bind_root).isShown());
        // The phone is shown masked: 13800000005 keeps its first three and last four digits and
        // becomes 138****0005.
        assertEquals("138****0005", ((TextView) forget.findViewById(R.id.et_phone_number)).getText().toString());
    }

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void nameIdCardAndSmsCodeLetANewPayPasswordBeSetWhichThenPaysTheWithdrawal() {
        // The name and ID card match those bound in setUp.
        verify("李娜", "330102199901010021", smsCode());
        assertTrue(Serving.await(() -> forget.findViewById(R.id.user_ll_pay_pwd_root).isShown()));
        setPassword("246810", "246810");
        assertTrue(Serving.await(() -> ShadowToast.showedToast("设置成功") && forget.isFinishing()));
        // A hash different from oldHash shows that the password was replaced.
        assertFalse(oldHash.equals(me.server.user(10005L).getString("payPasswordHash")));

        // Back in the pay dialog, the new password pays the withdrawal.
        pay.findViewById(R.id.user_tv_pay_get_sms_code).performClick();
        assertTrue(Serving.await(() -> me.server.lastSmsCode(ERIN_PHONE) != null));
        ((EditText) pay.findViewById(R.id.user_pay_pwd_sms_code)).setText(me.server.lastSmsCode(ERIN_PHONE));
        ((EditText) pay.findViewById(R.id.user_et_pay_pwd)).setText("246810");
        pay.findViewById(R.id.user_tv_pay_config).performClick();
        assertTrue(Serving.await(() -> ShadowToast.showedToast("提现成功")));
        // The diamond balance falls from 100 to 0 once the withdrawal is paid.
        assertEquals(0.0, me.server.user(10005L).getDoubleValue("diamond"), 0);
    }

    @Test
    public void anotherIdCardAWrongSmsCodeOrUnequalPasswordsChangeNothing() {
        // One code is fetched and reused for all three verify calls.
        String code = smsCode();
        // This ID differs from the bound one only in its last digit.
        verify("李娜", "330102199901010022", code);
        assertTrue(Serving.await(() -> ShadowToast.showedToast("姓名或身份证号与实名认证不一致")));
        // The wrong code always differs from the real one: if the real code is 000000, 111111 is
        // used, otherwise 000000.
        verify("李娜", "330102199901010021", code.equals("000000") ? "111111" : "000000");
        assertTrue(Serving.await(() -> ShadowToast.showedToast("验证码错误")));
        // After both refusals the identity panel is still the one shown.
        assertTrue(forget.findViewById(R.id.user_ll_bind_root).isShown());

        // The test relies on the code staying valid after the two refused tries.
        verify("李娜", "330102199901010021", code);
        assertTrue(Serving.await(() -> forget.findViewById(R.id.user_ll_pay_pwd_root).isShown()));
        setPassword("246810", "246811");
        assertTrue(ShadowToast.showedToast("密码与确认密码不一致，请重新输入"));
        assertFalse(forget.isFinishing());
        // Unequal passwords leave the stored hash exactly as it was in setUp.
        assertEquals(oldHash, me.server.user(10005L).getString("payPasswordHash"));
    }

    /** The code the server sends to Erin's phone on 获取验证码. */
    private String smsCode() {
        // This is the identity panel's own get-code button.
        MeTab.tap(forget, R.id.tv_get_smc_code);
        // The code is awaited until the server has recorded it, then read.
        assertTrue(Serving.await(() -> me.server.lastSmsCode(ERIN_PHONE) != null));
        return me.server.lastSmsCode(ERIN_PHONE);
    }

    private void verify(String name, String idCard, String code) {
        ((EditText) forget.findViewById(R.id.et_real_name)).setText(name);
        ((EditText) forget.findViewById(R.id.et_real_IDCard_Num)).setText(idCard);
        ((EditText) forget.findViewById(R.id.et_smc_code)).setText(code);
        // This button commits the identity panel.
        MeTab.tap(forget, R.id.user_tv_pay_bind_config);
    }

    private void setPassword(String pwd, String confirm) {
        ((EditText) forget.findViewById(R.id.user_et_pay_pwd)).setText(pwd);
        ((EditText) forget.findViewById(R.id.user_et_config_pwd)).setText(confirm);
        // This button commits the new-password panel.
        MeTab.tap(forget, R.id.user_tv_pay_set_config);
    }
}
