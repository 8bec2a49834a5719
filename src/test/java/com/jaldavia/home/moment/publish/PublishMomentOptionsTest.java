/*
 * Publishes moments with options set from the publish page and checks both the stored record and
 * the card in a reloaded feed. One test picks a topic in TopicActivity, the private scope in
 * PublishScopeActivity and a location. The other starts from the forward item of a card's menu.
 */
package com.jaldavia.home.moment.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jaldavia.home.MainActivity;
import com.jaldavia.home.R;
import com.jaldavia.home.moment.publish.scope.PublishScopeActivity;
import com.jaldavia.home.moment.topic.TopicActivity;
import com.jaldavia.home.moment.topic.TopicActivityTest;
import com.jaldavia.mobile.moment.MomentCardTest;
import com.jaldavia.mobile.moment.MomentView;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublishMomentOptionsTest {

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
    public void aMomentWithTopicScopeAndLocationKeepsThemAndIsShownToItsAuthor() {
        PublishMomentActivity page = me.click(me.main, R.id.fab_publish, PublishMomentActivity.class);

        TopicActivity topics = me.click(page, R.id.ll_publish_hot_topic, TopicActivity.class);
        assertTrue(Serving.await(() -> MeTab.withText(topics.getWindow().getDecorView(), "#晒晒你的宠物#") != null));
        // The topic is picked, then "确定" confirms it and returns to the publish page.
        TopicActivityTest.pick(topics, "#晒晒你的宠物#");
        MeTab.tap(topics.getWindow().getDecorView(), "确定");
        // The publish page shows the topic without its # marks.
        assertEquals("晒晒你的宠物", text(page, R.id.tv_publish_hot_topic));

        PublishScopeActivity scopes = me.click(page, R.id.ll_publish_scope, PublishScopeActivity.class);
        MeTab.tap(scopes.getWindow().getDecorView(), "私密");
        // The toolbar's right view confirms the chosen scope.
        scopes.findViewById(R.id.ui_toolbar_tv_right).performClick();
        assertEquals("私密", text(page, R.id.tv_publish_scope));

        MeTab.tap(page, R.id.ll_publish_location);
        // The location is filled in later, so this waits for "上海".
        assertTrue(Serving.await(() -> "上海".equals(text(page, R.id.tv_publish_location))));

        ((EditText) page.findViewById(R.id.et_moment_content)).setText("猫猫睡着了");
        page.findViewById(R.id.ui_toolbar_tv_right).performClick();
        assertTrue(Serving.await(page::isFinishing));
        JSONObject stored = me.server.moments().get(me.server.moments().size() - 1);
        // topicId 2 is the picked topic, and seeType 3 is the "私密" scope.
        assertEquals(2, stored.getIntValue("topicId"));
        assertEquals(3, stored.getIntValue("seeType"));
        assertEquals("上海", stored.getString("location"));

        me.controller(me.main).pause().stop().destroy();
        MainActivity main = me.openMain(R.id.home_iv_moments);
        // The private moment is still listed for Alice, its author.
        assertTrue(Serving.await(() -> MeTab.card(main, "猫猫睡着了") != null));
        MomentView card = MeTab.card(main, "猫猫睡着了");
        assertEquals("晒晒你的宠物", ((TextView) card.findViewById(R.id.tv_topic_tag)).getText().toString());
    }

    @Test
    public void aForwardFromACardsMenuIsPublishedWithTheForwardedMoment() throws Exception {
        // The forward item comes from the menu opened on Bob's seeded card.
        MomentCardTest.more(MeTab.card(me.main, "今晚九点歌房见")).findViewById(R.id.ll_forward).performClick();
        PublishMomentActivity page = me.next(PublishMomentActivity.class);
        // The forwarded moment's content is shown on the publish page.
        assertEquals("今晚九点歌房见", text(page, R.id.tv_forward_content));
        ((EditText) page.findViewById(R.id.et_moment_content)).setText("一起去");
        page.findViewById(R.id.ui_toolbar_tv_right).performClick();
        assertTrue(Serving.await(page::isFinishing));
        // forwardId 1 is Bob's seeded moment, the one forwarded.
        assertEquals(1, me.server.moments().get(me.server.moments().size() - 1).getIntValue("forwardId"));

        me.controller(me.main).pause().stop().destroy();
        MainActivity main = me.openMain(R.id.home_iv_moments);
        assertTrue(Serving.await(() -> MeTab.card(main, "一起去") != null));
        MomentView card = MeTab.card(main, "一起去");
        // The new card shows its forwarded-moment block.
        assertTrue(card.findViewById(R.id.ll_forward).isShown());
    }

    private static String text(android.app.Activity page, int id) {
        // Reads a TextView's text by id as a String for comparison.
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
