package com.pelridor.erban.libcommon.net.rxnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaldavia.service.api.user.IUserMgr;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules every API request follows, through the managers' real requests. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitManagerTest {

    private StandInServer server;
    private IUserMgr users;
    private Object outcome;

    @Subscribe
    public void onInfo(UserEvent.OnGetUserInfoSuccess event) {
        outcome = event;
    }

    @Subscribe
    public void onInfoFailed(UserEvent.OnGetInfoFailed event) {
        outcome = event;
    }

    @Subscribe
    public void onPasswordSet(UserEvent.OnSetPwdSuccess event) {
        outcome = event;
    }

    @Subscribe
    public void onPasswordRefused(UserEvent.OnLoginFailed event) {
        outcome = event;
    }

    @Before
    public void setUp() {
        server = Serving.start();
        users = CoreManager.getCore(IUserService.class).getMgr();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    private Object await() {
        outcome = null;
        assertTrue("answered", Serving.await(() -> outcome != null));
        return outcome;
    }

    private String refusal() {
        Object o = await();
        assertTrue(String.valueOf(o), o instanceof UserEvent.OnGetInfoFailed);
        return ((UserEvent.OnGetInfoFailed) o).getMessage();
    }

    @Test
    public void requestsCarryTheSessionAndRefusalsReachTheCallerWithTheServersMessage() {
        users.requestUserInfo(10002L);
        assertEquals("登录已失效，请重新登录", refusal());

        Serving.signIn(server, "8000001", "abc123", 10001L);
        users.requestUserInfo(10002L);
        assertEquals("Bob", ((UserEvent.OnGetUserInfoSuccess) await()).getUserInfo().getNick());

        users.requestUserInfo(99999L);
        assertEquals("用户不存在", refusal());

        server.signIn(10001L);
        users.requestUserInfo(10002L);
        assertEquals("登录已失效，请重新登录", refusal());
    }

    @Test
    public void aNewPasswordGoesAsDesTextThatTheServerDecrypts() {
        Serving.signIn(server, "8000001", "abc123", 10001L);

        users.getLoginCtrl().resetPassword(10001L, "abc");
        assertEquals("密码至少6位", ((UserEvent.OnLoginFailed) await()).getMessage());
        assertTrue(server.passwordIs(10001L, "abc123"));

        users.getLoginCtrl().resetPassword(10001L, "sesame42");
        assertTrue(await() instanceof UserEvent.OnSetPwdSuccess);
        assertTrue(server.passwordIs(10001L, "sesame42"));
        assertFalse(server.passwordIs(10001L, "abc123"));
    }
}
