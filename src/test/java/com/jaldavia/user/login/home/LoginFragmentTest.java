/*
 * Tests the ways of signing in from the login home page: one-key login with the carrier's number,
 * WeChat, QQ, and the hidden server switch of a test build. setUp starts a server and opens the
 * screen. tearDown clears the SIM token and both share clients, and writes KEY_BELLS_TEST back to
 * 1 before stopping the server. Repeated clicks on one login button are a second apart, since the
 * screen drops a second login that comes within a second.
 */
package com.jaldavia.user.login.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalvenix.core.util.Config;
import com.jaldavia.user.R;
import com.jaldavia.user.login.LoginScreen;
import com.jaldavia.user.login.bind.PhoneBindFragment;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    private StandInServer server;
    private LoginScreen screen;

    @Before
    public void setUp() {
        server = Serving.start();
        screen = LoginScreen.open();
    }

    @After
    public void tearDown() throws Exception {
        LoginScreen.closeAll();
        PhoneNumberAuthHelper.setSimToken(null);
        ShareSDK.getPlatform(Wechat.NAME).installClient(null, null);
        ShareSDK.getPlatform(QQ.NAME).installClient(null, null);
        // Config keeps its store across the tests' apps: back to the test server for the next ones.
        Config.getInstance(RuntimeEnvironment.getApplication(), "test.configuration").putInt("KEY_BELLS_TEST", 1);
        server.stop();
    }

    /**
     * The signed-in uid, or 0 when nobody is signed in.
     */
    private long uid() {
        return CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    @Test
    public void oneKeyLoginSignsInWithTheCarriersNumber() {
        // Before the agreement box is ticked, a login button only shows a toast.
        screen.click(R.id.user_new_login_ll_one_key);
        assertTrue(LoginScreen.awaitToast("请勾选同意协议，进行登录或注册"));
        screen.agree();

        screen.click(R.id.user_new_login_ll_one_key);
        // With no SIM token set, one-key login fails with the generic error toast.
        assertTrue(LoginScreen.awaitToast("未知异常，请联系客服"));

        // The server does not know this token yet, so the login is refused.
        PhoneNumberAuthHelper.setSimToken("carrier-token-1");
        LoginScreen.pause(1);
        screen.click(R.id.user_new_login_ll_one_key);
        assertTrue(LoginScreen.awaitToast("一键登录失败，请使用其他方式登录"));

        // Once the token maps to 13800000001, the same click signs in uid 10001.
        server.registerOperatorToken("carrier-token-1", "13800000001");
        LoginScreen.pause(1);
        screen.click(R.id.user_new_login_ll_one_key);
        assertEquals("com.jaldavia.home.MainActivity", screen.awaitNextActivity());
        assertEquals(10001L, uid());
    }

    @Test
    public void weChatLoginOfAnAccountWithoutPhoneAsksToBindOne() {
        screen.agree().click(R.id.user_new_login_ll_third_wechat);
        // With no WeChat client installed, the click only shows a toast.
        assertTrue(LoginScreen.awaitToast("未安装微信"));

        ShareSDK.getPlatform(Wechat.NAME).installClient("wx-openid-10004", "wx-token");
        LoginScreen.pause(1);
        screen.click(R.id.user_new_login_ll_third_wechat);
        assertTrue(Serving.await(() -> screen.page() instanceof PhoneBindFragment));
        // The server has issued uid 10004 a token, even though the page asks for a phone before
        // going on.
        assertNotNull(server.token(10004L));
    }

    @Test
    public void qqLoginSignsIn() {
        screen.agree().click(R.id.user_new_login_ll_third_qq);
        // With no QQ client installed, the login fails with a toast.
        assertTrue(LoginScreen.awaitToast("登录失败，请稍后再试"));

        ShareSDK.getPlatform(QQ.NAME).installClient("qq-openid-10001", "qq-token");
        LoginScreen.pause(1);
        screen.click(R.id.user_new_login_ll_third_qq);
        assertEquals("com.jaldavia.home.MainActivity", screen.awaitNextActivity());
        assertEquals(10001L, uid());
    }

    @Test
    public void tenQuickTapsOnTheLogoOpenTheServerSwitchOfATestBuild() {
        // Each click drains the looper on its own; the three-second pause moves the looper's clock
        // forward so delayed work the taps posted runs before the final tap.
        for (int i = 0; i < 11; i++) screen.click(R.id.login_iv_debug);
        LoginScreen.pause(3);
        screen.click(R.id.login_iv_debug);
        assertEquals(View.VISIBLE, screen.view(R.id.login_ll_debug).getVisibility());

        screen.click(R.id.login_btn_test);
        // This build already uses the test server, so that button only shows a toast.
        assertTrue(LoginScreen.awaitToast("已经是测试服了"));
        screen.click(R.id.login_btn_release);
        assertTrue(LoginScreen.awaitToast("请稍后重启APP"));
        // Switching to release writes 2 to KEY_BELLS_TEST, which tearDown sets back to 1.
        assertEquals(2, Config.getInstance(RuntimeEnvironment.getApplication(), "test.configuration")
                .getInt("KEY_BELLS_TEST", 1));
    }
}
