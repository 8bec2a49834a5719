/*
 * Drives the diamond withdrawal screen end to end against the server that MeTab starts. Setup
 * makes uid 10005 able to withdraw. A gift from 10002 funds 100 diamonds, then the pay password,
 * an SMS code and the account binding are posted in that order, because the binding sends the code
 * the server has just issued. Both tests reach the pay-password dialog through payDialog, which
 * picks the 10元 row and accepts the confirmation. The first test checks that diamonds move only
 * with the right password and code, and the second that a failed code request leaves its button
 * usable.
 */
package com.jaldavia.mobile.ui.me.withdraw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.me.wallet.activity.WalletActivity;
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
public class CashActivityTest {

    /**
     * The SMS request and every later code lookup use this number, so the code read back is the
     * one just sent to it.
     */
    private static final String ERIN_PHONE = "13800000005";

    private MeTab me;
    private CashActivity cash;

    @Before
    public void setUp() throws Exception {
        // Erin has passed the real-name check; Bob's 20 lollipops (200 gold) give her 100 diamonds.
        me = MeTab.signedIn("8000005", 10005L, R.id.home_ll_me);
        Serving.gift(me.server, 10002L, 10005L, 2, 20);
        // Each setup post carries this uid and ticket, so the server treats it as that user's own
        // session.
        String session = "uid=10005&ticket=" + me.server.ticket(10005L);
        Serving.post(me.server, "/wallet/payPwd/set", session + "&password=135790&confirmPassword=135790");
        // This must come before the binding post, whose code parameter is the last code the server
        // sent to this phone.
        Serving.post(me.server, "/sms/send", session + "&phone=" + ERIN_PHONE + "&type=3");
        Serving.post(me.server, "/withdraw/bind/alipay", session + "&aliPayAccount=erin@pay.example&aliPayAccountName=李娜"
                + "&realName=李娜&idCard=330102199901010021&code=" + me.server.lastSmsCode(ERIN_PHONE));
        // The withdrawal screen is reached the way a user reaches it: the me tab, then the wallet
        // row, then the diamond withdrawal link.
        WalletActivity wallet = me.click(me.main, R.id.home_me_rl_money, WalletActivity.class);
        cash = me.click(wallet, R.id.tv_withdrawal_diamond, CashActivity.class);
    }

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void aWithdrawalTakesTheDiamondsOnlyWithTheRightPayPasswordAndSmsCode() {
        TextView diamonds = cash.findViewById(R.id.tv_diamond_nums);
        RecyclerView amounts = cash.findViewById(R.id.recyclerView);
        // The balance and the amount rows load asynchronously, so both are awaited. More than one
        // row is needed because row 1 is tapped next.
        assertTrue(Serving.await(() -> "100.00".equals(diamonds.getText().toString()) && amounts.getChildCount() > 1));
        assertEquals("erin@pay.example", ((TextView) cash.findViewById(R.id.user_tv_bind_name)).getText().toString());

        // 50元 needs 500 diamonds.
        amounts.getChildAt(1).performClick();
        // At 10 diamonds per yuan, 100 diamonds rule out 50元 but cover 10元 (100 diamonds) exactly,
        // which is the amount payDialog picks.
        assertTrue(ShadowToast.showedToast("您的钻石不足以进行此次提现！"));
        PayPwdDialog pay = payDialog();
        ((EditText) pay.findViewById(R.id.user_et_pay_pwd)).setText("111111");
        pay.findViewById(R.id.user_tv_pay_get_sms_code).performClick();
        // The test waits for the server to have issued a code, then types it in. The confirm
        // button is checked as enabled once both the password and the code are filled.
        assertTrue(Serving.await(() -> me.server.lastSmsCode(ERIN_PHONE) != null));
        ((EditText) pay.findViewById(R.id.user_pay_pwd_sms_code)).setText(me.server.lastSmsCode(ERIN_PHONE));
        assertTrue(pay.findViewById(R.id.user_tv_pay_config).isEnabled());
        pay.findViewById(R.id.user_tv_pay_config).performClick();
        // A wrong password is refused and the server balance stays at 100.
        assertTrue(Serving.await(() -> ShadowToast.showedToast("支付密码错误")));
        assertEquals(100.0, me.server.user(10005L).getDoubleValue("diamond"), 0);

        ((EditText) pay.findViewById(R.id.user_et_pay_pwd)).setText("135790");
        pay.findViewById(R.id.user_tv_pay_config).performClick();
        assertTrue(Serving.await(() -> ShadowToast.showedToast("提现成功")));
        // 100 diamonds minus 10元 × 10 leaves 0, shown as 0.00. After that, even the 10元 row is
        // refused.
        assertEquals("0.00", diamonds.getText().toString());
        amounts.getChildAt(0).performClick();
        assertEquals("您的钻石不足以进行此次提现！", ShadowToast.getTextOfLatestToast());
        assertEquals(0.0, me.server.user(10005L).getDoubleValue("diamond"), 0);
        // The password set in setup is kept on the server user under payPasswordHash.
        assertNotNull(me.server.user(10005L).getString("payPasswordHash"));
    }

    @Test
    public void aCodeRequestThatFailsLeavesTheGetCodeButtonUsable() {
        PayPwdDialog pay = payDialog();
        // The network is gone, so the request fails.
        me.server.stop();
        pay.findViewById(R.id.user_tv_pay_get_sms_code).performClick();
        assertTrue(Serving.await(() -> ShadowToast.showedToast("获取验证码失败，请稍后再试")));
        // The button is still enabled after the failure, so the user can ask for a code again.
        assertTrue(pay.findViewById(R.id.user_tv_pay_get_sms_code).isEnabled());
    }

    /** Erin asks to withdraw 10元 and confirms it: the pay dialog. */
    private PayPwdDialog payDialog() {
        RecyclerView amounts = cash.findViewById(R.id.recyclerView);
        // Row 0 is the 10元 amount, as the button label asserted below confirms.
        assertTrue(Serving.await(() -> amounts.getChildCount() > 1));
        amounts.getChildAt(0).performClick();
        TextView withdraw = cash.findViewById(R.id.btn_cash);
        assertEquals("确认提现10元", withdraw.getText().toString());
        withdraw.performClick();
        // The confirmation dialog is found by its message text and accepted with its "确定" button.
        // Only after that does the pay-password dialog appear.
        Dialog confirm = Serving.dialog(cash, Dialog.class, "您将要提现10元");
        MeTab.tap(confirm.getWindow().getDecorView(), "确定");
        return Serving.dialog(cash, PayPwdDialog.class, null);
    }
}
