/*
 * Tests how the app's socket connection reacts to server events after a full sign-in with
 * MainActivity running. Another user's WebSocket entry must show up in the room session's member
 * list. A second sign-in of the same uid must send this device back to login, and so must a server
 * restart that forgets the session. Setup signs in 10001, waits for the socket, and builds
 * MainActivity from the intent the home module starts; tearDown destroys it, stops whichever
 * server is current and resets ImageTags.
 */
package com.jaldavia.service.impl.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jaldavia.core.service.SC;
import com.jaldavia.home.MainActivity;
import com.jaldavia.mobile.home.api.IHomeModuleSvr;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.session.IRoomSession;
import com.jaldavia.service.api.room.session.RoomTicket;
import com.jaldavia.user.login.LoginActivity;
import com.pelmebex.voicelive.ImageTags;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import com.dalvenix.core.CoreUtils;

import org.greenrobot.eventbus.Subscribe;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ConnectServiceTest {

    private StandInServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        server = Serving.start();
        Serving.signIn(server, "8000001", "abc123", 10001L);
        // The socket must be signed in before the home screen opens.
        assertTrue("socket signed in", Serving.await(() -> server.isConnected(10001L)));
        Application app = RuntimeEnvironment.getApplication();
        SC.get(IHomeModuleSvr.class).openHome(app);
        // openHome only starts the activity; the recorded intent is then built and run through its
        // lifecycle.
        Intent home = shadowOf(app).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, home).setup();
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
        server.stop();
        ImageTags.reset();
    }

    @Test
    public void anotherUserEnteringTheRoomReachesTheRoomsMemberList() throws Exception {
        RoomTicket ticket = new RoomTicket();
        ticket.setRoomUid(10001L);
        MemberListFetched fetched = new MemberListFetched();
        // Registered before entering, so the member-list event fired during entry is not missed.
        CoreUtils.register(fetched);
        CoreManager.getCore(IRoomService.class).getRoomBasicMgr().enterRoom(ticket);
        IRoomSession room = CoreManager.getCore(IRoomService.class).getRoomSession();
        assertTrue("in the room", Serving.await(() -> room.getEnterInfo().isEnterRoom()));
        // The member list fetched on entry replaces the list: Bob enters after it came.
        assertTrue("member list fetched", Serving.await(() -> fetched.done));
        CoreUtils.unregister(fetched);

        // Bob's ticket comes from a server sign-in of 10002, and his client joins room 10001 as
        // soon as its socket opens.
        String bobTicket = server.signIn(10002L).getString("ticket");
        WebSocketClient bob = new WebSocketClient(URI.create(server.wsUrl() + "/?uid=10002&ticket=" + bobTicket)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                // Entering the chat room is a JSON request with route enterChatRoom and room_id
                // 10001.
                send("{\"id\":1,\"route\":\"enterChatRoom\",\"req_data\":{\"room_id\":10001}}");
            }

            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        // Blocks until the handshake ends; the member check then waits for the server's broadcast
        // to reach the session.
        bob.connectBlocking();
        try {
            assertTrue("Bob listed", Serving.await(() -> hasMember(room, "10002")));
        } finally {
            bob.closeBlocking();
            CoreManager.getCore(IRoomService.class).getRoomBasicMgr().leaveRoom();
        }
    }

    public static class MemberListFetched {
        /**
         * volatile, so the write made by whichever thread delivers the event is seen by the
         * polling lambda.
         */
        volatile boolean done;

        @Subscribe
        public void onFetched(RoomEvent.OnGetUserListSuccess event) {
            done = true;
        }
    }

    private static boolean hasMember(IRoomSession room, String account) {
        // Matches by account string, so 10002 is looked up as "10002"; an empty list gives false.
        for (IMChatRoomMember m : room.getUserList().getUserList()) {
            if (account.equals(m.getAccount())) return true;
        }
        return false;
    }

    @Test
    public void signingInOnAnotherDeviceSendsThisOneBackToLogin() {
        // Signing 10001 in again elsewhere is what the app must treat as a login from another
        // device.
        server.signIn(10001L);

        assertTrue(Serving.await(() -> main.get().isFinishing()));
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Serving.await(() -> ShadowToast.showedToast("您的账号在其他设备登录，如非本人操作请及时修改密码")));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsSendsTheUserBackToLogin() {
        // Keeps the ports so the new server answers at the addresses the app already uses, but
        // without the old session.
        int http = URI.create(server.httpUrl()).getPort();
        int ws = URI.create(server.wsUrl()).getPort();
        server.stop();
        server = StandInServer.start(http, ws);
        // Advances the main looper by four seconds so delayed work posted there runs before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertTrue(Serving.await(() -> main.get().isFinishing()));
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Serving.await(() -> ShadowToast.showedToast("登录已失效，请重新登录")));
    }
}
