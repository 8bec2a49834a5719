/*
 * Publishes a text moment from the feed's publish button. An empty publish stores nothing and
 * keeps the page open. A filled one stores the content under Alice's uid and closes the page. The
 * moment then shows in a newly opened feed.
 */
package com.jaldavia.home.moment.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.jaldavia.home.MainActivity;
import com.jaldavia.home.R;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublishMomentActivityTest {

    private MeTab me;

    @Before
    public void setUp() {
        me = MeTab.moments();
    }

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void aTextMomentFromThePublishButtonIsStoredAndShownInTheFeed() {
        PublishMomentActivity page = me.click(me.main, R.id.fab_publish, PublishMomentActivity.class);
        // The count before publishing; the new moment lands at this index.
        int stored = me.server.moments().size();
        // The "发布" text is the toolbar's right-hand view, the one clicked to publish.
        assertEquals(R.id.ui_toolbar_tv_right, MeTab.withText(page.getWindow().getDecorView(), "发布").getId());

        page.findViewById(R.id.ui_toolbar_tv_right).performClick();
        // The condition never holds, so this call only lets time pass for any request the empty
        // publish might send; its result is ignored.
        Serving.await(() -> false);
        assertEquals(stored, me.server.moments().size());
        assertFalse(page.isFinishing());

        ((EditText) page.findViewById(R.id.et_moment_content)).setText("周末一起唱歌");
        page.findViewById(R.id.ui_toolbar_tv_right).performClick();
        assertTrue(Serving.await(page::isFinishing));
        JSONObject moment = me.server.moments().get(stored);
        assertEquals("周末一起唱歌", moment.getString("content"));
        assertEquals(10001L, moment.getLongValue("uid"));

        // The main activity is torn down and reopened so the feed is fetched again with the new
        // moment.
        me.controller(me.main).pause().stop().destroy();
        MainActivity main = me.openMain(R.id.home_iv_moments);
        assertTrue(Serving.await(() -> MeTab.card(main, "周末一起唱歌") != null));
    }
}
