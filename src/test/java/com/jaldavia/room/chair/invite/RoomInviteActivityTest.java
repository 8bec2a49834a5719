/*
 * Checks the owner's invite page for an empty seat: who it lists, and the push that reaches the
 * invited user. setUp signs in, enters Alice's room, waits for her membership, the title and all
 * eight seats, then brings Bob in on his own connection. openInvite taps an empty seat, picks the
 * menu entry for getting on the seat, and returns the page it opens. isInvitationToSeat3 reads
 * Bob's received messages to confirm the invitation.
 */
package com.jaldavia.room.chair.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaldavia.room.R;
import com.jaldavia.room.RoomActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.SquareUser;
import com.pelmebex.voicelive.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C9 the owner invites a user in the room onto an empty seat. */
@RunWith(RobolectricTestRunner.class)
public class RoomInviteActivityTest {

    private MeTab me;
    private StandInServer server;
    private SquareUser bob;
    private RoomActivity room;
    /**
     * Taken once in setUp; each seat index is a child of this recycler.
     */
    private RecyclerView seats;

    @Before
    public void setUp() throws Exception {
        me = MeTab.hall();
        server = me.server;
        room = me.room("Alice的歌房");
        seats = room.findViewById(R.id.room_chair_recycler);
        TextView title = room.findViewById(R.id.room_tv_title);
        // The invite tests tap seats by child index, which needs all eight seat views laid out.
        assertTrue(Serving.await(() -> server.roomMembers(50001L).contains(10001L) && "Alice的歌房".contentEquals(title.getText()) && seats.getChildCount() == 8));
        bob = SquareUser.join(server, 10002L);
        // Bob is in the room but not seated, so he is the only one the page can list.
        bob.enters(10001L);
    }

    @After
    public void tearDown() throws Exception {
        bob.close();
        me.close();
    }

    @Test
    public void theOwnerInvitesAUserOntoAnEmptySeat() {
        RoomInviteActivity page = openInvite(3);
        ListView list = page.findViewById(R.id.room_invite_list_view);
        assertTrue(Serving.await(() -> MeTab.withText(list, "Bob") != null));
        // Not polled: Bob's row appearing above shows the list is loaded, and Alice, the owner,
        // must not be in it.
        assertTrue(MeTab.withText(list, "Alice") == null);

        View row = MeTab.withText(list, "Bob");
        while (row.getParent() != list) row = (View) row.getParent();
        click(row.findViewById(R.id.room_tv_input_send));
        // Sending the invite closes the page at once, before the push has reached Bob.
        assertTrue(page.isFinishing());
        assertTrue(Serving.await(() -> bob.heard.stream().anyMatch(RoomInviteActivityTest::isInvitationToSeat3)));
    }

    /** Bob on a seat: nobody is left to invite (the owner and those seated are not listed). */
    @Test
    public void nobodyToInviteShowsTheEmptyList() {
        // Seats count from 0; Bob takes the first one, so no one is left to list.
        bob.sits(50001L, 0);
        assertTrue(Serving.await(() -> "Bob".contentEquals(((TextView) seats.getChildAt(0).findViewById(R.id.room_chair_tv_nick)).getText())));
        RoomInviteActivity page = openInvite(3);
        // The empty text is looked up among all texts on the page.
        assertTrue(Serving.await(() -> MeTab.texts(page).contains("暂无可邀请的用户")));
        assertEquals(View.GONE, page.findViewById(R.id.room_invite_list_view).getVisibility());
    }

    /** Taps the empty seat (index) and its menu's entry that places someone there. */
    private RoomInviteActivity openInvite(int index) {
        click(seats.getChildAt(index).findViewById(R.id.room_chair_item_view));
        MeTab.tap(Serving.dialog(room, Dialog.class, "上麦").getWindow().getDecorView(), "上麦");
        return me.next(RoomInviteActivity.class);
    }

    /** The room's custom message 8/81 inviting Bob (uid 10002) to seat index 3. */
    private static boolean isInvitationToSeat3(String message) {
        // The push carries req_data.custom as a JSON string, so it is parsed twice; any message
        // without it is not a match.
        JSONObject push = JSON.parseObject(message).getJSONObject("req_data");
        String custom = push == null ? null : push.getString("custom");
        if (custom == null) return false;
        JSONObject c = JSON.parseObject(custom);
        JSONObject data = c.getJSONObject("data");
        return c.getIntValue("first") == 8 && c.getIntValue("second") == 81 && data != null
                && "10002".equals(data.getString("uid")) && data.getIntValue("micPosition") == 3;
    }

    /** A click, then the main looper runs. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
