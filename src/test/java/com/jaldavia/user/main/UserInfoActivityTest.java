/*
 * Exercises UserInfoActivity in a MeTab session. It opens my own page from the Me tab and opens
 * Bob's page (uid 10002) through the user-module service. It checks names and display IDs, follow
 * and unfollow against the server's following list and fan count, reports on Bob's avatar and
 * album, and the find-him button while Bob is out of a room and in one. Helpers read a TextView's
 * text, read Alice's (uid 10001) following list with a missing list taken as empty, and pick the
 * report with a given "on" value.
 */
package com.jaldavia.user.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.pelmebex.voicelive.MeTab;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.SquareUser;
import com.jaldavia.room.RoomActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /**
     * Session holding the main screen and the server; it is opened in setUp and closed in
     * tearDown.
     */
    private MeTab me;

    @Before
    public void setUp() {
        me = MeTab.open();
    }

    @After
    public void tearDown() throws Exception {
        me.close();
    }

    @Test
    public void theMeTabsProfileEntryShowsMyPage() {
        UserInfoActivity page = me.click(me.main, R.id.home_view_me_info, UserInfoActivity.class);
        // The name fills in asynchronously, so it is awaited; the ID label is read only after
        // that.
        assertTrue(Serving.await(() -> "Alice".equals(text(page, R.id.user_tv_data_name))));
        assertEquals("ID:8000001", text(page, R.id.user_tv_id));
    }

    @Test
    public void followingBobFromHisPageChangesTheServersRelation() {
        SC.get(IUserModuleSvr.class).openUserProfile(me.main, 10002L);
        UserInfoActivity bob = me.next(UserInfoActivity.class);
        assertTrue(Serving.await(() -> "Bob".equals(text(bob, R.id.user_tv_data_name))));
        assertEquals("ID:8000002", text(bob, R.id.user_tv_id));

        bob.findViewById(R.id.user_iv_my_follow).performClick();
        assertTrue(Serving.await(() -> ShadowToast.showedToast("已关注")));
        assertTrue(following().contains(10002L));
        // Bob starts with 3 fans, so following raises the count to 4 and unfollowing brings it
        // back to 3.
        assertEquals(4, me.server.user(10002L).getIntValue("fansNum"));

        // The clock moves on a second so the second tap does not fall at the same instant as the
        // first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        bob.findViewById(R.id.user_iv_my_follow).performClick();
        assertTrue(Serving.await(() -> !following().contains(10002L)));
        assertEquals(3, me.server.user(10002L).getIntValue("fansNum"));
    }

    @Test
    public void reportingBobsAvatarAndAlbumIsStoredOnTheServer() {
        SC.get(IUserModuleSvr.class).openUserProfile(me.main, 10002L);
        UserInfoActivity bob = me.next(UserInfoActivity.class);
        assertTrue(Serving.await(() -> "Bob".equals(text(bob, R.id.user_tv_data_name))));
        // Each pass opens the more menu, picks the report entry and then the item, with the clock
        // moved a second beforehand, as between the follow taps.
        for (String item : new String[]{"举报头像", "举报相册"}) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            MeTab.tap(bob, R.id.user_tv_more_edit);
            MeTab.tap(Serving.dialog(bob, Dialog.class, "举报").getWindow().getDecorView(), "举报");
            MeTab.tap(Serving.dialog(bob, Dialog.class, item).getWindow().getDecorView(), item);
        }
        // The two passes send two requests, and the assert waits until both are stored.
        assertTrue(Serving.await(() -> me.server.userReports().size() == 2));
        // The two requests may reach the server in either order.
        assertEquals(me.server.user(10002L).getString("avatar"), reportOn("avatar").getString("url"));
        assertEquals(10002L, reportOn("album").getLongValue("uid"));
    }

    private JSONObject reportOn(String on) {
        // Returns the first stored report whose "on" field matches; if none matches, the test
        // fails with the field named.
        for (JSONObject report : me.server.userReports()) if (on.equals(report.getString("on"))) return report;
        throw new AssertionError("no report on " + on);
    }

    @Test
    public void findTaOnBobsPageOpensTheRoomHeIsIn() throws Exception {
        SC.get(IUserModuleSvr.class).openUserProfile(me.main, 10002L);
        UserInfoActivity page = me.next(UserInfoActivity.class);
        page.findViewById(R.id.user_ll_find_he).performClick();
        // While Bob is in no room, the button only shows the not-in-room toast.
        assertTrue(Serving.await(() -> ShadowToast.showedToast("Ta当前不在房间内")));

        SquareUser bob = SquareUser.join(me.server, 10002L);
        try {
            // After Bob enters with 10001 as the argument, the same button opens RoomActivity and
            // the server must list uid 10001 in room 50001.
            bob.enters(10001L);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            page.findViewById(R.id.user_ll_find_he).performClick();
            me.next(RoomActivity.class);
            assertTrue(Serving.await(() -> me.server.roomMembers(50001L).contains(10001L)));
        } finally {
            // Closing Bob in finally ends his session even when an assert fails.
            bob.close();
        }
    }

    private JSONArray following() {
        JSONArray list = me.server.user(10001L).getJSONArray("following");
        // When the record has no "following" array, null is turned into an empty one so contains
        // can be called.
        return list == null ? new JSONArray() : list;
    }

    private static String text(UserInfoActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
