/*
 * Checks the ranking boards against three gift posts made before the screen opens. send posts each
 * gift as its sender. today returns a board's page whose dateType argument is 0 once its view
 * exists, because boards hold their pages as child fragments. From setup, wealth ranks Bob 30,
 * Alice 5 and Erin 2 by gold sent, and charm puts Alice (30 received) ahead of Bob. The gift board
 * names each gift's top sender, and a gift's own page ranks that gift's senders by count.
 */
package com.jaldavia.mobile.ui.rank.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.rank.gift.one.OneGiftActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RankingListActivityTest {

    private MeTab me;
    private RankingListActivity ranks;

    @Before
    public void setUp() throws Exception {
        me = MeTab.hall();
        // Today: Bob gives Alice 3 lollipops (10 gold, 10 charm each); Alice gives Bob 5 roses and Erin 2 (1 each).
        send(10002L, 10001L, 2, 3);
        send(10001L, 10002L, 1, 5);
        send(10005L, 10002L, 1, 2);
        // The home module's rank button is clicked only after all three gifts are on the server,
        // so the board's first load already includes them.
        me.main.findViewById(com.jaldavia.home.R.id.home_btn_rank).performClick();
        ranks = me.next(RankingListActivity.class);
    }

    @After
    public void tearDown() {
        me.close();
    }

    private void send(long from, long to, int giftId, int num) throws Exception {
        // 10001 uses the server's current ticket for her. Any other uid signs in to get one.
        String ticket = from == 10001L ? me.server.ticket(from) : me.server.signIn(from).getString("ticket");
        Serving.post(me.server, "/gift/send", "uid=" + from + "&ticket=" + ticket + "&targetUid=" + to + "&giftId=" + giftId + "&giftNum=" + num);
    }

    /** Today's page of the board on tab (0 wealth, 1 charm), once shown. */
    private View today(int tab) {
        Fragment board = ranks.getSupportFragmentManager().getFragments().get(tab);
        // A one-element array lets the lambda below store the view it finds.
        View[] page = new View[1];
        Serving.await(() -> {
            for (Fragment f : board.getChildFragmentManager().getFragments()) {
                // If several children match, the last one wins. Pages without a view yet are
                // skipped until a later poll.
                if (f.getArguments().getInt("dateType") == 0 && f.getView() != null) page[0] = f.getView();
            }
            return page[0] != null;
        });
        // The result of the wait is not checked, so a page that never shows returns null.
        return page[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theWealthAndCharmBoardsRankTodaysGiftsWithTheUsersOwnPlace() {
        View wealth = today(0);
        assertTrue(Serving.await(() -> "Bob".equals(text(wealth, R.id.nickname_first))));
        assertEquals("Alice", text(wealth, R.id.nickname_second));
        // The gap to the place ahead: 30 − 5 = 25.
        assertEquals("25", text(wealth, R.id.tv_distance_second));
        assertEquals("Erin", text(wealth, R.id.nickname_third));
        // The footer shows the signed-in user's own place, 2nd, and her 5 gold sent.
        assertTrue(Serving.await(() -> "2".equals(text(wealth, R.id.tv_my_ranking_index))));
        assertEquals("5", text(wealth, R.id.tv_my_num));

        MeTab.tap(ranks.getWindow().getDecorView(), "魅力榜");
        View charm = today(1);
        assertTrue(Serving.await(() -> "Alice".equals(text(charm, R.id.nickname_first))));
        assertEquals("Bob", text(charm, R.id.nickname_second));
        assertTrue(Serving.await(() -> "1".equals(text(charm, R.id.tv_my_ranking_index))));
        // Alice received 3 × 10 = 30 charm, which puts her first with 30 as her own total.
        assertEquals("30", text(charm, R.id.tv_my_num));
    }

    @Test
    public void theGiftBoardNamesEachGiftsTopSenderAndOpensTheGiftsSenders() {
        MeTab.tap(ranks.getWindow().getDecorView(), "礼物榜");
        // Fragment 2 is the gift board. Its view is read directly, without picking a date page.
        View gifts = ranks.getSupportFragmentManager().getFragments().get(2).getView();
        assertTrue(Serving.await(() -> "玫瑰之王".equals(text(gifts, R.id.tv_count_text_first))));
        assertEquals("Alice", text(gifts, R.id.nickname_first));
        // X5 is Alice's rose count, above Erin's 2.
        assertEquals("X5", text(gifts, R.id.tv_count_first));
        assertEquals("棒棒糖之王", text(gifts, R.id.tv_count_text_second));
        assertEquals("Bob", text(gifts, R.id.nickname_second));

        MeTab.tap(gifts, "玫瑰之王");
        OneGiftActivity roses = me.next(OneGiftActivity.class);
        assertTrue(Serving.await(() -> "Erin".equals(text(roses.getWindow().getDecorView(), R.id.nickname_second))));
        assertEquals("Alice", text(roses.getWindow().getDecorView(), R.id.nickname_first));
        // Erin is 5 − 2 = 3 roses behind Alice, and Alice's own place on this gift's board is 1st.
        assertEquals("距离前一名3", text(roses.getWindow().getDecorView(), R.id.tv_distance_text_second));
        assertEquals("排行榜第1名", text(roses.getWindow().getDecorView(), R.id.user_tv_rank_pos));
    }
}
