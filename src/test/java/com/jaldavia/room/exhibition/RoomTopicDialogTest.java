/*
 * Checks what tapping the description icon in Alice's room does for two users: signed in with uid
 * 10002, the topic dialog opens with the room's welcome text; as the hall's default user, who by
 * the test name is the owner, the play rules screen opens instead.
 */
package com.jaldavia.room.exhibition;

import static org.junit.Assert.assertTrue;

import com.jaldavia.room.R;
import com.jaldavia.room.RoomActivity;
import com.jaldavia.room.function.FunctionPanel;
import com.jaldavia.room.setting.tip.RoomPlayTipActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomTopicDialogTest {

    private MeTab me;

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void aMemberReadsTheRoomsPlayRules() {
        me = MeTab.signedIn("8000002", 10002L, com.jaldavia.home.R.id.home_ll_hall);
        RoomActivity room = FunctionPanel.enter(me, "Alice的歌房");
        // The tap is the same in both tests, so only the signed-in user decides between the dialog
        // and the new screen.
        MeTab.tap(room, R.id.room_iv_desc);
        Serving.dialog(room, RoomTopicDialog.class, "欢迎来到Alice的歌房，文明聊天");
    }

    @Test
    public void theOwnerGetsThePlayRulesPage() {
        me = MeTab.hall();
        RoomActivity room = FunctionPanel.enter(me, "Alice的歌房");
        MeTab.tap(room, R.id.room_iv_desc);
        assertTrue(me.next(RoomPlayTipActivity.class) != null);
    }
}
