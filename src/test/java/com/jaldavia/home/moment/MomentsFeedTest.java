/*
 * Exercises the moments feed in the main activity against the test server. It covers the tab's
 * fixed parts, like toggling on Bob's seeded card, what the feed returns after Bob publishes, and
 * voice playback across two cards. Each test starts from MeTab.moments() and closes it afterwards.
 * Tests that publish first destroy the running main activity and open a new one on the moments
 * tab, so the feed is loaded again with the new moments.
 */
package com.jaldavia.home.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jaldavia.home.MainActivity;
import com.jaldavia.home.R;
import com.jaldavia.mobile.moment.AudioView;
import com.jaldavia.mobile.moment.MomentView;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MomentsFeedTest {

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
    public void theTabShowsItsBannerHotTopicsAndTabStrip() {
        // The hot topic comes with the server's data, so waiting for it makes sure the tab is
        // filled before the other texts are read.
        assertTrue(Serving.await(() -> MeTab.texts(me.main).contains("晒晒你的宠物")));
        List<String> texts = MeTab.texts(me.main);
        // The list of texts is the failure message, so a missing tab label shows what was on
        // screen instead.
        assertTrue(texts.toString(), texts.contains("推荐") && texts.contains("最新") && texts.contains("关注"));
        assertTrue(me.main.findViewById(R.id.banner).isShown());
    }

    @Test
    public void aLikeRedrawsTheCardsCountAndStateAtOnce() {
        // Alice liked Bob's seeded moment: the tap takes the like back, the next one gives it again.
        assertEquals("1", like().getText().toString());
        // The selected state marks the like as Alice's, which is why the first tap removes it.
        assertTrue(like().isSelected());

        like().performClick();
        // Count and selection must change together; this is polled because the row is redrawn only
        // in a later frame.
        assertTrue(Serving.await(() -> "0".contentEquals(like().getText()) && !like().isSelected()));
        // The server side agrees: moment 1 has no likers left.
        assertTrue(me.server.moment(1).getJSONArray("likers").isEmpty());

        like().performClick();
        assertTrue(Serving.await(() -> "1".contentEquals(like().getText()) && like().isSelected()));
    }

    @Test
    public void theFeedGivesBackTheAttachmentAndKeepsAPrivateMomentToItsAuthor() throws Exception {
        JSONObject bob = me.server.signIn(10002);
        String auth = "uid=10002&ticket=" + bob.getString("ticket");
        String voice = me.server.httpUrl() + "/files/bob-voice";
        // attachmentType 3 with attachmentOnTime 12 posts a voice moment with its clip length, and
        // seeType 1 is a visibility that lets Alice see it.
        assertEquals(200, Serving.post(me.server, "/dynamic/circle/releaseDynamics", auth
                + "&content=听我唱一段&attachmentType=3&attachmentOnTime=12&seeType=1&dynamicAttachment=" + voice).getIntValue("code"));
        assertEquals(200, Serving.post(me.server, "/dynamic/circle/releaseDynamics", auth
                + "&content=只给自己看&seeType=3").getIntValue("code"));
        // An empty moment is refused.
        assertEquals(1001, Serving.post(me.server, "/dynamic/circle/releaseDynamics", auth + "&content=&seeType=1").getIntValue("code"));

        // The old main activity is torn down so the next one fetches the feed again and includes
        // the new moments.
        me.controller(me.main).pause().stop().destroy();
        MainActivity main = me.openMain(R.id.home_iv_moments);
        assertTrue(Serving.await(() -> MeTab.card(main, "听我唱一段") != null));
        MomentView card = MeTab.card(main, "听我唱一段");
        // A visible audio view shows the attachment came back with the moment.
        assertEquals(View.VISIBLE, card.findViewById(R.id.audio).getVisibility());
        // Alice is the signed-in user, so Bob's seeType 3 moment must not be in her feed.
        assertNull(MeTab.card(main, "只给自己看"));
    }

    /** Two of Bob's voice moments, on a screen tall enough to show both cards. */
    @Test
    @Config(qualifiers = "w400dp-h900dp")
    public void aTapOnAnotherVoiceMomentStopsTheClipThatPlays() throws Exception {
        JSONObject bob = me.server.signIn(10002);
        String auth = "uid=10002&ticket=" + bob.getString("ticket");
        for (String content : new String[] {"第一段", "第二段"}) {
            // An empty temporary file stands in for each clip; it is deleted when the JVM exits.
            File clip = File.createTempFile("voice", ".aac");
            clip.deleteOnExit();
            // Robolectric's retriever reports only metadata registered for a path, so each clip is
            // given a 5000 ms duration here.
            ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
            // The attachment is the clip's local path, matching the 5-second attachmentOnTime.
            assertEquals(200, Serving.post(me.server, "/dynamic/circle/releaseDynamics", auth + "&content=" + content
                    + "&attachmentType=3&attachmentOnTime=5&seeType=1&dynamicAttachment=" + clip.getPath()).getIntValue("code"));
        }
        me.controller(me.main).pause().stop().destroy();
        MainActivity main = me.openMain(R.id.home_iv_moments);
        assertTrue(Serving.await(() -> MeTab.card(main, "第一段") != null && MeTab.card(main, "第二段") != null));

        AudioView first = MeTab.card(main, "第一段").findViewById(R.id.audio);
        first.performClick();
        // Runs the work the click posted, so the player has started before it is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The AudioView keeps its player in the private audioPlayer field, read here by
        // reflection.
        AudioPlayer clip = ReflectionHelpers.getField(first, "audioPlayer");
        assertTrue(clip.isPlaying());
        MeTab.card(main, "第二段").findViewById(R.id.audio).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Tapping the second card's clip must stop the first player.
        assertFalse(clip.isPlaying());
    }

    /** The like count of Bob's seeded card after the next frames (a changed row is redrawn in a frame). */
    private TextView like() {
        // Lets 50 ms of frames run so a changed row is redrawn; the card is looked up again on
        // each call because the list may rebind it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        MomentView card = MeTab.card(me.main, "今晚九点歌房见");
        return card.findViewById(R.id.tv_like);
    }
}
