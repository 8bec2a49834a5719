/*
 * Enters rooms from the hall as user 10001 and checks what the room screen shows and what the
 * server's room state becomes: membership, title and eight seats, a closed room refused, a
 * password room, leaving through the more menu, chat in both directions, and taking and leaving a
 * seat. For chat, a second user is a raw WebSocket client signed in to the same server, which
 * listens for broadcasts and sends its own message. Waits go through Serving.await, and clicks
 * idle the main looper so posted work is done before the next step.
 */
package com.jaldavia.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.room.avroom.fragment.InputPwdDialog;
import com.jaldavia.room.top.more.RoomMoreDialog;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;
import com.pelridor.xchat_core.user.VersionsCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoomActivityTest {

    private MeTab me;
    /**
     * The hall's server, queried for room members and seat holders.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        me = MeTab.hall();
        server = me.server;
    }

    @After
    public void tearDown() {
        me.close();
    }

    private RoomActivity enterFromHall(String title) {
        return me.room(title);
    }

    @Test
    public void aRoomClickedInTheHallShowsItsTitleAndSeats() {
        RoomActivity screen = enterFromHall("Alice的歌房");
        assertTrue(Serving.await(() -> server.roomMembers(50001L).contains(10001L)));
        assertTrue(Serving.await(() -> "Alice的歌房".equals(text(screen, R.id.room_tv_title))));
        RecyclerView seats = screen.findViewById(R.id.room_chair_recycler);
        // Eight seats are laid out, and an empty seat shows its number in place of a nick.
        assertTrue(Serving.await(() -> seats.getChildCount() == 8));
        assertEquals("1号麦", ((TextView) seats.getChildAt(0).findViewById(R.id.room_chair_tv_nick)).getText().toString());
    }

    @Test
    public void aRoomThatIsNotOpenIsRefusedWithItsWord() {
        // Entry by the id 10003 maps to room 50003, which refuses with its toast and gains no
        // members.
        CommonConstant.intoRoom(me.main, 10003L);
        me.next(RoomActivity.class);
        assertTrue(Serving.await(() -> ShadowToast.showedToast("房间未开启")));
        assertTrue(server.roomMembers(50003L).isEmpty());
    }

    @Test
    public void aLockedRoomRefusesAWrongPasswordAndOpensToTheRightOne() {
        RoomActivity screen = enterFromHall("Bob的密室");
        Dialog pwd = Serving.dialog(screen, InputPwdDialog.class, null);
        ((EditText) pwd.findViewById(R.id.pic_login_input)).setText("9999");
        pwd.findViewById(R.id.btn_confirm).performClick();
        // The await's result is ignored and its condition never holds, so it serves only as a wait
        // for the refusal before checking that the dialog stayed open.
        Serving.await(() -> false);
        assertTrue(pwd.isShowing());
        assertFalse(server.roomMembers(50002L).contains(10001L));

        ((EditText) pwd.findViewById(R.id.pic_login_input)).setText("1234");
        pwd.findViewById(R.id.btn_confirm).performClick();
        assertTrue(Serving.await(() -> server.roomMembers(50002L).contains(10001L)));
        assertTrue(Serving.await(() -> "Bob的密室".equals(text(screen, R.id.room_tv_title)) && !pwd.isShowing()));
    }

    @Test
    public void exitInTheMoreMenuLeavesTheRoom() {
        RoomActivity screen = enterFromHall("Alice的歌房");
        assertTrue(Serving.await(() -> "Alice的歌房".equals(text(screen, R.id.room_tv_title))));
        click(screen.findViewById(R.id.room_iv_more));
        Dialog more = Serving.dialog(screen, RoomMoreDialog.class, null);
        click(more.findViewById(R.id.room_rl_exit));
        assertTrue(Serving.await(() -> !server.roomMembers(50001L).contains(10001L)));
        // Leaving finishes the activity as well as removing the user from the room.
        assertTrue(screen.isFinishing());
    }

    /** A phone's height: on Robolectric's default screen the seats leave the chat list no room. */
    @Test
    @Config(qualifiers = "w400dp-h900dp")
    public void aPublicMessageReachesTheRoomAndTheRoomsChatListShowsIt() throws Exception {
        RoomActivity screen = enterFromHall("Alice的歌房");
        assertTrue(Serving.await(() -> server.roomMembers(50001L).contains(10001L)));
        List<String> heard = new CopyOnWriteArrayList<>();
        // The second user signs in for a ticket and connects with it; messages go into a
        // thread-safe list because the socket's thread adds them while the test thread reads.
        WebSocketClient bob = new WebSocketClient(URI.create(server.wsUrl() + "/?uid=10002&ticket=" + server.signIn(10002L).getString("ticket"))) {
            @Override public void onOpen(ServerHandshake handshake) { }
            @Override public void onMessage(String message) { heard.add(message); }
            @Override public void onClose(int code, String reason, boolean remote) { }
            @Override public void onError(Exception ex) { }
        };
        assertTrue(bob.connectBlocking());
        // Entering uses the id 10001, yet membership is checked under room 50001, the same mapping
        // that direct entry uses.
        bob.send("{\"id\":1,\"route\":\"enterChatRoom\",\"req_data\":{\"room_id\":10001}}");
        assertTrue(Serving.await(() -> server.roomMembers(50001L).contains(10002L)));
        // Sending waits for the sensitive-word list, which the filtered message below is checked
        // against.
        assertTrue(Serving.await(() -> CoreManager.getCore(VersionsCore.class).getSensitiveWordData() != null));

        click(screen.findViewById(R.id.iv_room_send_msg));
        EditText input = screen.findViewById(R.id.room_et_input_edit);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.room_rl_input_layout).getVisibility());
        // Whitespace-only input counts as empty and gets the toast.
        input.setText("  ");
        click(screen.findViewById(R.id.room_tv_input_send));
        assertTrue(ShadowToast.showedToast("发送的消息不能为空"));
        // A message holding a filtered phrase is sent first; it must never be broadcast, while the
        // plain greeting after it does go out.
        input.setText("周末加微信一起玩");
        click(screen.findViewById(R.id.room_tv_input_send));
        input.setText("大家晚上好");
        click(screen.findViewById(R.id.room_tv_input_send));

        assertTrue(Serving.await(() -> heard.stream().anyMatch(m -> m.contains("sendTextReport") && m.contains("大家晚上好"))));
        assertTrue(heard.stream().noneMatch(m -> m.contains("加微信")));
        RecyclerView chat = screen.findViewById(R.id.room_talk_recycler);
        assertTrue(Serving.await(() -> shows(chat, "大家晚上好")));

        // A message from the second user reaches this screen's chat through the server.
        bob.send("{\"id\":2,\"route\":\"sendTextReport\",\"req_data\":{\"room_id\":50001,\"content\":\"Bob来了\"}}");
        assertTrue(Serving.await(() -> shows(chat, "Bob来了")));
        bob.closeBlocking();
    }

    @Test
    public void anEmptySeatIsTakenAndLeft() {
        RoomActivity screen = enterFromHall("Bob的密室");
        Dialog pwd = Serving.dialog(screen, InputPwdDialog.class, null);
        ((EditText) pwd.findViewById(R.id.pic_login_input)).setText("1234");
        pwd.findViewById(R.id.btn_confirm).performClick();
        RecyclerView seats = screen.findViewById(R.id.room_chair_recycler);
        assertTrue(Serving.await(() -> "Bob的密室".equals(text(screen, R.id.room_tv_title)) && seats.getChildCount() == 8));

        // The third seat, index 2, is empty; clicking it takes the seat, and the server records
        // user 10001 there.
        click(seats.getChildAt(2).findViewById(R.id.room_chair_item_view));
        assertTrue(Serving.await(() -> server.seated(50002L, 2) == 10001L));
        TextView nick = seats.getChildAt(2).findViewById(R.id.room_chair_tv_nick);
        assertTrue(Serving.await(() -> "Alice".equals(nick.getText().toString())));

        // Clicking one's own seat opens a dialog whose leave entry frees the seat, which goes back
        // to 0 and shows its number 3号麦 again.
        click(seats.getChildAt(2).findViewById(R.id.room_chair_item_view));
        clickText(Serving.dialog(screen, Dialog.class, "下麦").getWindow().getDecorView(), "下麦");
        assertTrue(Serving.await(() -> server.seated(50002L, 2) == 0));
        assertTrue(Serving.await(() -> "3号麦".equals(nick.getText().toString())));
    }

    private static void clickText(View root, String text) {
        View v = MeTab.withText(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    /** A click, then the main looper runs (ButterKnife takes no second click before that). */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the chat list, scrolled to its end, shows text. */
    private static boolean shows(RecyclerView chat, String text) {
        // Scrolling to the last position and idling lays out the newest row, so the tree search
        // can find it.
        chat.scrollToPosition(chat.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        return contains(chat, text);
    }

    private static boolean contains(View view, String text) {
        // A depth-first search that matches a substring of any TextView's text.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static String text(RoomActivity screen, int id) {
        TextView v = screen.findViewById(id);
        // Null while the view is not there yet, so equals checks inside awaits stay false instead
        // of throwing.
        return v == null ? null : v.getText().toString();
    }
}
