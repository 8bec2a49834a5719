/*
 * Binds WeChat and unbinds QQ from the safety centre for user 10001, who starts with QQ bound and
 * WeChat not. A WeChat client installed on the ShareSDK platform before the page opens is used
 * after the user accepts the prompt. The server then stores its openid and the label changes.
 * Accepting the QQ prompt opens ThirdUnbindActivity, which needs the SMS code sent to the bound
 * phone. A wrong code leaves qqOpenid on the server, and the right one clears it and finishes the
 * page. Pausing and resuming the bind page then shows QQ as unbound.
 */
package com.jaldavia.user.setting.safety.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.jaldavia.mobile.ui.me.setting.activity.SettingActivity;
import com.jaldavia.user.R;
import com.jaldavia.user.setting.safety.SafetyActivity;
import com.jaldavia.user.setting.safety.third.bind.ThirdUnbindActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThirdBindActivityTest {

    private MeTab me;

    @After
    public void tearDown() throws Exception {
        // Clears the installed WeChat client so a later test does not find this one.
        ShareSDK.getPlatform(Wechat.NAME).installClient(null, null);
        me.close();
    }

    @Test
    public void weChatIsBoundByItsClientAndQqUnboundWithThePhonesSmsCode() {
        // Installed before MeTab.open so the client exists when the bind page first uses the
        // platform.
        ShareSDK.getPlatform(Wechat.NAME).installClient("wx-openid-alice", "wx-token-alice");
        me = MeTab.open();
        SettingActivity settings = me.click(me.main, com.jaldavia.app.R.id.home_me_rl_setting, SettingActivity.class);
        SafetyActivity safety = me.click(settings, com.jaldavia.app.R.id.user_tv_id_safety, SafetyActivity.class);
        ThirdBindActivity third = me.click(safety, R.id.user_rl_self_third_name, ThirdBindActivity.class);
        assertEquals("未绑定", text(third, R.id.user_tv_wechat_bind));
        assertEquals("已绑定", text(third, R.id.user_tv_qq_bind));

        MeTab.tap(third, R.id.user_rl_third_wechat);
        AlertDialog open = Serving.dialog(third, AlertDialog.class, null);
        // Only the end of the prompt is compared.
        assertTrue(((TextView) open.findViewById(android.R.id.message)).getText().toString().endsWith("想要打开“微信”"));
        open.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Serving.await(() -> "已绑定".equals(text(third, R.id.user_tv_wechat_bind))));
        assertEquals("wx-openid-alice", me.server.user(10001L).getString("wxOpenid"));
        assertTrue(ShadowToast.showedToast("绑定成功"));

        MeTab.tap(third, R.id.user_rl_third_qq);
        Serving.dialog(third, AlertDialog.class, null).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Reached through me.next rather than me.click, since the unbind page opens from the
        // dialog's button, not from a tapped view.
        ThirdUnbindActivity unbind = me.next(ThirdUnbindActivity.class);
        assertEquals("解绑QQ", text(unbind, R.id.user_tv_bind_type));
        // No tap comes before this wait, so the code to the bound phone must be requested by the
        // unbind page itself.
        assertTrue(Serving.await(() -> me.server.lastSmsCode("13800000001") != null));
        String code = me.server.lastSmsCode("13800000001");
        ((EditText) unbind.findViewById(R.id.user_et_third_bind_code)).setText(code.equals("000000") ? "111111" : "000000");
        MeTab.tap(unbind, R.id.user_iv_bind_config);
        assertTrue(Serving.await(() -> ShadowToast.showedToast("验证码错误")));
        // The wrong code must leave the server's QQ openid as it was.
        assertEquals("qq-openid-10001", me.server.user(10001L).getString("qqOpenid"));

        ((EditText) unbind.findViewById(R.id.user_et_third_bind_code)).setText(code);
        MeTab.tap(unbind, R.id.user_iv_bind_config);
        assertTrue(Serving.await(unbind::isFinishing));
        assertTrue(ShadowToast.showedToast("解绑成功"));
        assertEquals(null, me.server.user(10001L).getString("qqOpenid"));
        // The label is read right after resume without waiting, so the bind page must refresh QQ's
        // state on resume.
        me.controller(third).pause().resume();
        assertEquals("未绑定", text(third, R.id.user_tv_qq_bind));
    }

    private static String text(android.app.Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
