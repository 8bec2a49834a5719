/*
 * Checks the moment message screen. Bob likes and then comments on Alice's moment 2 through the
 * server. Alice takes back and gives again her like on Bob's moment 1 in the feed. The screen is
 * then opened through CommonConstant.gotoMessages. It should list Bob's two actions with the later
 * comment above the like, and nothing from Alice's own like. Tapping the comment row opens the
 * detail of moment 2.
 */
package com.jaldavia.home.moment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaldavia.home.moment.detail.MomentDetailActivity;
import com.jaldavia.mobile.CommonConstant;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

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
    public void listsWhatOthersDidToMyMomentsAndOpensTheMoment() throws Exception {
        String bob = "uid=10002&ticket=" + me.server.signIn(10002).getString("ticket");
        Serving.post(me.server, "/dynamic/circle/praiseOrCancelDynamic", bob + "&dynamicId=2");
        Serving.post(me.server, "/dynamic/circle/reviewDynamics", bob + "&dynamicCircleid=2&commentContent=好可爱");
        // Alice's own like of Bob's moment is Bob's message, not hers.
        MeTab.card(me.main, "今晚九点歌房见").findViewById(com.jaldavia.home.R.id.tv_like).performClick();
        // Waits for the removed like to reach the server, so the next tap is a new like.
        assertTrue(Serving.await(() -> me.server.moment(1).getJSONArray("likers").isEmpty()));
        MeTab.card(me.main, "今晚九点歌房见").findViewById(com.jaldavia.home.R.id.tv_like).performClick();

        // Nothing in the app calls this starter (CommonConstant.gotoMessages, the only way to the screen).
        CommonConstant.gotoMessages(me.main);
        MessageActivity page = me.next(MessageActivity.class);
        assertTrue(Serving.await(() -> MeTab.texts(page).contains("点赞了你的动态")));
        List<String> texts = MeTab.texts(page);
        // The comment was made after the like, and it is expected higher in the list.
        assertEquals(texts.toString(), texts.indexOf("评论了你的动态") < texts.indexOf("点赞了你的动态"), true);
        // Bob's name appears on exactly his two rows; Alice's like on his moment adds none here.
        assertEquals(2, texts.stream().filter("Bob"::equals).count());

        MeTab.tap(page.getWindow().getDecorView(), "评论了你的动态");
        // The detail opens for moment 2, the one Bob commented on.
        assertEquals(2, me.next(MomentDetailActivity.class).getIntent().getIntExtra("moment_id", 0));
    }
}
