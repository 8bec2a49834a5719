/*
 * Robolectric tests of the intimate-friend request on the hall fixture. User 10002 signs in and
 * sends user 10001 gift 9 over HTTP, after which the request dialog appears. Agreeing must bond
 * both users on the server and announce it in the room's chat; putting it off must let the request
 * come back after the socket reconnects.
 */
package com.jaldavia.intimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.app.R;
import com.jaldavia.room.RoomActivity;
import com.jaldavia.service.impl.connect.ConnectManager;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntimateDialogTest {

    private MeTab me;

    @Before
    public void setUp() {
        me = MeTab.hall();
    }

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void bobsRequestAgreedInTheRoomMakesTheBondBothListAndTellsTheRoom() throws Exception {
        RoomActivity room = me.room("Alice的歌房");
        String bob = me.server.signIn(10002L).getString("ticket");
        Serving.post(me.server, "/gift/send", "uid=10002&ticket=" + bob + "&targetUid=10001&giftId=9&giftNum=1");

        Dialog request = Serving.dialog(room, IntimateDialog.class, null);
        // The pattern lets any whitespace surround the name and the gift, so only the words are
        // checked.
        assertTrue(text(request, R.id.intimate_tv_content).matches("天啊，\\s*Bob\\s*赠送你\\s*挚友水晶\\s*并想成为你的挚友"));
        assertEquals("再想想", text(request, R.id.intimate_btn_reject));
        request.findViewById(R.id.intimate_btn_agree).performClick();
        assertTrue(Serving.await(() -> ShadowToast.showedToast("已同意挚友申请，详情可查看主页挚友")));
        // The bond is stored both ways: each user lists only the other.
        assertEquals(Collections.singletonList(10002L), me.server.intimateFriends(10001L));
        assertEquals(Collections.singletonList(10001L), me.server.intimateFriends(10002L));

        RecyclerView chat = room.findViewById(R.id.room_talk_recycler);
        assertTrue(Serving.await(() -> {
            // The list is measured and laid out on every poll, since a RecyclerView creates rows
            // only in layout and the announcement may arrive after an earlier pass.
            chat.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            chat.layout(0, 0, 320, 4000);
            return MeTab.texts(chat).stream().anyMatch(t -> t.contains("Bob赠与Alice一枚挚友水晶，成为“挚友”！快来见证他们的友谊吧！"));
        }));
    }

    @Test
    public void aRequestPutOffComesBackAtTheNextSignInUntilAnswered() throws Exception {
        String bob = me.server.signIn(10002L).getString("ticket");
        Serving.post(me.server, "/gift/send", "uid=10002&ticket=" + bob + "&targetUid=10001&giftId=9&giftNum=1");
        Dialog request = Serving.dialog(me.main, IntimateDialog.class, null);
        request.findViewById(R.id.intimate_btn_reject).performClick();
        // Putting the request off only closes the dialog; it is not answered.
        assertFalse(request.isShowing());

        // The socket signs in again (as after a lost connection): the request is pushed again.
        ConnectManager.getInstance().disconnect();
        ConnectManager.getInstance().connect();
        // A fresh dialog instance, not the closed one, carries the request again.
        Dialog again = Serving.dialog(me.main, IntimateDialog.class, null);
        assertNotSame(request, again);
        assertTrue(text(again, R.id.intimate_tv_content).contains("Bob"));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
