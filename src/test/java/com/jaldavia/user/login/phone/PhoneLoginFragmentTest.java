/*
 * Tests SMS sign-in on the phone login page. An empty number is refused and nothing is sent; a
 * wrong code is refused; the code the server recorded for the number then signs in as uid 10001. A
 * second test checks that a number typed with spaces still gets a code under its digits-only form.
 * The server is started in setUp, and each test opens its own LoginScreen.
 */
package com.jaldavia.user.login.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaldavia.user.R;
import com.jaldavia.user.login.LoginScreen;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginFragmentTest {

    /**
     * Digits-only number under which the server's last SMS code is looked up.
     */
    private static final String PHONE = "13800000001";
    private StandInServer server;

    @Before
    public void setUp() {
        server = Serving.start();
    }

    @After
    public void tearDown() throws Exception {
        LoginScreen.closeAll();
        server.stop();
    }

    @Test
    public void theSmsCodeSentToThePhoneSignsIn() {
        LoginScreen screen = LoginScreen.open().agree();
        screen.click(R.id.user_new_login_ll_phone);
        assertTrue(screen.page() instanceof PhoneLoginFragment);

        screen.click(R.id.user_new_login_tv_get_verify_code);
        assertTrue(LoginScreen.awaitToast("手机号不能为空"));
        // With an empty number no code is recorded for PHONE, so the refusal happens before any
        // SMS is sent.
        assertNull(server.lastSmsCode(PHONE));

        screen.type(R.id.user_new_login_et_phone, PHONE);
        screen.click(R.id.user_new_login_tv_get_verify_code);
        assertTrue(LoginScreen.awaitToast("短信发送成功"));
        String code = server.lastSmsCode(PHONE);
        assertNotNull(code);

        // Types a code sure to differ from the real one: "111111" if the real code is "000000",
        // otherwise "000000".
        screen.type(R.id.user_new_login_et_verify_code, code.equals("000000") ? "111111" : "000000");
        screen.click(R.id.user_new_login_phone_submit);
        assertTrue(LoginScreen.awaitToast("验证码错误"));

        // LoginScreen.pause(1) runs between the refused attempt and the retry with the real code.
        LoginScreen.pause(1);
        screen.type(R.id.user_new_login_et_verify_code, code);
        screen.click(R.id.user_new_login_phone_submit);
        assertEquals("com.jaldavia.home.MainActivity", screen.awaitNextActivity());
        assertEquals(10001L, CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    @Test
    public void aPhoneTypedWithSpacesGetsItsCode() {
        LoginScreen screen = LoginScreen.open().agree();
        screen.click(R.id.user_new_login_ll_phone);
        // The spaced input "138 0000 0001" must reach the server as 13800000001, because the code
        // is looked up under PHONE.
        screen.type(R.id.user_new_login_et_phone, "138 0000 0001");
        screen.click(R.id.user_new_login_tv_get_verify_code);
        assertTrue(LoginScreen.awaitToast("短信发送成功"));
        assertNotNull(server.lastSmsCode(PHONE));
    }
}
