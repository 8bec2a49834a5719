/*
 * Checks a room blacklist from three sides. The owner removes the seeded entry from the blacklist
 * screen, and the owner blacklists a user seated by another simulated client. A blacklisted user
 * who signs in is refused entry. Each result is checked both on screen and in the server's room
 * state. alicesRoom() sets the shared me and server fields for the first two tests; the third
 * signs in its own user and sets them itself.
 */
package com.jaldavia.mobile.room.avroom.activity;

import static org.junit.Assert.assertFalse;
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
import com.jaldavia.room.function.RoomFunctionDialog;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.SquareUser;
import com.pelmebex.voicelive.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** C20 the room's blacklist listed and taken off by the owner; C8 a seated user blacklisted from the seat menu; a blacklisted user is refused. */
@RunWith(RobolectricTestRunner.class)
public class RoomBlackListActivityTest {

    private MeTab me;
    private StandInServer server;
    private SquareUser bob;

    @After
    public void tearDown() throws Exception {
        if (bob != null) bob.close();
        me.close();
    }

    private RoomActivity alicesRoom() {
        me = MeTab.hall();
        server = me.server;
        RoomActivity room = me.room("Alice的歌房");
        TextView title = room.findViewById(R.id.room_tv_title);
        // Waits until the server lists user 10001 in room 50001 and the title is drawn, so later
        // taps hit a loaded room.
        assertTrue(Serving.await(() -> server.roomMembers(50001L).contains(10001L) && "Alice的歌房".contentEquals(title.getText())));
        return room;
    }

    /** The seed puts Erin on the blacklist of Alice's room. */
    @Test
    public void theOwnerOpensTheBlacklistFromTheFunctionPanelAndTakesAUserOff() {
        RoomActivity room = alicesRoom();
        MeTab.tap(room, R.id.icon_room_bottom_more);
        // The same blacklist label is passed to Serving.dialog and then tapped inside the panel's
        // window.
        MeTab.tap(Serving.dialog(room, RoomFunctionDialog.class, "房间黑名单").getWindow().getDecorView(), "房间黑名单");
        RoomBlackListActivity page = me.next(RoomBlackListActivity.class);

        // The header count reads 1 for the single seeded entry.
        assertTrue(Serving.await(() -> MeTab.texts(page).contains("黑名单1人")));
        RecyclerView list = page.findViewById(R.id.recycler_view);
        View row = MeTab.withText(list, "Erin");
        while (row.getParent() != list) row = (View) row.getParent();
        click(row.findViewById(R.id.room_black_tv_remove));
        // Removal takes effect only after the confirmation dialog's positive button.
        click(Serving.dialog(page, AlertDialog.class, "是否将Erin移除黑名单列表？").getButton(DialogInterface.BUTTON_POSITIVE));

        // The server list for room 50001 must be empty, then the header must drop to 0 and Erin's
        // row must be gone.
        assertTrue(Serving.await(() -> server.roomBlacklist(50001L).isEmpty()));
        assertTrue(Serving.await(() -> MeTab.texts(page).contains("黑名单0人")));
        assertTrue(MeTab.withText(list, "Erin") == null);
    }

    @Test
    public void theOwnerBlacklistsTheUserOnASeatFromTheSeatMenu() throws Exception {
        RoomActivity room = alicesRoom();
        RecyclerView seats = room.findViewById(R.id.room_chair_recycler);
        assertTrue(Serving.await(() -> seats.getChildCount() == 8));
        // A second client for user 10002 joins, enters and sits on seat 2 of room 50001, which
        // makes Bob appear on the third seat view.
        bob = SquareUser.join(server, 10002L);
        bob.enters(10001L);
        bob.sits(50001L, 2);
        TextView nick = seats.getChildAt(2).findViewById(R.id.room_chair_tv_nick);
        assertTrue(Serving.await(() -> "Bob".contentEquals(nick.getText())));

        // Tapping Bob's seat opens the seat menu, whose blacklist item leads to a confirmation
        // that names Bob.
        click(seats.getChildAt(2).findViewById(R.id.room_chair_item_view));
        MeTab.tap(Serving.dialog(room, Dialog.class, "加入黑名单").getWindow().getDecorView(), "加入黑名单");
        click(Serving.dialog(room, AlertDialog.class, "您确定将 Bob 加入黑名单吗？").getButton(DialogInterface.BUTTON_POSITIVE));

        assertTrue(Serving.await(() -> server.roomBlacklist(50001L).contains(10002L)));
        assertTrue(Serving.await(() -> ShadowToast.showedToast("操作成功")));
        // Besides the server entry and the toast, Bob's own client must receive a
        // ChatRoomMemberBlackAdd message that carries his id.
        assertTrue(Serving.await(() -> bob.heard.stream().anyMatch(m -> m.contains("ChatRoomMemberBlackAdd") && m.contains("\"10002\""))));
    }

    @Test
    public void aBlacklistedUserIsRefusedEntry() {
        // User 10005 signs in instead of the default hall user; the seeded blacklist keeps that
        // user out of Alice's room.
        me = MeTab.signedIn("8000005", 10005L, com.jaldavia.home.R.id.home_ll_hall);
        server = me.server;
        me.room("Alice的歌房");
        assertTrue(Serving.await(() -> ShadowToast.showedToast("你已被房主拉黑，无法进入该房间")));
        // The refusal toast alone is not enough: the server must also not list 10005 as a member.
        assertFalse(server.roomMembers(50001L).contains(10005L));
    }

    /** A click, then the main looper runs. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
