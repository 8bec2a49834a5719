/*
 * Tests the PK setup dialog with the PkRoom helper. In the first test, the owner picks herself and
 * the seated Bob, a vote type and a time, and starting stores the PK on the server and opens the
 * running dialog. The other cases are a manager on a seat in Bob's room doing the same and ending
 * it, a start with only one side picked that sends nothing, and a member who is offered no PK
 * entry. tearDown closes the helper, which ends any PK still running.
 */
package com.jaldavia.room.pk;

import static com.jaldavia.room.pk.PkRoom.click;
import static com.jaldavia.room.pk.PkRoom.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jaldavia.mobile.ui.common.widget.dialog.CommonPopupDialog;
import com.jaldavia.room.R;
import com.jaldavia.service.api.room.IRoomService;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomPkDialogTest {

    private PkRoom pk;

    @After
    public void tearDown() throws InterruptedException {
        pk.close();
    }

    @Test
    public void theOwnerPicksTheSidesTheVoteAndTheTimeAndThePkStarts() throws Exception {
        pk = new PkRoom("Alice的歌房");
        // Bob sits on seat 0 of room 50001, so the side picker can list him.
        pk.bobEnters(10001L, 50001L, 0);
        RoomPkDialog setup = pk.pkSetup();
        pk.pick(setup, true, "房主");
        pk.pick(setup, false, "Bob");
        pk.choose(setup, R.id.roomFlPkVote, "以魅力价值PK");
        pk.choose(setup, R.id.roomFlPkTime, "1分钟");
        // The setup shows the owner tile by its label, while the running dialog names her Alice.
        assertEquals("房主", text(setup, R.id.roomTvPkNameA));
        assertEquals("Bob", text(setup, R.id.roomTvPkNameB));
        assertEquals("以魅力价值PK", text(setup, R.id.roomTvPkVote));
        assertEquals("1分钟", text(setup, R.id.roomTvPkTime));

        click(setup.findViewById(R.id.roomIvPkStart));
        PkingDialog running = Serving.dialog(pk.room, PkingDialog.class, null);
        JSONObject kept = pk.server.pk(50001L);
        assertEquals(10001L, kept.getLongValue("initiateUid"));
        assertEquals(10002L, kept.getLongValue("receiveUid"));
        // The charm vote is stored as pkType 2, and one minute as timing 60, so timing counts
        // seconds.
        assertEquals(2, kept.getIntValue("pkType"));
        assertEquals(60, kept.getIntValue("timing"));
        assertEquals("Alice", text(running, R.id.roomTvPkNameA));
        assertEquals("Bob", text(running, R.id.roomTvPkNameB));
        // The setup dialog closes once the PK is running.
        assertTrue(Serving.await(() -> !setup.isShowing()));
    }

    /** Bob makes Alice a manager of his room: on a seat there she starts a PK of him against her and ends it. */
    @Test
    public void aManagerOnASeatStartsAPkAndEndsIt() throws Exception {
        pk = new PkRoom("Bob的密室");
        pk.bobEnters(10002L, 50002L, 0);
        // room_id 10002 is Bob's uid, used as the key of his room, and account 10001 is Alice.
        assertTrue(pk.bobPosts("/room/manager/mark", "room_id=10002&account=10001&is_add=1").contains("\"code\":200"));
        // The await also checks the app session's isSelfAdmin, so the seat tap below runs only
        // once the app sees Alice as manager.
        assertTrue(Serving.await(() -> pk.server.roomManagers(50002L).contains(10001L)
                && CoreManager.getCore(IRoomService.class).getRoomSession().getSetting().isSelfAdmin()));
        // Tapping the item on seat 1 opens a popup offering to move there.
        click(((RecyclerView) pk.room.findViewById(R.id.room_chair_recycler)).getChildAt(1).findViewById(R.id.room_chair_item_view));
        MeTab.tap(Serving.dialog(pk.room, CommonPopupDialog.class, "移到此麦").getWindow().getDecorView(), "移到此麦");
        assertTrue(Serving.await(() -> pk.server.seated(50002L, 1) == 10001L));
        RoomPkDialog setup = pk.pkSetup();
        // In Bob's room, the owner tile stands for Bob, so he is side A and Alice side B;
        // receiveUid 10001 below confirms this.
        pk.pick(setup, true, "房主");
        pk.pick(setup, false, "Alice");
        pk.choose(setup, R.id.roomFlPkVote, "以魅力价值PK");
        pk.choose(setup, R.id.roomFlPkTime, "1分钟");
        click(setup.findViewById(R.id.roomIvPkStart));
        PkingDialog running = Serving.dialog(pk.room, PkingDialog.class, null);
        assertEquals(10001L, pk.server.pk(50002L).getLongValue("receiveUid"));

        click(running.findViewById(R.id.roomIvPkFinish));
        // As manager, Alice may end it: the PK leaves the server and the dialog closes.
        assertTrue(Serving.await(() -> pk.server.pk(50002L) == null && !running.isShowing()));
    }

    @Test
    public void withOneSideChosenTheStartSendsNothing() throws Exception {
        pk = new PkRoom("Alice的歌房");
        RoomPkDialog setup = pk.pkSetup();
        pk.pick(setup, true, "房主");
        // Only side A is picked, with no vote or time chosen, so the start tap leaves the setup
        // open and stores no PK for room 50001.
        click(setup.findViewById(R.id.roomIvPkStart));
        assertTrue(setup.isShowing());
        assertNull(pk.server.pk(50001L));
    }

    @Test
    public void aMemberWhoIsNotTheOwnerIsOfferedNoPk() {
        pk = new PkRoom("Bob的密室");
        // Alice is a member of Bob's room here, and the PK item is GONE in her panel.
        assertEquals(View.GONE, pk.functions().findViewById(R.id.room_ll_function_pk).getVisibility());
        // A non-empty member list shows the room was really entered, so the GONE above comes from
        // a room that is in use.
        assertFalse(pk.server.roomMembers(50002L).isEmpty());
    }
}
