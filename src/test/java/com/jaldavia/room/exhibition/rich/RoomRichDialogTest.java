package com.jaldavia.room.exhibition.rich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jaldavia.room.R;
import com.jaldavia.room.RoomActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room's No.1 of the day (who gave the most gold in Alice's room today), from the room's header. */
@RunWith(RobolectricTestRunner.class)
public class RoomRichDialogTest {

    private MeTab me;
    private StandInServer server;
    private RoomActivity room;
    private String bob;

    @Before
    public void setUp() {
        me = MeTab.hall();
        server = me.server;
        room = me.room("Alice的歌房");
        assertTrue(Serving.await(() -> server.roomMembers(50001L).contains(10001L)));
        // Only the ticket is kept; the top-up and gift() put it with uid 10002 into each form.
        bob = server.signIn(10002L).getString("ticket");
    }

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void whoGaveAThousandGoldTodayIsTheRoomsNo1() throws Exception {
        // Bob tops up 1030 gold and gives Alice two sports cars (1040 gold) in her room.
        String order = Serving.post(server, "/charge/apply", "uid=10002&ticket=" + bob + "&chargeProdId=3&payChannel=alipay")
                .getJSONObject("data").getJSONObject("object").getString("order_no");
        // The top-up order is paid on the server before any gift is sent.
        assertTrue(server.payOrder(order));
        // Gift 3 twice comes to 1040 gold by the note above, over the thousand the test name sets
        // as the line.
        gift(3, 2);

        MeTab.tap(room, R.id.room_fl_no1_money);
        RoomRichDialog no1 = Serving.dialog(room, RoomRichDialog.class, "Bob");
        assertTrue(no1.findViewById(R.id.room_fl_avatar_layout).isShown());
        assertFalse(no1.findViewById(R.id.room_iv_empty_pos).isShown());
        assertEquals(View.VISIBLE, room.findViewById(R.id.room_iv_money_avatar).getVisibility());
    }

    @Test
    public void lessThanAThousandGoldMakesNoNo1() throws Exception {
        // Thirty of gift 2 come to 300 gold, under the thousand, so nobody becomes No.1.
        gift(2, 30);   // 300 gold

        MeTab.tap(room, R.id.room_fl_no1_money);
        RoomRichDialog no1 = Serving.dialog(room, RoomRichDialog.class, null);
        assertTrue(no1.findViewById(R.id.room_iv_empty_pos).isShown());
        // The close label is the only text in the dialog, so no nick or amount is shown.
        assertEquals(Arrays.asList("关闭"), MeTab.texts(no1.getWindow().getDecorView()));
        assertEquals(View.GONE, room.findViewById(R.id.room_iv_money_avatar).getVisibility());
    }

    /** Bob's device sends num of giftId to Alice in her room. */
    private void gift(int giftId, int num) throws Exception {
        // roomId 50001 ties the gold to Alice's room. Checking for code 200 here makes a refused
        // gift fail at the send, not later at the dialog.
        assertEquals(200, Serving.post(server, "/gift/send", "uid=10002&ticket=" + bob + "&targetUid=10001&giftId=" + giftId
                + "&giftNum=" + num + "&roomId=50001&type=3").getIntValue("code"));
    }
}
