/*
 * Robolectric tests of the create-room screen, each signing in its own user through openCreate or
 * MeTab.signedIn and sharing the tab and server fields with tearDown. The first fills the form,
 * checks what the server stored and that the room screen is started, then re-enters through the
 * home button. The others check an empty title, a user without the real-name check, and a tap made
 * before the room types load.
 */
package com.jaldavia.home.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONObject;
import com.jaldavia.home.R;
import com.jaldavia.room.RoomActivity;
import com.jaldavia.service.api.room.session.RoomTicket;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreateRoomNewActivityTest {

    /**
     * Set in every test, by openCreate or directly, and closed in tearDown.
     */
    private MeTab tab;
    private StandInServer server;

    @After
    public void tearDown() {
        tab.close();
    }

    /**
     * Signs the user in, taps "my room" on the hall tab and gets the create screen: at once without
     * a room, after the failed entry of a closed room.
     */
    private CreateRoomNewActivity openCreate(String erbanNo, long uid) {
        tab = MeTab.signedIn(erbanNo, uid, R.id.home_ll_hall);
        server = tab.server;
        tab.main.findViewById(R.id.home_btn_creat_room).performClick();
        CreateRoomNewActivity page = tab.next(CreateRoomNewActivity.class);
        RecyclerView tags = page.findViewById(R.id.room_rv_roometag);
        // Types and tags come from the server, so this wait also guarantees the three tag rows
        // that the first test indexes into.
        assertTrue(Serving.await(() -> MeTab.texts(page).contains("交友房") && tags.getChildCount() == 3));
        return page;
    }

    @Test
    public void aNewRoomBecomesMyRoomAndIsEntered() {
        CreateRoomNewActivity page = openCreate("8000005", 10005L);
        RecyclerView tags = page.findViewById(R.id.room_rv_roometag);
        // The second tag, which the server stores as roomTag 聊天.
        tags.getChildAt(1).findViewById(R.id.roomIvTag).performClick();
        ((EditText) page.findViewById(R.id.room_et_title)).setText("Erin的小屋");
        ((EditText) page.findViewById(R.id.roomEtLock)).setText("8888");
        page.findViewById(R.id.room_iv_weixin).performClick();
        // Idles the main looper so the share choice is applied before create is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.room_rl_create).performClick();

        // Both must hold: the server stored a room for uid 10005 and the create page is finishing.
        assertTrue(Serving.await(() -> server.roomOf(10005L) != null && page.isFinishing()));
        JSONObject room = server.roomOf(10005L);
        assertEquals("Erin的小屋", room.getString("title"));
        assertEquals("聊天", room.getString("roomTag"));
        assertEquals("8888", room.getString("roomPwd"));
        assertTrue(room.getBooleanValue("valid"));
        Intent entered = shadowOf(page).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), entered.getComponent().getClassName());
        // The room screen shares the new room to the chosen target once it is shown.
        assertEquals(Collections.singleton(Wechat.NAME), ((RoomTicket) entered.getSerializableExtra("roomTicket")).getmShareList());
        // The server lists 10005 among the new room's members once entry completes.
        assertTrue(Serving.await(() -> server.roomMembers(room.getLongValue("roomId")).contains(10005L)));

        // The home tab's button now finds the room and enters it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        tab.main.findViewById(R.id.home_btn_creat_room).performClick();
        // peek only waits for the start; getNextStartedActivity then takes it off the queue.
        assertTrue(Serving.await(() -> shadowOf(tab.main).peekNextStartedActivity() != null));
        assertEquals(RoomActivity.class.getName(), shadowOf(tab.main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFormLeftEmptyIsRefused() {
        CreateRoomNewActivity page = openCreate("8000005", 10005L);
        page.findViewById(R.id.room_rl_create).performClick();

        assertTrue(Serving.await(() -> ShadowToast.showedToast("请输入房间名称")));
        // No room is stored for 10005 and the page stays open.
        assertNull(server.roomOf(10005L));
        assertTrue(!page.isFinishing());
    }

    @Test
    public void withoutTheRealNameCheckTheAppAsksForIt() {
        CreateRoomNewActivity page = openCreate("8000003", 10003L);
        ((EditText) page.findViewById(R.id.room_et_title)).setText("Carol的新房间");
        page.findViewById(R.id.room_rl_create).performClick();

        assertTrue(Serving.await(() -> authPrompt() != null));
        assertEquals("开房间需要先完成实名认证", ((TextView) authPrompt().findViewById(android.R.id.message)).getText().toString());
        // User 10003 already has a room that is not valid; it keeps its old title, so the new one
        // was never written.
        assertEquals("Carol的房间", server.roomOf(10003L).getString("title"));
        assertTrue(!server.roomOf(10003L).getBooleanValue("valid"));
    }

    @Test
    public void aTapBeforeTheRoomTypesArriveLeavesTheScreenOpen() {
        tab = MeTab.signedIn("8000005", 10005L, R.id.home_ll_hall);
        server = tab.server;
        // A one-element array lets the lambda store the page, as captured locals must be
        // effectively final.
        CreateRoomNewActivity[] page = new CreateRoomNewActivity[1];
        // On a slow network the create button is tapped before the types and tags are shown.
        server.holdingAnswers(() -> {
            CreateRoomNewActivity.start(tab.main);
            page[0] = tab.next(CreateRoomNewActivity.class);
            page[0].findViewById(R.id.room_rl_create).performClick();
        });
        assertTrue(Serving.await(() -> MeTab.texts(page[0]).contains("交友房")));
        // Once answers flow the types appear, and the screen did not finish from the early tap.
        assertTrue(!page[0].isFinishing());
    }

    private static Dialog authPrompt() {
        // Scans every dialog shown so far, skipping ones no longer showing, and returns the first
        // whose message matches exactly; null lets Serving.await keep polling.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView message = d.isShowing() ? d.findViewById(android.R.id.message) : null;
            if (message != null && "开房间需要先完成实名认证".contentEquals(message.getText())) return d;
        }
        return null;
    }
}
