/*
 * Checks the dialog that the withdrawal screen shows when the account from MeTab.open has a phone
 * but lacks the real-name check and a pay password. The phone row reads as bound and is disabled,
 * while the other two rows are not bound. Each open row starts its own screen and closes the
 * dialog. Tapping the withdraw button again brings up a fresh dialog, so the second row is tested
 * on a new instance.
 */
package com.jaldavia.mobile.ui.me.withdraw.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.widget.TextView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.me.setting.pay.PaySetPwdActivity;
import com.jaldavia.mobile.ui.me.wallet.activity.WalletActivity;
import com.jaldavia.mobile.ui.me.withdraw.activity.CashActivity;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelridor.xchat_core.WebUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PerfectInformationDialogTest {

    private MeTab me;

    @Before
    public void setUp() {
        // Alice has a phone but neither the real-name check nor a pay password.
        me = MeTab.open();
    }

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void withdrawingWithoutRealNameAndPayPasswordAsksToCompleteThemFirst() {
        WalletActivity wallet = me.click(me.main, R.id.home_me_rl_money, WalletActivity.class);
        CashActivity cash = me.click(wallet, R.id.tv_withdrawal_diamond, CashActivity.class);
        // The dialog appears as soon as the withdrawal screen opens, before any amount is picked.
        PerfectInformationDialog missing = Serving.dialog(cash, PerfectInformationDialog.class, null);
        assertEquals("已绑定", ((TextView) missing.findViewById(R.id.user_tv_phone_prefect)).getText().toString());
        // A bound phone row cannot be tapped.
        assertFalse(missing.findViewById(R.id.user_rl_prefect_phone).isEnabled());
        assertNotEquals("已绑定", ((TextView) missing.findViewById(R.id.user_tv_auth_prefect)).getText().toString());
        assertNotEquals("已绑定", ((TextView) missing.findViewById(R.id.user_tv_pwd_prefect)).getText().toString());

        missing.findViewById(R.id.user_rl_prefect_auth).performClick();
        // The real-name row opens the common web view with the real-name URL as its "url" extra
        // and dismisses the dialog.
        assertEquals(WebUrl.VERIFIED_REAL_NAME, me.next(CommonWebViewActivity.class).getIntent().getStringExtra("url"));
        assertFalse(missing.isShowing());

        // The withdraw button brings the dialog back, since the first one was dismissed.
        MeTab.tap(cash, R.id.btn_cash);
        PerfectInformationDialog again = Serving.dialog(cash, PerfectInformationDialog.class, null);
        again.findViewById(R.id.user_rl_prefect_pwd).performClick();
        // The pay-password row starts the password screen and dismisses this dialog as well.
        me.next(PaySetPwdActivity.class);
        assertFalse(again.isShowing());
    }
}
