/*
 * Checks the home tab's activity list in Robolectric. Each test opens the main screen against a
 * StandInServer and taps the hall entry in setUp. It picks the "活动" entry on the top strip and
 * waits until the server's three entries are listed. Tapping one entry starts the web page
 * activity with that entry's url. Tapping another starts RoomActivity, and the server then lists
 * user 10001 as a member of room 50001. tearDown closes the MeTab, which ends the session.
 */
package com.jaldavia.home.home.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.home.R;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.room.RoomActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActiveFragmentTest {

    private StandInServer server;
    private MeTab me;

    @Before
    public void setUp() {
        me = MeTab.open();
        server = me.server;
        // Runs before every test, so each test starts from the same hall screen.
        MeTab.tap(me.main, R.id.home_ll_hall);
    }

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void theServersActivitiesAreListedAndOpenTheirPageOrRoom() {
        MeTab.tap(me.main.findViewById(R.id.home_mi_top_indicator), "活动");
        RecyclerView list = me.main.findViewById(R.id.home_rv_active_recycler);
        // The list fills from the server after the tab is shown, so the test polls for a known
        // title before it counts the rows.
        assertTrue(Serving.await(() -> MeTab.texts(list).contains("周星榜")));
        // The server offers three entries, so exactly three rows are expected.
        assertEquals(3, list.getAdapter().getItemCount());

        MeTab.tap(list, "周星榜");
        // The web entry starts its activity straight from the tap, so this intent is read at once
        // and is not awaited.
        Intent web = shadowOf(me.main).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://web.example/weekstar.html", web.getStringExtra("url"));

        // Position 2 is the last of the three rows. Scrolling binds its view, so the tap by text
        // can find it.
        list.scrollToPosition(2);
        assertTrue(Serving.await(() -> MeTab.texts(list).contains("Alice的歌房")));
        MeTab.tap(list, "Alice的歌房");
        // Opening a room starts its activity only after a server round trip, so the intent is
        // awaited before it is read.
        assertTrue(Serving.await(() -> shadowOf(me.main).peekNextStartedActivity() != null));
        Intent room = shadowOf(me.main).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        // Membership is checked on the server, which proves the app really entered the room and
        // did not only start the screen.
        assertTrue(Serving.await(() -> server.roomMembers(50001L).contains(10001L)));
    }
}
