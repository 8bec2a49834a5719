package com.jaldavia.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.SquareUser;
import com.pelmebex.voicelive.standin.StandInServer;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/** C37: what the room screen shows of the room's life: a member coming in (with his car), the room info changed. */
@RunWith(RobolectricTestRunner.class)
public class RoomPresenterTest {

    private MeTab me;
    private StandInServer server;
    private SquareUser other;

    @Before
    public void setUp() {
        me = MeTab.hall();
        server = me.server;
    }

    @After
    public void tearDown() throws Exception {
        if (other != null) other.close();
        me.close();
    }

    /** A phone's height: on Robolectric's default screen the seats leave the chat list no room. */
    @Test
    @Config(qualifiers = "w400dp-h900dp")
    public void bobComingInIsAnnouncedDrivingTheCarHeWears() throws Exception {
        RoomActivity room = me.room("Alice的歌房");
        assertTrue(Serving.await(() -> "Alice的歌房".equals(text(room, R.id.room_tv_title))));
        other = SquareUser.join(server, 10002L);
        other.socket.send("{\"id\":2,\"route\":\"enterChatRoom\",\"req_data\":{\"room_id\":10001}}");
        assertTrue(Serving.await(() -> server.roomMembers(50001L).contains(10002L)));

        // The come-in is shown a moment after the push.
        assertTrue(Serving.await(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            return "Bob".equals(text(room, R.id.room_tv_msg_name));
        }));
        assertEquals("驾着小跑车进入了房间", text(room, R.id.room_tv_msg_car));
        RecyclerView chat = room.findViewById(R.id.room_talk_recycler);
        assertTrue(Serving.await(() -> shows(chat, "小跑车") && MeTab.texts(chat).stream().anyMatch(t -> t.contains("Bob") && t.contains("进入了房间"))));
        other.socket.send("{\"id\":3,\"route\":\"sendTextReport\",\"req_data\":{\"room_id\":50001,\"content\":\"Bob来了\"}}");
        assertTrue(Serving.await(() -> shows(chat, "Bob来了")));
        // The banner goes after its time (the room's animations end before the screen closes).
        assertTrue(Serving.await(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            return room.findViewById(R.id.room_ll_come_bg).getVisibility() == View.GONE;
        }));
    }

    /** Whether the chat list, scrolled to its end, shows text. */
    private static boolean shows(RecyclerView chat, String text) {
        chat.scrollToPosition(chat.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        return MeTab.texts(chat).stream().anyMatch(t -> t.contains(text));
    }

    @Test
    public void aRoomItsOwnerChangesMeanwhileShowsItsNewTitle() throws Exception {
        // Erin opens a room on her own device; Alice finds it in the hall after a pull and enters.
        String ticket = server.signIn(10005L).getString("ticket");
        assertTrue(openRoom(ticket, "Erin的歌厅"));
        MeTab.pull(me.main.findViewById(com.jaldavia.home.R.id.home_srl_hall_refresh));
        RoomActivity room = me.room("Erin的歌厅");
        assertTrue(Serving.await(() -> "Erin的歌厅".equals(text(room, R.id.room_tv_title))));

        assertTrue(openRoom(ticket, "Erin的夜歌厅"));
        assertTrue(Serving.await(() -> "Erin的夜歌厅".equals(text(room, R.id.room_tv_title))));
    }

    /** Erin (re)opens her room with title, as the create screen on her device does. */
    private boolean openRoom(String ticket, String title) throws Exception {
        URL open = new URL(server.httpUrl() + "/room-center/room/openRoom?uid=10005&ticket=" + ticket
                + "&type=3&tagId=3&title=" + URLEncoder.encode(title, "UTF-8"));
        try (InputStream in = open.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":200");
        }
    }

    private static String text(RoomActivity screen, int id) {
        TextView v = screen.findViewById(id);
        return v == null ? null : v.getText().toString();
    }
}
