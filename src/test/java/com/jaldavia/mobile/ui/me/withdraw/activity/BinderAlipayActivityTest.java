/*
 * Binds an Alipay withdrawal account for user 10005, who is signed in on the main page's me tab. A
 * pay password is set first through the server. The wallet's withdrawal entry then leads to
 * CashActivity, whose withdraw-way dialog opens BinderAlipayActivity. The form is filled field by
 * field and an SMS code is requested and read back from the server. The first attempt is refused
 * because the ID number does not match the account's real-name record, and correcting only that
 * field binds the account.
 */
package com.jaldavia.mobile.ui.me.withdraw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.me.wallet.activity.WalletActivity;
import com.jaldavia.mobile.ui.me.withdraw.dialog.WithdrawWayDialog;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BinderAlipayActivityTest {

    private MeTab me;

    @Before
    public void setUp() {
        // Erin has a phone and has passed the real-name check.
        me = MeTab.signedIn("8000005", 10005L, R.id.home_ll_me);
    }

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void anAlipayAccountIsBoundWithTheSmsCodeAndTheRealNameIdentity() throws Exception {
        // Set straight through the server with the user's ticket, so no password screen has to be
        // driven.
        Serving.post(me.server, "/wallet/payPwd/set", "uid=10005&ticket=" + me.server.ticket(10005L) + "&password=135790&confirmPassword=135790");
        WalletActivity wallet = me.click(me.main, R.id.home_me_rl_money, WalletActivity.class);
        CashActivity cash = me.click(wallet, R.id.tv_withdrawal_diamond, CashActivity.class);
        // The cash info has come when its real name is set (the account rows stay hidden: none is bound).
        assertTrue(Serving.await(() -> "李娜".contentEquals(((TextView) cash.findViewById(R.id.user_tv_cash_name)).getText())));
        cash.findViewById(R.id.user_rl_cash_info).performClick();
        WithdrawWayDialog way = Serving.dialog(cash, WithdrawWayDialog.class, null);
        way.findViewById(R.id.user_rl_bind_alpay).performClick();
        BinderAlipayActivity bind = me.next(BinderAlipayActivity.class);

        type(bind, R.id.et_alipay_num, "erin@pay.example");
        type(bind, R.id.et_alipay_name, "李娜");
        type(bind, R.id.et_real_name, "李娜");
        type(bind, R.id.et_real_id_card, "330102199901010099");
        type(bind, R.id.et_phone_number, "13800000005");
        MeTab.tap(bind, R.id.tv_get_smc_code);
        // The server produces the code, so the test waits for it and then types the same value.
        assertTrue(Serving.await(() -> me.server.lastSmsCode("13800000005") != null));
        type(bind, R.id.et_smc_code, me.server.lastSmsCode("13800000005"));
        MeTab.tap(bind, R.id.btn_binder);
        // Only the ID number differs from the real-name record here, which ties this refusal to
        // it.
        assertTrue(Serving.await(() -> ShadowToast.showedToast("姓名或身份证号与实名认证不一致")));

        // Only the ID field changes, and the SMS code typed earlier is reused for the second
        // attempt.
        type(bind, R.id.et_real_id_card, "330102199901010021");
        MeTab.tap(bind, R.id.btn_binder);
        assertTrue(Serving.await(() -> ShadowToast.showedToast("绑定成功") && bind.isFinishing()));
        TextView account = cash.findViewById(R.id.user_tv_bind_name);
        // The cash screen, still open underneath, shows the bound account once the bind finishes.
        assertTrue(Serving.await(() -> "erin@pay.example".equals(account.getText().toString())));
        // An Alipay bind sets cashType 2, while the WeChat bind sets 1.
        assertEquals(2, me.server.user(10005L).getIntValue("cashType"));
    }

    /**
     * setText runs the field's text watchers the way typing would.
     */
    private static void type(BinderAlipayActivity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }
}
