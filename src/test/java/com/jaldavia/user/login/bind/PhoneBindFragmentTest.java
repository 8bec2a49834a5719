/*
 * Tests the phone-binding page reached when a WeChat sign-in returns an account without a phone.
 * installClient puts a WeChat client with an openid and a token in place, and tearDown removes it
 * again so later tests find no client. Binding a phone by SMS code stores it on the server for uid
 * 10004 and signs that uid in.
 */
package com.jaldavia.user.login.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaldavia.user.R;
import com.jaldavia.user.login.LoginScreen;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneBindFragmentTest {

    private StandInServer server;

    @After
    public void tearDown() throws Exception {
        LoginScreen.closeAll();
        // Passing nulls removes the client so later tests find none.
        ShareSDK.getPlatform(Wechat.NAME).installClient(null, null);
        server.stop();
    }

    @Test
    public void aWeChatAccountBindsAPhoneAndGoesOn() {
        server = Serving.start();
        ShareSDK.getPlatform(Wechat.NAME).installClient("wx-openid-10004", "wx-token");
        LoginScreen screen = LoginScreen.open().agree();
        screen.click(R.id.user_new_login_ll_third_wechat);
        assertTrue(Serving.await(() -> screen.page() instanceof PhoneBindFragment));
        // While the bind page shows, no uid is signed in yet.
        assertEquals(0L, CoreManager.getCore(IAuthCore.class).getCurrentUid());

        String phone = "13900000004";
        screen.typePhoneAndCode(server, phone);
        screen.click(R.id.user_new_login_iv_next);

        assertEquals("com.jaldavia.home.MainActivity", screen.awaitNextActivity());
        // The bound phone is stored on the server under uid 10004.
        assertEquals(phone, server.user(10004L).getString("phone"));
        assertEquals(10004L, CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    @Test
    public void aPhoneTypedWithSpacesGetsItsCode() {
        server = Serving.start();
        ShareSDK.getPlatform(Wechat.NAME).installClient("wx-openid-10004", "wx-token");
        LoginScreen screen = LoginScreen.open().agree();
        screen.click(R.id.user_new_login_ll_third_wechat);
        assertTrue(Serving.await(() -> screen.page() instanceof PhoneBindFragment));

        // The spaces are stripped before the code is requested, so the server records the code
        // under the bare digits.
        screen.type(R.id.user_new_login_et_phone, "139 0000 0004");
        screen.click(R.id.user_new_login_tv_get_verify_code);
        assertTrue(Serving.await(() -> server.lastSmsCode("13900000004") != null));
    }
}
