/*
 * Tests the hall tab of the main screen for uid 10001: the recommend banner's pages lead to a web
 * page and to a room, and the create-room button enters the user's own room. Activities started by
 * each tap are read from the main screen's shadow, and room entry is confirmed on the server's
 * member list for room 50001.
 */
package com.jaldavia.home.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.jaldavia.home.R;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.ui.widget.Banner;
import com.jaldavia.room.RoomActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private MeTab tab;

    @Before
    public void setUp() {
        // Signs 10001 in and opens the main screen with the hall tab selected.
        tab = MeTab.signedIn("8000001", 10001L, R.id.home_ll_hall);
    }

    @After
    public void tearDown() {
        tab.close();
    }

    @Test
    public void theRecommendBannerLeadsToItsWebPageAndItsRoom() {
        Banner banner = tab.main.findViewById(R.id.home_banner_recommend);
        ViewPager pages = banner.getViewPager();
        // More than one page must be loaded, so both the web banner and the room banner can be
        // tapped.
        assertTrue(Serving.await(() -> banner.getVisibility() == View.VISIBLE && pages.getChildCount() > 1));

        // Each page is tapped; the joins to a room are spaced past the room module's double-tap guard.
        Map<String, Intent> opened = new HashMap<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            pages.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Drains every activity the tap started; keyed by class name, a later intent of the
            // same class replaces an earlier one.
            for (Intent next; (next = shadowOf(tab.main).getNextStartedActivity()) != null; ) {
                opened.put(next.getComponent().getClassName(), next);
            }
        }
        // The web banner passes its address as the url extra.
        assertEquals("https://web.example/newbie.html", opened.get(CommonWebViewActivity.class.getName()).getStringExtra("url"));
        assertTrue(opened.containsKey(RoomActivity.class.getName()));
        // Starting RoomActivity is not enough; the server must also list the user in room 50001.
        assertTrue(Serving.await(() -> tab.server.roomMembers(50001L).contains(10001L)));
    }

    @Test
    public void myRoomButtonEntersTheRoomIHave() {
        tab.main.findViewById(R.id.home_btn_creat_room).performClick();

        // The room start does not happen within the click, so it is awaited before being read.
        assertTrue(Serving.await(() -> shadowOf(tab.main).peekNextStartedActivity() != null));
        assertEquals(RoomActivity.class.getName(), shadowOf(tab.main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Serving.await(() -> tab.server.roomMembers(50001L).contains(10001L)));
    }
}
