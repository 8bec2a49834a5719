/*
 * Drives an all-mic gift send through Alice's room screen against the test server, then checks the
 * server's gold and charm records and what the seats and chat draw. Both tests share
 * sendToAllOnMic, which seats Bob and Carol, opens the panel, switches all-mic on, taps the gift
 * and sends. The tests differ only in whether Alice's gold covers the gift's price times two
 * receivers. The fields keep the room and Carol's separate session so tearDown can close them,
 * Carol first, whichever step failed.
 */
package com.jaldavia.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.gift.dialog.GiftDialog;
import com.jaldavia.room.pk.PkRoom;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.SquareUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Alice in her room, Bob and Carol on seats 1 and 2: the gift panel's all-mic button sends the gift
 * to both at once (/gift/sendWholeMic), paid once per receiver (a screen tall enough for the room's
 * chat to show).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class GiftWholeMicTest {

    private PkRoom alice;
    private SquareUser carol;

    @After
    public void tearDown() throws InterruptedException {
        if (carol != null) carol.close();
        if (alice != null) alice.close();
    }

    @Test
    public void aGiftToAllOnMicIsPaidForEachReceiverAndEachSeatGainsItsCharm() throws Exception {
        sendToAllOnMic("棒棒糖");
        // The expected 980 is Alice's 1000 gold minus 10 for each of the two receivers; await
        // polls because the send's answer arrives asynchronously.
        assertTrue(Serving.await(() -> alice.server.user(10001L).getLongValue("gold") == 1000 - 2 * 10));
        // Bob starts at 80 charm and Carol at 0, so each gains exactly the 10 paid for them.
        assertEquals(80 + 10, alice.server.user(10002L).getLongValue("charm"));
        assertEquals(10, alice.server.user(10003L).getLongValue("charm"));
        RecyclerView seats = alice.room.findViewById(R.id.room_chair_recycler);
        // glamour returns null until a seat's row is laid out, so the await keeps retrying instead
        // of failing on a row that is not drawn yet.
        assertTrue(Serving.await(() -> "10".equals(glamour(seats, 0)) && "10".equals(glamour(seats, 1))));
        RecyclerView chat = alice.room.findViewById(R.id.room_talk_recycler);
        assertTrue(Serving.await(() -> {
            // Scrolling to the last item binds the newest message as a child view, so MeTab.texts
            // can read it.
            chat.scrollToPosition(chat.getAdapter().getItemCount() - 1);
            // The gift's picture stands between its name and the count.
            for (String t : MeTab.texts(chat)) if (t.replace(" ", "").matches(".*Alice全麦送出棒棒糖.*X1")) return true;
            return false;
        }));
    }

    @Test
    public void aGiftTheGoldCoversForOneReceiverButNotForAllLeadsToTheRecharge() throws Exception {
        sendToAllOnMic("跑车");
        // The dialog only proves the recharge prompt appeared; the asserts below show that neither
        // receiver was credited and no gold was taken, so the whole send is refused rather than
        // paying one receiver.
        Serving.dialog(alice.room, AlertDialog.class, alice.room.getString(com.jaldavia.home.R.string.home_main_recharge_tip));
        assertEquals(1000, alice.server.user(10001L).getLongValue("gold"));
        assertEquals(80, alice.server.user(10002L).getLongValue("charm"));
        assertEquals(0, alice.server.user(10003L).getLongValue("charm"));
    }

    /** Bob and Carol seated in Alice's room; she picks all on mic and the gift, and sends it. */
    private void sendToAllOnMic(String giftName) throws Exception {
        alice = new PkRoom("Alice的歌房");
        alice.bobEnters(10001L, 50001L, 0);
        carol = SquareUser.join(alice.server, 10003L);
        carol.enters(10001L);
        carol.sits(50001L, 1);
        RecyclerView seats = alice.room.findViewById(R.id.room_chair_recycler);
        // Waiting for Carol's name on a seat means both seats are filled in Alice's view before
        // the panel opens.
        assertTrue(Serving.await(() -> MeTab.withText(seats, "Carol") != null));

        PkRoom.click(alice.room.findViewById(R.id.room_svga_send_gift));
        GiftDialog panel = Serving.dialog(alice.room, GiftDialog.class, null);
        assertTrue(Serving.await(() -> MeTab.withText(panel.getWindow().getDecorView(), giftName) != null));
        // All-mic is switched on before the gift is tapped, and the send follows both.
        PkRoom.click(panel.findViewById(R.id.gift_tv_all_mic));
        MeTab.tap(panel.getWindow().getDecorView(), giftName);
        PkRoom.click(panel.findViewById(R.id.gift_tv_send));
    }

    private static String glamour(RecyclerView seats, int seat) {
        View item = seats.getChildAt(seat);
        // getChildAt counts laid-out rows, not adapter positions, so this reads a seat only while
        // its row is on screen and returns null otherwise.
        return item == null ? null : ((TextView) item.findViewById(R.id.room_chair_tv_glamour)).getText().toString();
    }
}
