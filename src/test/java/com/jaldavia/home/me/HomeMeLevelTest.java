/*
 * Checks that gold spent on gifts raises the wealth level that the Me tab's level page is opened
 * with. Bob buys gold through a charge order that the test server marks paid, then sends two
 * gifts. The test then taps the level row until a started page's url carries level 3. The url's
 * tail gives the level, the gold spent so far and the total needed for the next level.
 */
package com.jaldavia.home.me;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.jaldavia.home.R;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class HomeMeLevelTest {

    private MeTab me;

    @After
    public void tearDown() {
        // The field is still null if signedIn threw, so there is nothing to close.
        if (me != null) me.close();
    }

    @Test
    public void goldSpentOnGiftsRaisesTheWealthLevelTheLevelPageShows() throws Exception {
        me = MeTab.signedIn("8000002", 10002L, R.id.home_ll_me);
        String bob = me.server.ticket(10002L);
        JSONObject order = Serving.post(me.server, "/charge/apply", "uid=10002&ticket=" + bob + "&chargeProdId=3&payChannel=wx");
        assertTrue(me.server.payOrder(order.getJSONObject("data").getJSONObject("object").getString("order_no")));
        // Level n is reached with 100*n*n gold spent: two cars (1040) pass level 3's 900.
        Serving.post(me.server, "/gift/send", "uid=10002&ticket=" + bob + "&targetUid=10001&giftId=3&giftNum=2");

        me.controller(me.main).pause().resume();
        String[] url = new String[1];
        assertTrue(Serving.await(() -> {
            // Each attempt moves the clock on a second before tapping again, so repeated taps are
            // spaced apart in time.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            MeTab.tap(me.main, R.id.home_me_rl_level);
            Intent page = shadowOf(me.main).getNextStartedActivity();
            // A tap that starts no activity keeps the url found by an earlier tap.
            url[0] = page == null ? url[0] : page.getStringExtra("url");
            return url[0] != null && url[0].contains("&level=3&");
        }));
        // 1040 gold spent passes level 3 (100*3*3 = 900), and level 4 needs 100*4*4 = 1600, which
        // is the total-level value.
        assertTrue(url[0], url[0].endsWith("&level=3&current-level=1040&total-level=1600"));
    }
}
