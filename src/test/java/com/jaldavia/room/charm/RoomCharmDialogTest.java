/*
 * Checks the owner's room charm dialog: turning charm display on, then clearing all charm after a
 * confirmation. The test enters Alice's room through the function panel, seats Bob at position 2
 * and has Eve send him a gift, then opens the dialog from the panel. It checks both the server's
 * room data and the charm label on Bob's seat.
 */
package com.jaldavia.room.charm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.room.R;
import com.jaldavia.room.RoomActivity;
import com.jaldavia.room.function.FunctionPanel;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.SquareUser;
import com.pelmebex.voicelive.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomCharmDialogTest {

    private MeTab me;
    private SquareUser bob;

    @After
    public void tearDown() throws Exception {
        if (bob != null) bob.close();
        me.close();
    }

    @Test
    public void theOwnerShowsTheRoomsCharmAndClearsItAll() throws Exception {
        me = MeTab.hall();
        StandInServer server = me.server;
        RoomActivity room = FunctionPanel.enter(me, "Alice的歌房");
        bob = SquareUser.join(server, 10002L);
        bob.enters(10001L);
        bob.sits(50001L, 2);
        SquareUser eve = SquareUser.join(server, 10005L);
        try {
            eve.post("/gift/send", "targetUid=10002&giftId=2&giftNum=1&roomId=50001&roomUid=10001");
        } finally {
            eve.close();
        }
        RecyclerView seats = room.findViewById(R.id.room_chair_recycler);
        // The seat helper reads position 2, so the eight seats and Bob's name on it are awaited
        // first.
        assertTrue(Serving.await(() -> seats.getChildCount() == 8 && "Bob".equals(text(seats, R.id.room_chair_tv_nick))));
        assertTrue(Serving.await(() -> "10".equals(text(seats, R.id.room_chair_tv_glamour))));
        // The label already holds 10 but is hidden while the room's charm switch is off.
        assertFalse(seats.getChildAt(2).findViewById(R.id.room_chair_tv_glamour).isShown());

        FunctionPanel.tap(room, "房间魅力值");
        RoomCharmDialog charm = Serving.dialog(room, RoomCharmDialog.class, null);
        // Charm is off: clearing is not offered.
        assertFalse(charm.findViewById(R.id.btn_clear_charm).isEnabled());
        charm.findViewById(R.id.room_charm_switch).performClick();
        // Turning the switch on sets charmSwitch to 1 on the server, looked up by owner uid 10001,
        // and reveals the seat's label.
        assertTrue(Serving.await(() -> server.roomOf(10001L).getIntValue("charmSwitch") == 1
                && seats.getChildAt(2).findViewById(R.id.room_chair_tv_glamour).isShown()));
        assertTrue(charm.findViewById(R.id.btn_clear_charm).isEnabled());

        MeTab.tap(charm.getWindow().getDecorView(), "清空魅力值");
        Dialog sure = Serving.dialog(room, Dialog.class, "清零魅力值将会清除当前麦上所有的礼物值数据，确认清空吗？");
        // This confirmation's button reads 确定, not 确认 as in the seat menus.
        MeTab.tap(sure.getWindow().getDecorView(), "确定");
        assertTrue(Serving.await(() -> server.roomCharm(50001L, 10002L) == 0 && "0".equals(text(seats, R.id.room_chair_tv_glamour))));
    }

    /** The text of view id on seat 3 (position 2). */
    private static String text(RecyclerView seats, int id) {
        // Returns null until the seat is laid out, so awaits can poll it from the start.
        View seat = seats.getChildAt(2);
        return seat == null ? null : ((TextView) seat.findViewById(id)).getText().toString();
    }
}
