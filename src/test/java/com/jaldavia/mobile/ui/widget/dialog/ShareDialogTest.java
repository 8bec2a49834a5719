/*
 * Covers room sharing from the share dialog and from room creation, checked against what the
 * server records. hall or a signed-in MeTab sets both me and server. openShare taps the room's
 * share icon and returns the dialog, and click runs the main looper after each tap so posted work
 * and toasts land before the checks. Sharing to fans notifies the sharer's fans, records the share
 * and announces it in the room. WeChat shares fail here: they close the dialog and record nothing.
 */
package com.jaldavia.mobile.ui.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.app.R;
import com.jaldavia.home.room.CreateRoomNewActivity;
import com.jaldavia.room.RoomActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.SquareUser;
import com.pelmebex.voicelive.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    private MeTab me;
    /**
     * This is kept beside me so the tests can read the server's members, fan notices and shares.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        me.close();
    }

    /** A phone's height, so the room's chat list has room to show the share. */
    @Test
    @Config(qualifiers = "w400dp-h900dp")
    public void theRoomIsSharedWithTheSharersFans() throws Exception {
        hall();
        // Bob follows Alice from his own device.
        SquareUser bob = SquareUser.join(server, 10002L);
        // After this follow, 10002 gets the notice, while 10003, who does not follow, gets none.
        bob.post("/fans/like", "type=1&likedUid=10001");
        RoomActivity room = me.room("Alice的歌房");
        // Her join to room 50001 is awaited before Bob enters and the dialog opens.
        assertTrue(Serving.await(() -> server.roomMembers(50001L).contains(10001L)));
        // Bob is in the room too.
        bob.enters(10001L);

        ShareDialog share = openShare(room);
        // The fans row must be visible before it can be tapped.
        assertEquals(View.VISIBLE, share.findViewById(R.id.ll_share_fans).getVisibility());
        click(share.findViewById(R.id.ll_share_fans));
        assertTrue(Serving.await(() -> ShadowToast.showedToast("已通知粉丝")));
        // There is one notice for 10002, and it points at room 50001.
        assertEquals(1, server.fanNotices(10002L).size());
        assertEquals(50001L, server.fanNotices(10002L).get(0).getLongValue("roomId"));
        assertTrue(server.fanNotices(10003L).isEmpty());
        // Sharing to fans also records a room share and closes the dialog.
        assertTrue(Serving.await(() -> ShadowToast.showedToast("分享成功") && !share.isShowing()));
        assertEquals(50001L, server.roomShares().get(0).getLongValue("roomId"));
        // The room hears who shared it (custom message 2/21).
        assertTrue(Serving.await(() -> bob.heard.stream().anyMatch(m -> m.contains("sendMessageReport") && m.replace("\\", "").contains("\"second\":21"))));
        // Bob leaves before the chat list is searched.
        bob.close();
        RecyclerView chat = room.findViewById(com.jaldavia.room.R.id.room_talk_recycler);
        assertTrue(Serving.await(() -> {
            // Rows are scrolled into view from the newest back, idling after each scroll. A
            // RecyclerView only binds the rows it lays out, and only bound rows have text to find.
            for (int i = chat.getAdapter().getItemCount() - 1; i >= 0; i--) {
                chat.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                // The trailing space is part of the expected line.
                if (MeTab.texts(chat).contains("感谢 Alice 分享了房间 ")) return true;
            }
            return false;
        }));
    }

    /** No WeChat client here: the platform answers an error, nothing is reported as shared. */
    @Test
    public void sharingToWeChatWithoutItsAppFails() {
        hall();
        RoomActivity room = me.room("Alice的歌房");
        assertTrue(Serving.await(() -> server.roomMembers(50001L).contains(10001L)));
        ShareDialog share = openShare(room);
        click(share.findViewById(R.id.tv_weixin));
        assertTrue(Serving.await(() -> ShadowToast.showedToast("分享失败，请稍后再试")));
        // The failed share still closes the dialog.
        assertTrue(!share.isShowing());
        // The server's share records stay empty.
        assertTrue(server.roomShares().isEmpty());
    }

    /** Erin opens her new room with WeChat ticked: the room shares itself there when shown, which fails here. */
    @Test
    public void aNewRoomSharedOnOpeningToWeChatWithoutItsAppFails() {
        // Erin signs in on the hall tab and creates her own room instead of entering Alice's.
        me = MeTab.signedIn("8000005", 10005L, com.jaldavia.home.R.id.home_ll_hall);
        server = me.server;
        me.main.findViewById(com.jaldavia.home.R.id.home_btn_creat_room).performClick();
        CreateRoomNewActivity create = me.next(CreateRoomNewActivity.class);
        RecyclerView tags = create.findViewById(com.jaldavia.home.R.id.room_rv_roometag);
        // The form counts as ready once the 交友房 label and three tag rows have loaded.
        assertTrue(Serving.await(() -> MeTab.texts(create).contains("交友房") && tags.getChildCount() == 3));
        ((EditText) create.findViewById(com.jaldavia.home.R.id.room_et_title)).setText("Erin的小屋");
        // Ticking WeChat before creating makes the new room try to share itself once it is shown.
        click(create.findViewById(com.jaldavia.home.R.id.room_iv_weixin));
        click(create.findViewById(com.jaldavia.home.R.id.room_rl_create));
        me.next(RoomActivity.class);
        assertTrue(Serving.await(() -> ShadowToast.showedToast("分享失败，请稍后再试")));
        // Her room is looked up by owner and her membership is awaited, so the room still opens
        // despite the failed share.
        assertTrue(Serving.await(() -> server.roomMembers(server.roomOf(10005L).getLongValue("roomId")).contains(10005L)));
        assertTrue(server.roomShares().isEmpty());
    }

    private void hall() {
        me = MeTab.hall();
        server = me.server;
    }

    private static ShareDialog openShare(RoomActivity room) {
        click(room.findViewById(com.jaldavia.room.R.id.room_iv_share));
        return Serving.dialog(room, ShareDialog.class, null);
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
