package com.jaldavia.service.impl.user.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.login.ILoginCtrl;
import com.pelmebex.voicelive.standin.StandInServer;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginCtrlTest {

    private StandInServer server;
    private UserEvent.OnLoginFailed failed;
    private UserEvent.OnLoginSuccess succeeded;

    @Subscribe
    public void onFailed(UserEvent.OnLoginFailed event) {
        failed = event;
    }

    @Subscribe
    public void onSuccess(UserEvent.OnLoginSuccess event) {
        succeeded = event;
    }

    private UserEvent.OnGetSmsSuccess smsSent;

    @Subscribe
    public void onSmsSent(UserEvent.OnGetSmsSuccess event) {
        smsSent = event;
    }

    @Before
    public void setUp() {
        server = StandInServer.start();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("server", Context.MODE_PRIVATE).edit()
                .putString("url", server.httpUrl()).putString("socket", server.wsUrl()).commit();
        UriProvider.init(1);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    private void await() throws InterruptedException {
        for (int i = 0; i < 200 && failed == null && succeeded == null && smsSent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneSignsIn() throws Exception {
        ILoginCtrl login = CoreManager.getCore(IUserService.class).getMgr().getLoginCtrl();

        login.registerAccount("8000001", "not-the-password");
        await();
        assertNotNull(failed);
        assertNull(succeeded);

        failed = null;
        login.registerAccount("8000001", "abc123");
        await();
        assertNull(failed);
        assertNotNull(succeeded);
        assertEquals(10001L, CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndTheIssuedOneSignsIn() throws Exception {
        ILoginCtrl login = CoreManager.getCore(IUserService.class).getMgr().getLoginCtrl();
        String phone = "13800000001";

        login.requestSmsCode(phone);
        await();
        assertNotNull(smsSent);
        String code = server.lastSmsCode(phone);
        assertNotNull(code);
        smsSent = null;

        login.loginByPhone(phone, code.equals("000000") ? "111111" : "000000");
        await();
        assertNotNull(failed);
        assertNull(succeeded);

        failed = null;
        login.loginByPhone(phone, code);
        await();
        assertNull(failed);
        assertNotNull(succeeded);
        assertEquals(10001L, CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }
}
