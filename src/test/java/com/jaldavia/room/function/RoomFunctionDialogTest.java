/*
 * Tests the room's function panel for the owner and for a member. In the owner's test, Bob joins
 * over his own socket. The owner then closes public chat and gift effects from the panel, and the
 * public chat change is checked on the server's room flags, in the push Bob hears, and on the
 * owner's screen. In the member's test, the user signed in with uid 10002 gets only the plain
 * layout without the grid and pushes the room to the home page.
 */
package com.jaldavia.room.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jaldavia.room.R;
import com.jaldavia.room.RoomActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.SquareUser;
import com.pelmebex.voicelive.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoomFunctionDialogTest {

    private MeTab me;
    private SquareUser bob;

    @After
    public void tearDown() throws Exception {
        // bob is set only in the owner's test and stays null in the member's test.
        if (bob != null) bob.close();
        me.close();
    }

    @Test
    public void theOwnerClosesPublicChatAndGiftEffectsAndAMemberCanNoLongerChat() throws Exception {
        me = MeTab.hall();
        StandInServer server = me.server;
        RoomActivity room = FunctionPanel.enter(me, "Alice的歌房");
        bob = SquareUser.join(server, 10002L);
        // room_id here is the owner's uid 10001, while the server lists members under room 50001
        // just below.
        bob.socket.send("{\"id\":1,\"route\":\"enterChatRoom\",\"req_data\":{\"room_id\":10001}}");
        assertTrue(Serving.await(() -> server.roomMembers(50001L).contains(10002L)));

        FunctionPanel.tap(room, "关闭公屏");
        // After the close, the server's publicChatSwitch reads 1.
        assertTrue(Serving.await(() -> server.roomOf(10001L).getIntValue("publicChatSwitch") == 1));
        assertTrue(Serving.await(() -> bob.heard.stream().anyMatch(m -> m.contains("ChatRoomInfoUpdated"))));
        // Bob still tries to talk, and the answer he hears carries the closed public chat notice.
        bob.socket.send("{\"id\":2,\"route\":\"sendTextReport\",\"req_data\":{\"room_id\":50001,\"content\":\"还能说话吗\"}}");
        assertTrue(Serving.await(() -> bob.heard.stream().anyMatch(m -> m.contains("房间公屏聊天已关闭"))));

        // The pushed room reaches the owner's screen too: the chat button refuses, the panel offers to open it again.
        MeTab.tap(room, R.id.iv_room_send_msg);
        // The owner's send button answers with a toast, which shows that the pushed room state
        // reached this screen as well.
        assertTrue(ShadowToast.showedToast("房主关闭了房间内聊天"));
        FunctionPanel.tap(room, "关闭礼物");
        assertTrue(Serving.await(() -> server.roomOf(10001L).getIntValue("giftEffectSwitch") == 1));
        // When the panel opens again, both items read as open actions, so the labels follow the
        // two switches.
        assertTrue(MeTab.texts(FunctionPanel.open(room).getWindow().getDecorView()).containsAll(java.util.Arrays.asList("打开公屏", "打开礼物")));
    }

    @Test
    public void aMembersPanelOffersOnlyPushAndGiftRecordAndPushesTheRoom() {
        me = MeTab.signedIn("8000002", 10002L, com.jaldavia.home.R.id.home_ll_hall);
        RoomActivity room = FunctionPanel.enter(me, "Alice的歌房");
        RoomFunctionDialog panel = FunctionPanel.open(room);
        assertEquals(View.VISIBLE, panel.findViewById(R.id.room_ll_function_normal).getVisibility());
        // For a member, the normal row is VISIBLE and the grid GONE, so owner items such as
        // closing public chat are absent.
        assertEquals(View.GONE, panel.findViewById(R.id.room_gv_function_grid).getVisibility());
        assertFalse(MeTab.texts(panel.getWindow().getDecorView()).contains("关闭公屏"));

        MeTab.tap(panel.getWindow().getDecorView(), "推荐到首页");
        assertTrue(Serving.await(() -> ShadowToast.showedToast("推送成功")));
        // pushedAt above zero on room 10001 shows the push was stored on the server, not only
        // toasted.
        assertTrue(me.server.roomOf(10001L).getLongValue("pushedAt") > 0);
    }
}
