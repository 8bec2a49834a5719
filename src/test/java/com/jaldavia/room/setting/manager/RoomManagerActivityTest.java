/*
 * Covers the owner's manager controls in a room. One test opens the manager list from the more
 * menu and removes the seeded manager; the other makes a seated user a manager from the seat menu.
 * A second user joins through SquareUser, whose socket messages are recorded in heard, so the
 * server's broadcast can be checked as well as the owner's screens. Clicks idle the main looper
 * before the next dialog is looked up.
 */
package com.jaldavia.room.setting.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.room.R;
import com.jaldavia.room.RoomActivity;
import com.jaldavia.room.top.more.RoomMoreDialog;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.SquareUser;
import com.pelmebex.voicelive.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** C19 the room's managers listed and removed by the owner; C8 a seated user made manager from the seat menu. */
@RunWith(RobolectricTestRunner.class)
public class RoomManagerActivityTest {

    private MeTab me;
    private StandInServer server;
    /**
     * Set only by the seat test; tearDown closes it when present.
     */
    private SquareUser bob;

    @Before
    public void setUp() {
        me = MeTab.hall();
        server = me.server;
    }

    @After
    public void tearDown() throws Exception {
        if (bob != null) bob.close();
        me.close();
    }

    /** The seed makes Dave a manager of Alice's room. */
    @Test
    public void theOwnerOpensTheManagersFromTheMoreMenuAndRemovesOne() {
        RoomActivity room = me.room("Alice的歌房");
        // Waits for both the server's membership and the shown title, so the more menu is tapped
        // in a room that has been entered.
        assertTrue(Serving.await(() -> server.roomMembers(50001L).contains(10001L) && "Alice的歌房".contentEquals(title(room))));
        MeTab.tap(room, R.id.room_iv_more);
        // The more dialog is found by its 管理员 entry, and tapping that entry starts the manager
        // page.
        MeTab.tap(Serving.dialog(room, RoomMoreDialog.class, "管理员").getWindow().getDecorView(), "管理员");
        RoomManagerActivity page = me.next(RoomManagerActivity.class);

        RecyclerView list = page.findViewById(R.id.room_rv_manager_recycler);
        assertTrue(Serving.await(() -> MeTab.withText(list, "Dave") != null));
        View row = MeTab.withText(list, "Dave");
        while (row.getParent() != list) row = (View) row.getParent();
        click(row.findViewById(R.id.room_iv_manager_remove));
        // The remove button only asks; the confirmation that names Dave must be accepted before
        // the server drops him.
        click(Serving.dialog(page, AlertDialog.class, "是否将Dave移除管理员列表？").getButton(DialogInterface.BUTTON_POSITIVE));

        assertTrue(Serving.await(() -> server.roomManagers(50001L).isEmpty()));
        assertTrue(Serving.await(() -> MeTab.texts(page).contains("暂无管理员")));
        // With no managers left, the page shows 暂无管理员 and hides the recycler.
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void theOwnerMakesTheUserOnASeatManagerFromTheSeatMenu() throws Exception {
        RoomActivity room = me.room("Alice的歌房");
        RecyclerView seats = room.findViewById(R.id.room_chair_recycler);
        // All eight seats must be bound before seat 2 is read by child index.
        assertTrue(Serving.await(() -> server.roomMembers(50001L).contains(10001L) && "Alice的歌房".contentEquals(title(room)) && seats.getChildCount() == 8));
        bob = SquareUser.join(server, 10002L);
        bob.enters(10001L);
        // Bob, uid 10002, enters owner 10001's room and takes seat 2, which is child 2 of the seat
        // recycler.
        bob.sits(50001L, 2);
        TextView nick = seats.getChildAt(2).findViewById(R.id.room_chair_tv_nick);
        assertTrue(Serving.await(() -> "Bob".contentEquals(nick.getText())));

        click(seats.getChildAt(2).findViewById(R.id.room_chair_item_view));
        // Tapping the seat opens its menu; 设为管理员 then asks for confirmation by name.
        MeTab.tap(Serving.dialog(room, Dialog.class, "设为管理员").getWindow().getDecorView(), "设为管理员");
        click(Serving.dialog(room, AlertDialog.class, "您确定将 Bob 设置为管理员吗？").getButton(DialogInterface.BUTTON_POSITIVE));

        assertTrue(Serving.await(() -> server.roomManagers(50001L).contains(10002L)));
        assertTrue(Serving.await(() -> ShadowToast.showedToast("操作成功")));
        // Bob's socket must receive a ChatRoomManagerAdd message that names uid 10002 as a quoted
        // string.
        assertTrue(Serving.await(() -> bob.heard.stream().anyMatch(m -> m.contains("ChatRoomManagerAdd") && m.contains("\"10002\""))));
        // The seat menu now offers to take it back.
        click(seats.getChildAt(2).findViewById(R.id.room_chair_item_view));
        Serving.dialog(room, Dialog.class, "取消管理员");
    }

    /** The room's title as the room screen shows it (once the room is entered). */
    private static CharSequence title(RoomActivity room) {
        return ((TextView) room.findViewById(R.id.room_tv_title)).getText();
    }

    /** A click, then the main looper runs. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
