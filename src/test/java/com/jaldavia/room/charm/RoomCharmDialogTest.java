package com.jaldavia.room.charm;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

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
    public void theOwnerTurnsTheRoomsCharmOnAndClearsIt() throws Exception {
        me = MeTab.hall();
        StandInServer server = me.server;
        RoomActivity room = FunctionPanel.enter(me, "Alice的歌房");
        bob = SquareUser.join(server, 10002L);
        bob.socket.send("{\"id\":1,\"route\":\"enterChatRoom\",\"req_data\":{\"room_id\":10001}}");
        assertTrue(Serving.await(() -> server.roomMembers(50001L).contains(10002L)));

        FunctionPanel.tap(room, "房间魅力值");
        RoomCharmDialog charm = Serving.dialog(room, RoomCharmDialog.class, null);
        // Charm is off: clearing offers nothing.
        assertTrue(!charm.findViewById(R.id.btn_clear_charm).isEnabled());
        charm.findViewById(R.id.room_charm_switch).performClick();
        assertTrue(Serving.await(() -> server.roomOf(10001L).getIntValue("charmSwitch") == 1));
        assertTrue(charm.findViewById(R.id.btn_clear_charm).isEnabled());

        MeTab.tap(charm.getWindow().getDecorView(), "清空魅力值");
        Dialog sure = Serving.dialog(room, Dialog.class, "确定");
        MeTab.tap(sure.getWindow().getDecorView(), "确定");
        assertTrue(Serving.await(() -> bob.heard.stream().anyMatch(m -> m.contains("latestCharm"))));
    }
}
