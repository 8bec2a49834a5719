/*
 * Binds WeChat as user 10005's withdrawal account through BinderWeixinPayActivity. setUp signs in
 * and sets a pay password through the server. The cash and bindWeChat helpers walk from the wallet
 * to CashActivity, then from its withdraw-way dialog to the bind form, where they fill in the real
 * name, ID number and phone and wait for the SMS code. Binding is refused while the account has no
 * WeChat openid. The first test gets one through the third-party bind in the safety settings,
 * using a ShareSDK WeChat client installed for the test, and tearDown removes that client again.
 */
package com.jaldavia.mobile.ui.me.withdraw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.me.setting.activity.SettingActivity;
import com.jaldavia.mobile.ui.me.wallet.activity.WalletActivity;
import com.jaldavia.mobile.ui.me.withdraw.dialog.WithdrawWayDialog;
import com.jaldavia.user.setting.safety.SafetyActivity;
import com.jaldavia.user.setting.safety.third.ThirdBindActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BinderWeixinPayActivityTest {

    /**
     * Must be the phone on record, because the form refuses a code request for any other number.
     */
    private static final String ERIN_PHONE = "13800000005";

    private MeTab me;

    @Before
    public void setUp() throws Exception {
        // Erin has a phone and has passed the real-name check; the withdrawal screen wants a pay password.
        me = MeTab.signedIn("8000005", 10005L, R.id.home_ll_me);
        // Set straight through the server with the user's ticket, so no password screen is driven.
        Serving.post(me.server, "/wallet/payPwd/set", "uid=10005&ticket=" + me.server.ticket(10005L) + "&password=135790&confirmPassword=135790");
    }

    @After
    public void tearDown() {
        // getPlatform is static, so an installed client would outlive this test. Installing nulls
        // clears it before the next one.
        ShareSDK.getPlatform(Wechat.NAME).installClient(null, null);
        me.close();
    }

    @Test
    public void theWeChatBoundToTheAccountBecomesTheWithdrawalAccountAndAnotherMayBeChosen() throws Exception {
        // Her Alipay account is bound already.
        String session = "uid=10005&ticket=" + me.server.ticket(10005L);
        // The Alipay bind below needs an SMS code, so one is requested first and then read back.
        Serving.post(me.server, "/sms/send", session + "&phone=" + ERIN_PHONE + "&type=3");
        Serving.post(me.server, "/withdraw/bind/alipay", session + "&aliPayAccount=erin@pay.example&aliPayAccountName=李娜"
                + "&realName=李娜&idCard=330102199901010021&code=" + me.server.lastSmsCode(ERIN_PHONE));
        // Erin binds her WeChat (its client installed on this phone) in the account's safety settings.
        ShareSDK.getPlatform(Wechat.NAME).installClient("wx-openid-erin", "wx-token-erin");
        SettingActivity settings = me.click(me.main, R.id.home_me_rl_setting, SettingActivity.class);
        SafetyActivity safety = me.click(settings, R.id.user_tv_id_safety, SafetyActivity.class);
        ThirdBindActivity third = me.click(safety, com.jaldavia.user.R.id.user_rl_self_third_name, ThirdBindActivity.class);
        MeTab.tap(third, com.jaldavia.user.R.id.user_rl_third_wechat);
        // Confirms the bind prompt, and the openid reaches the server after the request, so it is
        // polled.
        Serving.dialog(third, AlertDialog.class, null).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Serving.await(() -> "wx-openid-erin".equals(me.server.user(10005L).getString("wxOpenid"))));

        CashActivity cash = cash();
        BinderWeixinPayActivity bind = bindWeChat(cash);
        // bindWeChat has just requested a new code, so lastSmsCode now returns that one and not
        // the code used for Alipay.
        type(bind, R.id.et_smc_code, me.server.lastSmsCode(ERIN_PHONE));
        MeTab.tap(bind, R.id.btn_binder);
        assertTrue(Serving.await(() -> ShadowToast.showedToast("绑定成功") && bind.isFinishing()));
        assertEquals("wx-openid-erin", me.server.user(10005L).getString("cashWxOpenid"));
        // A WeChat bind sets cashType 1, and the Alipay bind sets 2.
        assertEquals(1, me.server.user(10005L).getIntValue("cashType"));
        TextView account = cash.findViewById(R.id.user_tv_bind_name);
        // For WeChat the cash screen shows the account's nickname under a nickname label, where
        // Alipay would show the account itself.
        assertTrue(Serving.await(() -> "Erin".equals(account.getText().toString())));
        assertEquals("微信昵称：", ((TextView) cash.findViewById(R.id.user_tv_bind_text)).getText().toString());

        cash.findViewById(R.id.user_rl_cash_info).performClick();
        WithdrawWayDialog way = Serving.dialog(cash, WithdrawWayDialog.class, null);
        assertEquals("更换绑定", ((TextView) way.findViewById(R.id.user_tv_wechat_bind)).getText().toString());
        // Only WeChat and Alipay are bound, so the bank row still offers to bind.
        assertEquals("去绑定", ((TextView) way.findViewById(R.id.user_tv_bank_bind)).getText().toString());
        // Tapping the bound Alipay row makes it the account withdrawn to.
        way.findViewById(R.id.user_rl_bind_alpay).performClick();
        // Also waits for the dialog to close, which happens once the tapped row becomes the
        // account withdrawn to.
        assertTrue(Serving.await(() -> !way.isShowing() && "erin@pay.example".equals(account.getText().toString())));
        assertEquals("支付宝账号：", ((TextView) cash.findViewById(R.id.user_tv_bind_text)).getText().toString());
    }

    @Test
    public void weChatIsRefusedForAnotherPhoneOrWithoutAWeChatOnTheAccount() {
        CashActivity cash = cash();
        BinderWeixinPayActivity bind = bindWeChat(cash);
        // A number other than the one on record. The refusal is asserted at once, before any code
        // is sent.
        type(bind, R.id.et_phone_number, "13800000001");
        MeTab.tap(bind, R.id.tv_get_smc_code);
        assertTrue(ShadowToast.showedToast("未绑定手机或当前号码与绑定的手机号码不一致，请检查重试！"));

        type(bind, R.id.et_phone_number, ERIN_PHONE);
        // bindWeChat already had a code sent to the right phone, and that code is typed now.
        type(bind, R.id.et_smc_code, me.server.lastSmsCode(ERIN_PHONE));
        MeTab.tap(bind, R.id.btn_binder);
        // No WeChat is on this account, so the bind is refused after the request.
        assertTrue(Serving.await(() -> ShadowToast.showedToast("请先绑定微信")));
        assertNull(me.server.user(10005L).getString("cashWxOpenid"));
        assertFalse(bind.isFinishing());
    }

    /**
     * Returns the cash screen once its info has loaded, which both tests need before they open the
     * way dialog.
     */
    private CashActivity cash() {
        WalletActivity wallet = me.click(me.main, R.id.home_me_rl_money, WalletActivity.class);
        CashActivity cash = me.click(wallet, R.id.tv_withdrawal_diamond, CashActivity.class);
        // The cash info has come when its real name is set.
        assertTrue(Serving.await(() -> "李娜".contentEquals(((TextView) cash.findViewById(R.id.user_tv_cash_name)).getText())));
        return cash;
    }

    /** The way dialog's WeChat row opened, the identity typed and an SMS code sent to her phone. */
    private BinderWeixinPayActivity bindWeChat(CashActivity cash) {
        cash.findViewById(R.id.user_rl_cash_info).performClick();
        WithdrawWayDialog way = Serving.dialog(cash, WithdrawWayDialog.class, null);
        // WeChat is not yet bound when this helper runs, so the row still offers to bind.
        assertEquals("去绑定", ((TextView) way.findViewById(R.id.user_tv_wechat_bind)).getText().toString());
        way.findViewById(R.id.user_rl_bind_wechat).performClick();
        BinderWeixinPayActivity bind = me.next(BinderWeixinPayActivity.class);
        type(bind, R.id.et_real_name, "李娜");
        type(bind, R.id.et_real_IDCard_Num, "330102199901010021");
        type(bind, R.id.et_phone_number, ERIN_PHONE);
        MeTab.tap(bind, R.id.tv_get_smc_code);
        assertTrue(Serving.await(() -> me.server.lastSmsCode(ERIN_PHONE) != null));
        return bind;
    }

    /**
     * setText runs the field's text watchers the way typing would.
     */
    private static void type(BinderWeixinPayActivity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }
}
