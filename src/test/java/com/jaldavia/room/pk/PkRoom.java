package com.jaldavia.room.pk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.mobile.room.avroom.fragment.InputPwdDialog;
import com.jaldavia.room.R;
import com.jaldavia.room.RoomActivity;
import com.jaldavia.room.function.RoomFunctionDialog;
import com.jaldavia.room.pk.people.PkPeopleDialog;
import com.jaldavia.service.api.room.IRoomService;
import com.pelmebex.voicelive.ImageTags;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.nio.charset.StandardCharsets;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Test helper of the PK tests: Alice in her room (50001) on the app, Bob on a second device
 * (room websocket and HTTP, as his app would send them), and the owner's clicks that set up a PK.
 * close() in @After.
 */
public final class PkRoom {

    public final MeTab me = MeTab.hall();
    public final StandInServer server = me.server;
    public final RoomActivity room;
    private WebSocketClient bob;
    private String bobTicket;

    /** Alice enters the room titled so from the hall (Bob's with its password 1234). */
    public PkRoom(String title) {
        room = me.room(title);
        if ("Bob的密室".equals(title)) {
            Dialog pwd = Serving.dialog(room, InputPwdDialog.class, null);
            ((EditText) pwd.findViewById(R.id.pic_login_input)).setText("1234");
            click(pwd.findViewById(R.id.btn_confirm));
        }
        if (!Serving.await(() -> MeTab.withText(room.getWindow().getDecorView(), title) != null)) {
            // The test's @After gets no PkRoom to close: what was opened is closed here.
            me.close();
            ImageTags.reset();
            throw new AssertionError("entered " + title);
        }
    }

    /** Bob's device enters the room of ownerUid and, for a seat >= 0, sits there; Alice's seats show him. */
    public void bobEnters(long ownerUid, long roomId, int seat) throws Exception {
        bobTicket = server.signIn(10002L).getString("ticket");
        bob = new WebSocketClient(URI.create(server.wsUrl() + "/?uid=10002&ticket=" + bobTicket)) {
            @Override public void onOpen(ServerHandshake handshake) { }
            @Override public void onMessage(String message) { }
            @Override public void onClose(int code, String reason, boolean remote) { }
            @Override public void onError(Exception ex) { }
        };
        assertTrue(bob.connectBlocking());
        bob.send("{\"id\":1,\"route\":\"enterChatRoom\",\"req_data\":{\"room_id\":" + ownerUid + "}}");
        assertTrue(Serving.await(() -> server.roomMembers(roomId).contains(10002L)));
        if (seat < 0) return;
        bob.send("{\"id\":2,\"route\":\"upMic\",\"req_data\":{\"room_id\":" + roomId + ",\"position\":" + seat + "}}");
        RecyclerView seats = room.findViewById(R.id.room_chair_recycler);
        assertTrue(Serving.await(() -> server.seated(roomId, seat) == 10002L && seats.getChildCount() > seat
                && "Bob".equals(((TextView) seats.getChildAt(seat).findViewById(R.id.room_chair_tv_nick)).getText().toString())));
    }

    /** A form post from Bob's device (uid and ticket added); the server's answer. */
    public String bobPosts(String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.httpUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(("uid=10002&ticket=" + bobTicket + "&" + form).getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The room's function panel (bottom bar's more). */
    public RoomFunctionDialog functions() {
        click(room.findViewById(R.id.icon_room_bottom_more));
        return Serving.dialog(room, RoomFunctionDialog.class, null);
    }

    /** The function panel's PK entry opens the PK setup. */
    public RoomPkDialog pkSetup() {
        click(functions().findViewById(R.id.room_ll_function_pk));
        return Serving.dialog(room, RoomPkDialog.class, null);
    }

    /** Picks a side: "房主" (the owner's tile) or the seated member shown as who. */
    public void pick(RoomPkDialog setup, boolean sideA, String who) {
        click(setup.findViewById(sideA ? R.id.roomRlPkSelectA : R.id.roomRlPkSelectB));
        PkPeopleDialog people = Serving.dialog(room, PkPeopleDialog.class, null);
        if ("房主".equals(who)) {
            click(people.findViewById(R.id.roomFlPkOwner));
        } else {
            View item = MeTab.withText(people.findViewById(R.id.roomRvPkRecycler), who);
            while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
            click(item);
        }
        click(people.findViewById(R.id.roomIvPkConfig));
    }

    /** Opens the popup under anchor (vote or time) and taps its row showing text (not its title, which may show the same). */
    public void choose(RoomPkDialog setup, int anchor, String text) throws Exception {
        click(setup.findViewById(anchor));
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        String[] names = (String[]) global.getClass().getMethod("getViewRootNames").invoke(global);
        for (int i = names.length - 1; i >= 0; i--) {
            View root = (View) global.getClass().getMethod("getRootView", String.class).invoke(global, names[i]);
            ArrayList<View> shown = new ArrayList<>();
            if (root != null && root.isShown()) root.findViewsWithText(shown, text, View.FIND_VIEWS_WITH_TEXT);
            for (int j = shown.size() - 1; j >= 0; j--) {
                View row = shown.get(j);
                while (!row.hasOnClickListeners() && row.getParent() instanceof View) row = (View) row.getParent();
                if (row.hasOnClickListeners()) {
                    click(row);
                    return;
                }
            }
        }
        throw new AssertionError("no popup shows " + text);
    }

    /** Bob seated on seat 1, the owner sets up a PK of herself against him (vote, time) and starts it. */
    public PkingDialog startPk(String vote, String time) throws Exception {
        bobEnters(10001L, 50001L, 0);
        RoomPkDialog setup = pkSetup();
        pick(setup, true, "房主");
        pick(setup, false, "Bob");
        choose(setup, R.id.roomFlPkVote, vote);
        choose(setup, R.id.roomFlPkTime, time);
        click(setup.findViewById(R.id.roomIvPkStart));
        return Serving.dialog(room, PkingDialog.class, null);
    }

    /** Bob's device sends num of gift giftId to uid (the gift's charm goes to uid). */
    public void bobGives(long uid, int giftId, int num) throws IOException {
        String answer = bobPosts("/gift/send", "targetUid=" + uid + "&giftId=" + giftId + "&giftNum=" + num);
        assertTrue(answer, answer.contains("\"code\":200"));
    }

    public static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** A click, then the main looper runs (ButterKnife takes no second click before that). */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A PK still running is ended first: the app's PK countdown is kept by the room service, which
     * outlives the room and the test, and only the end of the PK stops it.
     */
    public void close() throws InterruptedException {
        for (long roomId : new long[] {50001L, 50002L}) {
            if (server.pkTimeUp(roomId)) {
                Serving.await(() -> !CoreManager.getCore(IRoomService.class).getRoomSession().getPk().isPk());
            }
        }
        if (bob != null) bob.closeBlocking();
        me.close();
        // Images of the closed dialogs may still be bound afterwards; Glide's view tag is freed again.
        shadowOf(Looper.getMainLooper()).idle();
        ImageTags.reset();
    }
}
