/*
 * Walks the phone rebinding flow from the safety centre for user 10001, whose bound phone is shown
 * masked. The flow first checks the empty-code toast, then asks the server for a code for the
 * current phone and rejects a wrong one. It accepts the right code, which switches the confirm
 * button's text to the second step. A code sent to a new number then binds that number, finishes
 * the page and stores the phone on the server.
 */
package com.jaldavia.user.setting.safety.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.jaldavia.app.R;
import com.pelmebex.voicelive.MeTab;
import com.jaldavia.mobile.ui.me.setting.activity.SettingActivity;
import com.jaldavia.user.setting.safety.SafetyActivity;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhoneBinderActivityTest {

    private MeTab me;

    @After
    public void tearDown() throws Exception {
        me.close();
    }

    @Test
    public void theOldPhonesCodeThenTheNewPhonesCodeRebindTheAccount() {
        me = MeTab.open();
        SettingActivity settings = me.click(me.main, R.id.home_me_rl_setting, SettingActivity.class);
        SafetyActivity safety = me.click(settings, R.id.user_tv_id_safety, SafetyActivity.class);
        PhoneBinderActivity binder = me.click(safety, R.id.user_rl_bind_phone, PhoneBinderActivity.class);
        assertEquals("您已绑定手机号：138****0001", ((TextView) binder.findViewById(R.id.user_tv_phone)).getText().toString());

        // Confirm is tapped twice with an empty code field before the expected toast is checked.
        MeTab.tap(binder, R.id.user_tv_bind_config);
        MeTab.tap(binder, R.id.user_tv_bind_config);
        assertTrue(ShadowToast.showedToast("请输入验证码"));
        MeTab.tap(binder, R.id.user_tv_bind_get_sms_code);
        assertTrue(Serving.await(() -> me.server.lastSmsCode("13800000001") != null));
        String code = me.server.lastSmsCode("13800000001");
        // Picks a code that cannot match the real one: if the server sent 000000, 111111 is typed,
        // otherwise 000000.
        type(binder, R.id.user_et_bind_sms_code, code.equals("000000") ? "111111" : "000000");
        MeTab.tap(binder, R.id.user_tv_bind_config);
        assertTrue(Serving.await(() -> ShadowToast.showedToast("验证码错误")));

        type(binder, R.id.user_et_bind_sms_code, code);
        MeTab.tap(binder, R.id.user_tv_bind_config);
        // The button text changing marks the move from checking the old phone to binding a new
        // one; the code field is reused for the new number's code.
        assertTrue(Serving.await(() -> "确认绑定".equals(((TextView) binder.findViewById(R.id.user_tv_bind_config)).getText().toString())));

        type(binder, R.id.user_et_bind_phone, "13900000009");
        MeTab.tap(binder, R.id.user_tv_bind_get_sms_code);
        assertTrue(Serving.await(() -> me.server.lastSmsCode("13900000009") != null));
        // Read again rather than reused, since this code is the one sent to the new number.
        type(binder, R.id.user_et_bind_sms_code, me.server.lastSmsCode("13900000009"));
        MeTab.tap(binder, R.id.user_tv_bind_config);
        assertTrue(Serving.await(binder::isFinishing));
        // The server's record is checked, so the bind must have reached it before the page
        // finished.
        assertEquals("13900000009", me.server.user(10001L).getString("phone"));
        assertTrue(ShadowToast.showedToast("绑定成功"));
    }

    private static void type(PhoneBinderActivity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }
}
