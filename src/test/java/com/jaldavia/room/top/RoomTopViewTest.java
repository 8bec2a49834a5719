/*
 * Exercises the room's top bar as uid 10001 sees it, both in Bob's password room and in its own
 * room. The tests cover following the owner, the owner's card, and the more menu's report or
 * manager entry. Where a tap should change server state, that state is read back: the following
 * list on the user record and the stored reports. Clicks idle the main looper so dialogs are up
 * before Serving.dialog looks for them.
 */
package com.jaldavia.room.top;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jaldavia.mobile.ui.common.widget.dialog.CommonPopupDialog;
import com.jaldavia.room.R;
import com.jaldavia.room.RoomActivity;
import com.jaldavia.room.top.more.RoomMoreDialog;
import com.jaldavia.user.info.UserInfoDialog;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoomTopViewTest {

    private MeTab me;
    private StandInServer server;

    @Before
    public void setUp() {
        me = MeTab.hall();
        server = me.server;
    }

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void theOwnerIsFollowedAndUnfollowedFromTheTopBar() {
        // Bob's room is entered with the password 1234.
        RoomActivity room = me.room("Bob的密室", "1234");
        View follow = room.findViewById(R.id.room_iv_master_attention);
        // The follow state the room asked for on entry comes first; a tap before it would be undone by it.
        assertTrue(Serving.answered(server));
        assertEquals(View.VISIBLE, follow.getVisibility());
        // The first tap follows and the second unfollows; each is checked on the server's user
        // record for 10001, and the first also shows the 已关注 toast.
        click(follow);
        assertTrue(Serving.await(() -> follows(10001L, 10002L)));
        assertTrue(Serving.await(() -> ShadowToast.showedToast("已关注")));
        click(follow);
        assertTrue(Serving.await(() -> !follows(10001L, 10002L)));
    }

    @Test
    public void inOnesOwnRoomTheTopBarOffersNoFollow() {
        RoomActivity room = me.room("Alice的歌房");
        // The title appears only after entry, so the follow button is checked once the room has
        // loaded; for the owner it is GONE.
        assertTrue(Serving.await(() -> "Alice的歌房".equals(((TextView) room.findViewById(R.id.room_tv_title)).getText().toString())));
        assertTrue(Serving.await(() -> room.findViewById(R.id.room_iv_master_attention).getVisibility() == View.GONE));
    }

    @Test
    public void theOwnersAvatarOpensTheOwnersCard() {
        RoomActivity room = me.room("Bob的密室", "1234");
        click(room.findViewById(R.id.room_fl_master_bg));
        // The owner's card is the dialog that names Bob, with its right-hand action area visible.
        UserInfoDialog card = Serving.dialog(room, UserInfoDialog.class, "Bob");
        assertEquals(View.VISIBLE, card.findViewById(com.jaldavia.user.R.id.user_ll_dialog_right).getVisibility());
    }

    /** C28: the more menu's report item, a reason picked; the server keeps the report on Bob's room. */
    @Test
    public void aRoomIsReportedFromTheMoreMenu() {
        RoomActivity room = me.room("Bob的密室", "1234");
        click(room.findViewById(R.id.room_iv_more));
        Dialog more = Serving.dialog(room, RoomMoreDialog.class, "举报房间");
        click(more.findViewById(R.id.room_rl_report));
        // Report reasons come in a popup, and 政治敏感 is tapped.
        Dialog reasons = Serving.dialog(room, CommonPopupDialog.class, "政治敏感");
        MeTab.tap(reasons.getWindow().getDecorView(), "政治敏感");
        // The success toast is checked right after the tap, while the report's arrival at the
        // server is awaited.
        assertTrue(ShadowToast.showedToast("举报成功，我们会尽快为您处理"));
        assertTrue(Serving.await(() -> server.userReports().size() == 1));
        JSONObject report = server.userReports().get(0);
        // The report records reporter 10001 against owner 10002, with type 2 and reportType 1.
        assertEquals(10001L, report.getLongValue("reportUid"));
        assertEquals(10002L, report.getLongValue("uid"));
        assertEquals(2, report.getIntValue("type"));
        assertEquals(1, report.getIntValue("reportType"));
    }

    /** The owner's more menu offers the room's managers instead of a report. */
    @Test
    public void theOwnersMoreMenuHasNoReport() {
        RoomActivity room = me.room("Alice的歌房");
        assertTrue(Serving.await(() -> "Alice的歌房".equals(((TextView) room.findViewById(R.id.room_tv_title)).getText().toString())));
        click(room.findViewById(R.id.room_iv_more));
        // For the owner, the more dialog is found by its 管理员 entry, and it holds no report entry.
        Dialog more = Serving.dialog(room, RoomMoreDialog.class, "管理员");
        assertFalse(MeTab.texts(more.getWindow().getDecorView()).contains("举报房间"));
    }

    private boolean follows(long uid, long target) {
        // A user with no following array follows no one.
        JSONArray following = server.user(uid).getJSONArray("following");
        return following != null && following.contains(target);
    }

    private static void click(View v) {
        // Runs the main looper after the click so its posted work is done.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
