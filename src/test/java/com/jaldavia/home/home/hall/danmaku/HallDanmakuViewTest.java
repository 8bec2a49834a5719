/*
 * Checks the hall's floating message strip and the headline area. In the first test, a SquareUser
 * with uid 10002 sends a lobby message on its own connection. The message must float in the hall
 * strip, and tapping the strip opens HomeSquareActivity. In the second test, the headline head
 * opens no profile at first. Uid 10002 then buys the headline over the server's HTTP API. A
 * freshly opened main screen shows the headline's content and nick, and its head opens that user's
 * profile.
 */
package com.jaldavia.home.home.hall.danmaku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jaldavia.home.MainActivity;
import com.jaldavia.home.R;
import com.jaldavia.home.square.HomeSquareActivity;
import com.jaldavia.user.main.UserInfoActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.SquareUser;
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
public class HallDanmakuViewTest {

    private StandInServer server;
    private MeTab tab;
    private SquareUser bob;

    @Before
    public void setUp() {
        tab = MeTab.hall();
        server = tab.server;
    }

    @After
    public void tearDown() throws Exception {
        // Only the first test creates bob, so the other test leaves it null and it is skipped
        // here.
        if (bob != null) bob.close();
        tab.close();
    }

    @Test
    public void aLobbyMessageFloatsAcrossTheHallWhoseStripOpensTheSquare() throws Exception {
        // Bob, on his own device, says something in the lobby square while Alice's hall is open.
        bob = SquareUser.join(server, 10002L);
        bob.says("有人一起唱歌吗");
        View strip = tab.main.findViewById(R.id.home_rl_hall_danmaku);
        assertTrue(Serving.await(() -> MeTab.texts(strip).contains("有人一起唱歌吗")));

        strip.performClick();
        Intent square = shadowOf(tab.main).getNextStartedActivity();
        assertEquals(HomeSquareActivity.class.getName(), square.getComponent().getClassName());
    }

    @Test
    public void theHeadlineShowsItsBuyerWhoseProfileTheHeadOpens() throws Exception {
        // No headline bought yet: the head opens nothing.
        tab.main.findViewById(R.id.home_view_head_bg).performClick();
        Intent none = shadowOf(tab.main).getNextStartedActivity();
        // Passes either when no activity was started or when one was started that is not the
        // profile screen.
        assertTrue(none == null || !UserInfoActivity.class.getName().equals(none.getComponent().getClassName()));

        // Bob buys the headline on his own device; a hall opened afterwards shows it.
        URL seize = new URL(server.httpUrl() + "/lobby/headline/seize?uid=10002&ticket=" + server.signIn(10002L).getString("ticket")
                + "&price=500&content=" + URLEncoder.encode("今晚十点开黑", "UTF-8"));
        try (InputStream in = seize.openStream()) {
            // Success is read from the JSON body's "code":200, not from the HTTP status.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":200"));
        }
        // A new main screen is needed; the already open hall loaded its headline before the
        // purchase and would still show none.
        MainActivity again = tab.openMain(R.id.home_ll_hall);
        TextView content = again.findViewById(R.id.home_tv_first_content);
        assertTrue(Serving.await(() -> "今晚十点开黑".equals(content.getText().toString())));
        assertEquals("Bob", ((TextView) again.findViewById(R.id.home_mtv_first_nick)).getText().toString());

        again.findViewById(R.id.home_view_head_bg).performClick();
        // The head starts the profile straight from the click, so the intent is read without
        // waiting.
        Intent profile = shadowOf(again).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        // The profile receives the buyer's uid in "user_id". The default of 0 makes a missing
        // extra fail the check.
        assertEquals(10002L, profile.getLongExtra("user_id", 0));
    }
}
