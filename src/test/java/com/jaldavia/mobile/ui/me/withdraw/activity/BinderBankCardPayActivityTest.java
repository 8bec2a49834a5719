/*
 * Binds a bank card as user 10005's withdrawal account. setUp signs in, sets a pay password
 * through the server, opens CashActivity from the wallet and waits for its real name. It then
 * opens BinderBankCardPayActivity from the withdraw-way dialog's bank row, so each test starts on
 * an empty bind form. The bank is chosen in a NumberPicker inside the application's latest
 * PopupWindow, and the SMS code is read back from the server. One test binds a card and checks the
 * server and the cash screen; the other walks the refusals in the order the bind button meets
 * them.
 */
package com.jaldavia.mobile.ui.me.withdraw.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BinderBankCardPayActivityTest {

    /**
     * Used both to request the code and to read it back, so the two always match.
     */
    private static final String ERIN_PHONE = "13800000005";

    private MeTab me;
    /**
     * Stays open under the bind screen, so tests can watch it update after a bind.
     */
    private CashActivity cash;
    private BinderBankCardPayActivity bind;

    @Before
    public void setUp() throws Exception {
        // Erin has a phone and has passed the real-name check; the withdrawal screen wants a pay password.
        me = MeTab.signedIn("8000005", 10005L, R.id.home_ll_me);
        Serving.post(me.server, "/wallet/payPwd/set", "uid=10005&ticket=" + me.server.ticket(10005L) + "&password=135790&confirmPassword=135790");
        WalletActivity wallet = me.click(me.main, R.id.home_me_rl_money, WalletActivity.class);
        cash = me.click(wallet, R.id.tv_withdrawal_diamond, CashActivity.class);
        // The real name arriving means the cash info has loaded.
        assertTrue(Serving.await(() -> "李娜".contentEquals(((TextView) cash.findViewById(R.id.user_tv_cash_name)).getText())));
        cash.findViewById(R.id.user_rl_cash_info).performClick();
        Serving.dialog(cash, WithdrawWayDialog.class, null).findViewById(R.id.user_rl_bind_bank).performClick();
        bind = me.next(BinderBankCardPayActivity.class);
    }

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void aCardOfTheBankPickedFromTheListIsBoundWithTheSmsCode() {
        type(R.id.et_real_name, "李娜");
        type(R.id.et_real_IDCard_Num, "330102199901010021");
        type(R.id.et_bank_card_num, "6222020200112233445");
        // The picker must offer exactly these banks in this order, and confirming without
        // scrolling takes the first one.
        pickFirstBank("中国工商银行", "中国建设银行", "招商银行");
        assertEquals("中国工商银行", ((TextView) bind.findViewById(R.id.tv_bank_name)).getText().toString());
        // smsCode types the phone and requests the code before its value is typed here.
        type(R.id.et_smc_code, smsCode());
        MeTab.tap(bind, R.id.btn_binder);

        assertTrue(Serving.await(() -> ShadowToast.showedToast("绑定成功") && bind.isFinishing()));
        assertEquals("中国工商银行", me.server.user(10005L).getString("bankAccount"));
        assertEquals("6222020200112233445", me.server.user(10005L).getString("bankCardNumber"));
        TextView card = cash.findViewById(R.id.user_tv_bank_id);
        // The card number on the cash screen is filled in after the bind, so it is awaited.
        assertTrue(Serving.await(() -> "6222020200112233445".equals(card.getText().toString())));
        assertEquals("中国工商银行", ((TextView) cash.findViewById(R.id.user_tv_bind_name)).getText().toString());
        cash.findViewById(R.id.user_rl_cash_info).performClick();
        WithdrawWayDialog way = Serving.dialog(cash, WithdrawWayDialog.class, null);
        // Once a card is bound, the dialog's bank row offers to change the binding instead of to
        // bind.
        assertEquals("更换绑定", ((TextView) way.findViewById(R.id.user_tv_bank_bind)).getText().toString());
    }

    @Test
    public void aCardIsRefusedWithoutTheNameCardNumberOrBankOrWithAWrongSmsCode() {
        type(R.id.et_real_IDCard_Num, "330102199901010021");
        String code = smsCode();
        // Types a code that cannot be the one sent: if the real code is 000000, 111111 is typed
        // instead.
        type(R.id.et_smc_code, code.equals("000000") ? "111111" : "000000");
        // With the real name still empty, the bind button stays disabled.
        assertFalse(bind.findViewById(R.id.btn_binder).isEnabled());

        type(R.id.et_real_name, "李娜");
        MeTab.tap(bind, R.id.btn_binder);
        // Asserted at once, so the card number and bank checks run on the tap before any request.
        assertTrue(ShadowToast.showedToast("呀~请输入正确的银行卡号..."));
        type(R.id.et_bank_card_num, "6222020200112233445");
        MeTab.tap(bind, R.id.btn_binder);
        assertTrue(ShadowToast.showedToast("呀~请选择开户银行..."));

        pickFirstBank("中国工商银行", "中国建设银行", "招商银行");
        MeTab.tap(bind, R.id.btn_binder);
        // Only the wrong code is left to fail, and its refusal comes back from the server.
        assertTrue(Serving.await(() -> ShadowToast.showedToast("验证码错误")));
        assertNull(me.server.user(10005L).getString("bankCardNumber"));
        assertFalse(bind.isFinishing());
    }

    /** Opens the bank list, checks the banks it offers and confirms the one it starts on. */
    private void pickFirstBank(String... banks) {
        MeTab.tap(bind, R.id.rl_check_bank_name);
        // A one-slot array lets the lambda hand back the popup it found, because a lambda can
        // capture only effectively final locals.
        PopupWindow[] popup = new PopupWindow[1];
        // Waits until the newest popup is showing and holds the bank picker, so no earlier popup
        // is mistaken for it.
        assertTrue(Serving.await(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && popup[0].isShowing() && popup[0].getContentView().findViewById(R.id.pv_bank) != null));
        View list = popup[0].getContentView();
        assertArrayEquals(banks, ((NumberPicker) list.findViewById(R.id.pv_bank)).getDisplayedValues());
        list.findViewById(R.id.tv_bank_confirm).performClick();
        // Confirming a bank closes the popup.
        assertFalse(popup[0].isShowing());
    }

    /** The code sent to her phone. */
    private String smsCode() {
        // The code goes to whatever number is typed, so the phone must be filled in first.
        type(R.id.et_phone_number, ERIN_PHONE);
        MeTab.tap(bind, R.id.tv_get_smc_code);
        assertTrue(Serving.await(() -> me.server.lastSmsCode(ERIN_PHONE) != null));
        return me.server.lastSmsCode(ERIN_PHONE);
    }

    /**
     * setText runs the field's text watchers, which is how the bind button's enabled state sees
     * each field.
     */
    private void type(int id, String text) {
        ((EditText) bind.findViewById(id)).setText(text);
    }
}
