package com.jaldavia.mobile.ui.me.setting.pay.forget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.me.setting.pay.PaySetPwdActivity;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.mobile.ui.me.setting.activity.SettingActivity;
import com.jaldavia.user.setting.safety.SafetyActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A user without a real name resets a forgotten pay password with the SMS code of her phone alone. */
@RunWith(RobolectricTestRunner.class)
public class PayForgetBySmsTest {

    private MeTab me;

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void theSmsCodeAloneLetsAliceSetANewPayPassword() throws Exception {
        me = MeTab.open();
        Serving.post(me.server, "/wallet/payPwd/set", "uid=10001&ticket=" + me.server.ticket(10001L) + "&password=135790&confirmPassword=135790");
        String before = me.server.user(10001L).getString("payPasswordHash");
        PayForgetActivity forget = openForget();

        MeTab.tap(forget, R.id.user_tv_pay_get_sms_code);
        assertTrue(Serving.await(() -> me.server.lastSmsCode("13800000001") != null));
        ((EditText) forget.findViewById(R.id.user_et_pay_sms_code)).setText(me.server.lastSmsCode("13800000001"));
        MeTab.tap(forget, R.id.user_tv_pay_auth_config);
        assertTrue(Serving.await(() -> forget.findViewById(R.id.user_ll_pay_pwd_root).isShown()));
        ((EditText) forget.findViewById(R.id.user_et_pay_pwd)).setText("246810");
        ((EditText) forget.findViewById(R.id.user_et_config_pwd)).setText("246810");
        MeTab.tap(forget, R.id.user_tv_pay_set_config);
        assertTrue(Serving.await(() -> ShadowToast.showedToast("设置成功")));
        assertFalse(before.equals(me.server.user(10001L).getString("payPasswordHash")));
    }

    @Test
    public void aCodeRequestThatFailsLeavesBothGetCodeButtonsUsable() throws Exception {
        me = MeTab.open();
        PayForgetActivity forget = openForget();
        // The network is gone, so the request fails.
        me.server.stop();
        MeTab.tap(forget, R.id.user_tv_pay_get_sms_code);
        assertTrue(Serving.await(() -> ShadowToast.showedToast("获取验证码失败，请稍后再试")));
        assertTrue(forget.findViewById(R.id.user_tv_pay_get_sms_code).isEnabled());
        assertTrue(forget.findViewById(R.id.tv_get_smc_code).isEnabled());
    }

    /** Alice's forgotten pay password screen, reached from the me tab through settings and account safety. */
    private PayForgetActivity openForget() {
        // The cash info the screen reads is the last one fetched in this process (another test's
        // user may have left theirs): Alice's own, without an ID number, as her withdrawal screen fetches it.
        IUserService user = CoreManager.getCore(IUserService.class);
        Object earlier = user.getProfile().getCashInfo();
        user.getChargeMgr().requestCashInfo();
        assertTrue(Serving.await(() -> user.getProfile().getCashInfo() != null && user.getProfile().getCashInfo() != earlier));
        SettingActivity settings = me.click(me.main, R.id.home_me_rl_setting, SettingActivity.class);
        SafetyActivity safety = me.click(settings, R.id.user_tv_id_safety, SafetyActivity.class);
        PaySetPwdActivity change = me.click(safety, R.id.user_rl_pay_pwd, PaySetPwdActivity.class);
        PayForgetActivity forget = me.click(change, R.id.user_tv_pay_forget_text, PayForgetActivity.class);
        assertTrue(forget.findViewById(R.id.user_ll_pay_phone_root).isShown());
        return forget;
    }
}
