/*
 * Checks the hall's tag pages, each one a HomePageFragment. The first test opens the "交友" tab and
 * checks that its page lists only the rooms of its tag, while page 0 holds the other room. Tapping
 * a row enters the room on the server and starts RoomActivity. The second test has uid 10005 open
 * a room over HTTP while the hall is showing. The room is absent from page 0 until a pull on the
 * hall's refresh layout brings it in. The page helper finds a page by its tab id.
 */
package com.jaldavia.home.home.hall.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.home.R;
import com.jaldavia.room.RoomActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {

    private StandInServer server;
    private MeTab tab;

    @Before
    public void setUp() {
        tab = MeTab.hall();
        server = tab.server;
    }

    @After
    public void tearDown() {
        tab.close();
    }

    @Test
    public void aTabListsTheRoomsOfItsTagAndOneIsEntered() {
        View strip = tab.main.findViewById(R.id.home_mi_tab_indicator);
        assertTrue(Serving.await(() -> MeTab.withText(strip, "交友") != null));
        MeTab.withText(strip, "交友").performClick();
        // "交友" is the page with tab id 1, while "热门" is tab id 0.
        HomePageFragment page = page(1);
        assertTrue(Serving.await(() -> MeTab.texts(page.getView()).contains("Alice的歌房")));
        // Each page shows only its own tag, so Bob's room is absent from page 1 but present on
        // page 0.
        assertFalse(MeTab.texts(page.getView()).contains("Bob的密室"));
        assertTrue(MeTab.texts(page(0).getView()).contains("Bob的密室"));

        RecyclerView list = page.getView().findViewById(R.id.home_rv_page_recycler);
        list.getChildAt(0).performClick();
        // The server's member list is awaited first; by then the room screen has been started and
        // its intent can be read.
        assertTrue(Serving.await(() -> server.roomMembers(50001L).contains(10001L)));
        Intent room = shadowOf(tab.main).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
    }

    @Test
    public void aRoomOpenedMeanwhileIsListedAfterAPull() throws Exception {
        // The tab strip and page 0 load asynchronously, so the test waits for both before it
        // changes anything on the server.
        assertTrue(Serving.await(() -> MeTab.withText(tab.main.findViewById(R.id.home_mi_tab_indicator), "热门") != null));
        assertTrue(Serving.await(() -> MeTab.texts(page(0).getView()).contains("Bob的密室")));

        // Erin opens a room on her own device.
        URL open = new URL(server.httpUrl() + "/room-center/room/openRoom?uid=10005&ticket=" + server.signIn(10005L).getString("ticket")
                + "&type=3&tagId=3&title=" + URLEncoder.encode("Erin的歌厅", "UTF-8"));
        try (InputStream in = open.openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":200"));
        }
        // The page keeps the list it loaded, so the new room must not appear before the pull.
        assertFalse(MeTab.texts(page(0).getView()).contains("Erin的歌厅"));
        MeTab.pull(tab.main.findViewById(R.id.home_srl_hall_refresh));
        // A room with tagId 3 is expected on page 0 once the pull reloads it.
        assertTrue(Serving.await(() -> MeTab.texts(page(0).getView()).contains("Erin的歌厅")));
    }

    /**
     * Matches a page by getTabId, not by its position in the fragment list. A missing page fails
     * the test with an AssertionError.
     */
    private HomePageFragment page(int tabId) {
        for (Fragment f : tab.main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment && ((HomePageFragment) f).getTabId() == tabId) return (HomePageFragment) f;
        }
        throw new AssertionError("no page of tab " + tabId);
    }
}
