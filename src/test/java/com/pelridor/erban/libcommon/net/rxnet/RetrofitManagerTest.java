/*
 * Sends real requests through the user manager to the local test server and checks what reaches
 * callers as EventBus events: a request without a valid session is refused with the server's
 * message, a signed-in request returns the user's info, and a password reset is refused or applied
 * at the server. The subscriber methods collect every matching event into events; request clears
 * that list before each call and answer polls it on the main looper.
 */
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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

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
    /** The events posted since the last request; the app's own requests (the signed-in user's info) post too. */
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onInfo(UserEvent.OnGetUserInfoSuccess event) {
        events.add(event);
    }

    @Subscribe
    public void onInfoFailed(UserEvent.OnGetInfoFailed event) {
        events.add(event);
    }

    @Subscribe
    public void onPasswordSet(UserEvent.OnSetPwdSuccess event) {
        events.add(event);
    }

    @Subscribe
    public void onPasswordRefused(UserEvent.OnLoginFailed event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        server = Serving.start();
        users = CoreManager.getCore(IUserService.class).getMgr();
        // Registered after Serving.start, which has already drained the EventBus main-thread
        // poster of earlier tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The process-wide EventBus outlives this test instance, so it is unregistered before the
        // next test registers a new one.
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /** Sends a request, forgetting the events posted before it. */
    private void request(Runnable r) {
        // Cleared before the request runs, not after, so an event posted during r.run() is kept.
        events.clear();
        r.run();
    }

    /** Waits for the first event of type that is wanted among those posted since the request. */
    private <T> T answer(Class<T> type, Predicate<T> wanted) {
        Object[] found = new Object[1];
        assertTrue("a " + type.getSimpleName() + " among " + events, Serving.await(() -> {
            // Returns the first match in posting order; the assignment inside the comparison is
            // never null, so it stores the event and ends the wait in one step. The copy-on-write
            // list lets this loop read while the main looper adds events.
            for (Object e : events) if (type.isInstance(e) && wanted.test(type.cast(e))) return (found[0] = e) != null;
            return false;
        }));
        return type.cast(found[0]);
    }

    private <T> T answer(Class<T> type) {
        return answer(type, e -> true);
    }

    private String refusal() {
        return answer(UserEvent.OnGetInfoFailed.class).getMessage();
    }

    @Test
    public void requestsCarryTheSessionAndRefusalsReachTheCallerWithTheServersMessage() {
        // No one is signed in yet, so even a request for an existing user is refused with the
        // session message.
        request(() -> users.requestUserInfo(10002L));
        assertEquals("登录已失效，请重新登录", refusal());

        Serving.signIn(server, "8000001", "abc123", 10001L);
        request(() -> users.requestUserInfo(10002L));
        assertEquals("Bob", answer(UserEvent.OnGetUserInfoSuccess.class, e -> e.getUserInfo().getUid() == 10002L).getUserInfo().getNick());

        // A uid the server doesn't know comes back as a refusal with the server's message.
        request(() -> users.requestUserInfo(99999L));
        assertEquals("用户不存在", refusal());

        // Signing the same user in again directly at the server is expected to leave the app's
        // held ticket stale, so the next request is refused like the first.
        server.signIn(10001L);
        request(() -> users.requestUserInfo(10002L));
        assertEquals("登录已失效，请重新登录", refusal());
    }

    @Test
    public void aNewPasswordGoesAsDesTextThatTheServerDecrypts() {
        Serving.signIn(server, "8000001", "abc123", 10001L);

        // A three-character password is refused as OnLoginFailed with the server's message, and
        // the stored password stays as before.
        request(() -> users.getLoginCtrl().resetPassword(10001L, "abc"));
        assertEquals("密码至少6位", answer(UserEvent.OnLoginFailed.class).getMessage());
        assertTrue(server.passwordIs(10001L, "abc123"));

        request(() -> users.getLoginCtrl().resetPassword(10001L, "sesame42"));
        answer(UserEvent.OnSetPwdSuccess.class);
        assertTrue(server.passwordIs(10001L, "sesame42"));
        assertFalse(server.passwordIs(10001L, "abc123"));
    }
}
