/*
 * Robolectric tests of the topic screens on the moments fixture, which setUp opens afresh and
 * tearDown closes for each test. One walks from the main screen into the topic list, picks a
 * two-sided topic and votes red once, then checks that a blue vote is refused; the other checks
 * that a topic's detail lists only its own moments.
 */
package com.jaldavia.home.moment.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jaldavia.home.R;
import com.jaldavia.home.moment.topic.detail.TopicDetailActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest {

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
    public void aPkTopicFromTheListCountsOneSupportPerUser() {
        TopicActivity list = me.click(me.main, R.id.rl_topic_more, TopicActivity.class);
        // The list loads from the server, so the row is awaited first; pick would fail on a row
        // that is not there yet.
        assertTrue(Serving.await(() -> MeTab.withText(list.getWindow().getDecorView(), "#甜粽还是咸粽#") != null));
        pick(list, "#甜粽还是咸粽#");
        TopicDetailActivity detail = me.next(TopicDetailActivity.class);
        assertTrue(Serving.await(() -> MeTab.texts(detail).contains("甜粽党")));
        assertEquals("0", red(detail));

        MeTab.tap(detail, R.id.iv_topic_partake_red);
        assertTrue(Serving.await(() -> "1".equals(red(detail))));
        assertEquals(1, me.server.topicSide(3, 10001));
        assertTrue(detail.findViewById(R.id.iv_topic_partake_red).isSelected());

        MeTab.tap(detail, R.id.iv_topic_partake_blue);
        assertTrue(ShadowToast.showedToast("你已参与投票"));
        // The count stays 1, so the refused blue tap changed nothing on the server.
        assertEquals(1, me.server.topicSide(3, 10001));
    }

    @Test
    public void aTopicsDetailListsItsMoments() {
        MeTab.tap(me.main.getWindow().getDecorView(), "晒晒你的宠物");
        TopicDetailActivity detail = me.next(TopicDetailActivity.class);
        assertTrue(Serving.await(() -> MeTab.card(detail, "新养了一只猫") != null));
        assertTrue(MeTab.card(detail, "今晚九点歌房见") == null);
    }

    /** Taps the row of the topic titled tag in the list (the row's cover view takes the tap). */
    public static void pick(TopicActivity list, String tag) {
        // Finds the title, then climbs to the row, the ancestor whose parent is the RecyclerView,
        // so view_item is taken from that row; text outside any RecyclerView makes the climb pass
        // the window root and the cast fail.
        View row = MeTab.withText(list.getWindow().getDecorView(), tag);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.view_item).performClick();
        // Runs the posted main-looper work so the detail screen's start is recorded before the
        // caller's me.next.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String red(TopicDetailActivity detail) {
        View count = detail.findViewById(R.id.tv_red_count);
        return ((android.widget.TextView) count).getText().toString();
    }
}
