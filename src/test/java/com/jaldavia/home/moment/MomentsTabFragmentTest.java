/*
 * Checks like toggling on Alice's own moment card in the moments tab against the server's list of
 * likers. The card starts with no likes and unselected. Each tap is checked on the server rather
 * than in the row.
 */
package com.jaldavia.home.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.jaldavia.home.R;
import com.jaldavia.mobile.moment.MomentView;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MomentsTabFragmentTest {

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
    public void likingAMomentCardTogglesTheServersLike() {
        // like() returns null until the card is listed, so this waits for the feed to load.
        assertTrue(Serving.await(() -> like() != null));
        assertEquals("0", like().getText().toString());
        assertFalse(like().isSelected());

        like().performClick();
        // 10001 is Alice, the signed-in user, so her tap adds her uid to moment 2's likers.
        assertTrue(Serving.await(() -> me.server.moment(2).getJSONArray("likers").contains(10001L)));

        like().performClick();
        assertTrue(Serving.await(() -> me.server.moment(2).getJSONArray("likers").isEmpty()));
    }

    /** The card's like count after the next frames (the list redraws a changed row in a frame). */
    private TextView like() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        MomentView card = MeTab.card(me.main, "新养了一只猫");
        // Null while the card is not yet on screen, so callers can poll for it.
        return card == null ? null : card.findViewById(R.id.tv_like);
    }
}
