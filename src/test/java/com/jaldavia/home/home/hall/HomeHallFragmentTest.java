/*
 * Checks that the hall builds its tab strip from the server's room tags. The test waits until the
 * last tag appears and then checks the exact titles and their order. Tapping a tab title must move
 * the hall's ViewPager to the page at that tab's index.
 */
package com.jaldavia.home.home.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.jaldavia.home.R;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeHallFragmentTest {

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
    public void theHallHasATabPerTagOfTheOpenRooms() {
        View strip = tab.main.findViewById(R.id.home_mi_tab_indicator);
        assertTrue(Serving.await(() -> MeTab.texts(strip).contains("聊天")));
        // The strip's texts are compared in order, so a change in tag order or an extra tab fails
        // the test.
        assertEquals(Arrays.asList("关注", "热门", "交友", "聊天"), MeTab.texts(strip));

        MeTab.withText(strip, "聊天").performClick();
        // "聊天" is the fourth title, so its page index is 3.
        assertEquals(3, ((ViewPager) tab.main.findViewById(R.id.home_vp_hall_pager)).getCurrentItem());
    }
}
