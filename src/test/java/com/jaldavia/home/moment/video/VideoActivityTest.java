/*
 * Robolectric test of a video moment: user 10002 posts one through the server's HTTP API, and the
 * main screen is rebuilt on the moments tab so its feed holds the new card. The card's video frame
 * must open VideoActivity with the posted URL and already playing; a tap on the mask pauses it.
 */
package com.jaldavia.home.moment.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
public class VideoActivityTest {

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
    public void aVideoCardPlaysItsVideoAndATapPausesIt() throws Exception {
        String bob = "uid=10002&ticket=" + me.server.signIn(10002).getString("ticket");
        String video = me.server.httpUrl() + "/files/bob-video";
        Serving.post(me.server, "/dynamic/circle/releaseDynamics", bob + "&content=看我跳舞&attachmentType=2&dynamicAttachment=" + video);
        // The main screen from setUp is destroyed in lifecycle order so the rebuilt one loads the
        // feed after the post.
        me.controller(me.main).pause().stop().destroy();
        MainActivity main = me.openMain(R.id.home_iv_moments);
        assertTrue(Serving.await(() -> MeTab.card(main, "看我跳舞") != null));

        View frame = MeTab.card(main, "看我跳舞").findViewById(R.id.fl_video);
        assertTrue(frame.isShown());
        frame.performClick();
        VideoActivity page = me.next(VideoActivity.class);
        assertEquals(video, page.getIntent().getStringExtra("url"));
        // A hidden play icon means playback began without a tap.
        assertEquals(View.GONE, page.findViewById(R.id.iv_play).getVisibility());

        MeTab.tap(page, R.id.video_mask);
        assertTrue(Serving.await(() -> page.findViewById(R.id.iv_play).getVisibility() == View.VISIBLE));
    }
}
