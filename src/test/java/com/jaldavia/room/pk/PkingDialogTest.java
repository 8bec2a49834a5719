/*
 * Tests the running-PK dialog through the PkRoom helper, whose close() in tearDown ends any PK
 * still on. In the first test, Alice starts her own PK from the panel, and a gift to her raises
 * side A while side B stays at zero. The other two tests use Bob's room: Bob saves a PK over HTTP,
 * and the dialog shows on Alice's screen as a member. There the time-up announces the winner in
 * the chat list, and the finish button is GONE.
 */
package com.jaldavia.room.pk;

import static com.jaldavia.room.pk.PkRoom.click;
import static com.jaldavia.room.pk.PkRoom.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.room.R;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PkingDialogTest {

    /**
     * Each test sets this field. tearDown closes it, which ends a running PK so the room service's
     * countdown stops.
     */
    private PkRoom pk;

    @After
    public void tearDown() throws InterruptedException {
        pk.close();
    }

    @Test
    public void aGiftToASideRaisesItsCharmAndTheOwnerEndsThePkEarly() throws Exception {
        pk = new PkRoom("Alice的歌房");
        PkingDialog running = pk.startPk("以魅力价值PK", "3分钟");
        assertEquals("0", text(running, R.id.roomTvPkProcessA));

        // Gift 2 once to Alice, the owner and side A, raises side A to 10 while side B stays at 0.
        pk.bobGives(10001L, 2, 1);
        assertTrue(Serving.await(() -> "10".equals(text(running, R.id.roomTvPkProcessA))));
        // The server's redCamp holds the same 10, so side A's count is kept as the red camp.
        assertEquals(10L, pk.server.pk(50001L).getLongValue("redCamp"));
        assertEquals("0", text(running, R.id.roomTvPkProcessB));

        click(running.findViewById(R.id.roomIvPkFinish));
        // Ending early removes the PK from the server, and then the dialog closes.
        assertTrue(Serving.await(() -> pk.server.pk(50001L) == null));
        assertTrue(Serving.await(() -> !running.isShowing()));
    }

    /** A phone's height, so that the chat list has room below the seats. */
    @Test
    @Config(qualifiers = "w400dp-h900dp")
    public void whenTheTimeIsUpTheSideAheadWinsBeforeTheRoom() throws Exception {
        pk = new PkRoom("Bob的密室");
        // A seat of -1 makes Bob only enter his room, without sitting down.
        pk.bobEnters(10002L, 50002L, -1);
        // Bob is the initiator and Alice the receiver. The other tests store a one-minute choice
        // as 60, so timing 30 here is half a minute.
        String answer = pk.bobPosts("/room/pk/save", "roomId=50002&initiateUid=10002&receiveUid=10001&pkType=1&timing=30");
        assertTrue(answer, answer.contains("\"code\":200"));
        PkingDialog running = Serving.dialog(pk.room, PkingDialog.class, null);
        // Gift 1 once to Bob, side A here, shows as 1.
        pk.bobGives(10002L, 1, 1);
        assertTrue(Serving.await(() -> "1".equals(text(running, R.id.roomTvPkProcessA))));
        assertEquals("0", text(running, R.id.roomTvPkProcessB));

        // As in PkRoom.close, pkTimeUp ends the room's running PK and gives true when there was
        // one.
        assertTrue(pk.server.pkTimeUp(50002L));
        RecyclerView chat = pk.room.findViewById(R.id.room_talk_recycler);
        // Each await pass scrolls to the last chat row, so the newest message is among the
        // laid-out rows that withText searches.
        assertTrue(Serving.await(() -> {
            chat.scrollToPosition(chat.getAdapter().getItemCount() - 1);
            return MeTab.withText(chat, "恭喜 Bob 赢得了PK") != null;
        }));
        assertTrue(Serving.await(() -> !running.isShowing()));
    }

    @Test
    public void aMemberSeesTheOwnersPkButCannotEndIt() throws Exception {
        pk = new PkRoom("Bob的密室");
        pk.bobEnters(10002L, 50002L, -1);
        String answer = pk.bobPosts("/room/pk/save", "roomId=50002&initiateUid=10002&receiveUid=10001&pkType=1&timing=30");
        assertTrue(answer, answer.contains("\"code\":200"));

        PkingDialog running = Serving.dialog(pk.room, PkingDialog.class, null);
        assertEquals("Bob", text(running, R.id.roomTvPkNameA));
        assertEquals("Alice", text(running, R.id.roomTvPkNameB));
        // Alice is only a member of Bob's room, so the finish button is GONE for her.
        assertEquals(View.GONE, running.findViewById(R.id.roomIvPkFinish).getVisibility());
    }
}
