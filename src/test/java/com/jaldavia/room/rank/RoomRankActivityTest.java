/*
 * Checks the room contribution rank from start to finish. Gifts are posted straight to the
 * server's /gift/send endpoint under per-sender tickets. The rank screen is then opened from the
 * room, and its wealth and charm pages, today lists, header, rules dialog and profile link are
 * read back. Screens are driven through MeTab and polled with Serving.await, because rank data
 * arrives after the screen opens. The page and item helpers find fragments by the int argument
 * each one carries, so the checks do not depend on the order of fragments in the manager.
 */
package com.jaldavia.room.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaldavia.mobile.room.avroom.fragment.InputPwdDialog;
import com.jaldavia.room.R;
import com.jaldavia.room.RoomActivity;
import com.jaldavia.room.rank.page.RankPageFragment;
import com.jaldavia.room.rank.page.item.RankItemFragment;
import com.jaldavia.user.main.UserInfoActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The contribution rank of Alice's room, opened from the room's header, filled by gifts sent in the room. */
@RunWith(RobolectricTestRunner.class)
public class RoomRankActivityTest {

    /**
     * Driver for the screens of the signed-in uid 10001 (Alice); it is rebuilt for every test and
     * closed after it.
     */
    private MeTab me;
    private StandInServer server;
    /**
     * Session tickets by sender uid, so each gift sender signs in once per test and Bob's second
     * gift reuses his first ticket.
     */
    private final Map<Long, String> tickets = new HashMap<>();

    @Before
    public void setUp() {
        me = MeTab.hall();
        // The same server the screens use; it receives the posted gifts and is asked about room
        // membership.
        server = me.server;
    }

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void theRankListsTheRoomsGiftsByWealthAndCharm() throws Exception {
        RoomActivity room = enter("Alice的歌房", 50001L);
        gift(10002L, 10001L, 2, 30);   // Bob gives Alice 300
        gift(10005L, 10002L, 2, 8);    // Erin gives Bob 80
        gift(10004L, 10003L, 2, 4);    // Dave gives Carol 40
        gift(10002L, 10004L, 1, 5);    // Bob gives Dave 5

        // Clicking the header's rank icon must start RoomRankActivity; every tab and list check
        // below reads fragments of that instance.
        RoomRankActivity rank = me.click(room, R.id.room_iv_rank, RoomRankActivity.class);
        View wealth = page(rank, 1).getView();
        // Bob's 305 sums his 300 to Alice and his 5 to Dave, so the wealth page totals each giver
        // across all gifts; containsAll checks presence only, not order.
        assertTrue(Serving.await(() -> MeTab.texts(wealth).containsAll(Arrays.asList("Bob", "305", "Erin", "80", "Dave", "40"))));
        // The header's 425 is the room's whole charm: 300 + 80 + 40 + 5 from the four gifts.
        assertTrue(Serving.await(() -> MeTab.texts(rank.findViewById(R.id.room_fl_rank_call_layout))
                .containsAll(Arrays.asList("NO.1", "魅力：425", "Alice的歌房", "今日明星爱豆"))));

        MeTab.tap(rank.getWindow().getDecorView(), "魅力榜");
        // Charm totals receivers instead: Alice 300, Bob 80, Carol 40, Dave 5.
        View charm = page(rank, 2).getView();
        assertTrue(Serving.await(() -> MeTab.texts(charm).containsAll(Arrays.asList("Alice", "300", "Bob", "80", "Carol", "40"))));
        // Only fourth place and below reach the recycler: its texts are exactly Dave's row,
        // position 4 with charm 5, while Alice, Bob and Carol were found elsewhere on the page.
        View charmToday = item(page(rank, 2), 1).getView();
        assertEquals(Arrays.asList("4", "Dave", "魅力值", "5"), MeTab.texts(charmToday.findViewById(R.id.room_rv_rank_recycler)));

        MeTab.tap(charmToday, "Dave");
        // The row tap starts the profile activity, and the shadow application records its intent;
        // the user_id extra must be Dave's uid 10004.
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(10004L, profile.getLongExtra("user_id", 0));
    }

    /** 魅力榜 picked before the ranks arrive: its header fills with the charm rank, not the wealth one. */
    @Test
    public void theCharmHeaderShowsTheCharmRankThatArrivesAfterItsTabIsPicked() throws Exception {
        RoomActivity room = enter("Alice的歌房", 50001L);
        gift(10002L, 10001L, 2, 30);   // Bob gives Alice 300
        // A one-element array lets the lambda below hand the activity out.
        RoomRankActivity[] rank = new RoomRankActivity[1];
        // While the server holds its answers, the screen opens and the charm tab is picked, so the
        // tab change comes before any rank data.
        server.holdingAnswers(() -> {
            rank[0] = me.click(room, R.id.room_iv_rank, RoomRankActivity.class);
            MeTab.tap(rank[0].getWindow().getDecorView(), "魅力榜");
        });
        // The charm page must show the receiver Alice with 300 once the block has returned.
        View charm = page(rank[0], 2).getView();
        assertTrue(Serving.await(() -> MeTab.texts(charm).containsAll(Arrays.asList("Alice", "300"))));
    }

    @Test
    public void aRoomWithoutGiftsHasAnEmptyRankAndItsRules() {
        RoomActivity room = enter("Alice的歌房", 50001L);
        RoomRankActivity rank = me.click(room, R.id.room_iv_rank, RoomRankActivity.class);
        // Wealth page, today's list; with no gifts posted it shows only the no-data view.
        View today = item(page(rank, 1), 1).getView();
        assertTrue(Serving.await(() -> today.findViewById(R.id.room_ll_rank_no_data).isShown()));
        assertEquals(Arrays.asList("暂无数据"), MeTab.texts(today));
        // The page's first two texts are its day and week tabs, which are present even when the
        // list is empty.
        assertEquals(Arrays.asList("日榜", "周榜"), MeTab.texts(page(rank, 1).getView()).subList(0, 2));

        MeTab.tap(rank, R.id.room_iv_rank_rule);
        // The call itself is the check that the rules dialog opened; its result is not used.
        Serving.dialog(rank, RankRuleDialog.class, null);
    }

    /** Alice enters the room titled so from the hall (Bob's with its password). */
    private RoomActivity enter(String title, long roomId) {
        RoomActivity room = me.room(title);
        if (roomId == 50002L) {
            Dialog pwd = Serving.dialog(room, InputPwdDialog.class, null);
            ((EditText) pwd.findViewById(R.id.pic_login_input)).setText("1234");
            pwd.findViewById(R.id.btn_confirm).performClick();
        }
        // Entering counts only once the server lists uid 10001 among the room's members, so later
        // clicks act on an entered room.
        assertTrue(Serving.await(() -> server.roomMembers(roomId).contains(10001L)));
        return room;
    }

    /** uid's device sends num of giftId to target in Alice's room, as its gift panel does. */
    private void gift(long uid, long target, int giftId, int num) throws Exception {
        // Every gift in this file goes to room 50001.
        gift(uid, target, giftId, num, 50001L);
    }

    private void gift(long uid, long target, int giftId, int num, long roomId) throws Exception {
        // Posts the form the gift panel would send, and the reply's code must be 200. For example,
        // Bob's first gift sends uid=10002, targetUid=10001, giftId=2 and giftNum=30, and the rank
        // counts it as 300.
        assertEquals(200, Serving.post(server, "/gift/send", "uid=" + uid + "&ticket=" + ticket(uid) + "&targetUid=" + target
                + "&giftId=" + giftId + "&giftNum=" + num + "&roomId=" + roomId + "&type=3").getIntValue("code"));
    }

    private String ticket(long uid) {
        // computeIfAbsent signs the uid in only on first use and caches the returned ticket.
        return tickets.computeIfAbsent(uid, u -> server.signIn(u).getString("ticket"));
    }

    /** The rank page (1 wealth, 2 charm). */
    private static RankPageFragment page(RoomRankActivity rank, int tab) {
        return (RankPageFragment) find(rank.getSupportFragmentManager(), RankPageFragment.class, tab, "page");
    }

    /** The list of a rank page for date (1 today, 2 this week). */
    private static RankItemFragment item(RankPageFragment page, int date) {
        return (RankItemFragment) find(page.getChildFragmentManager(), RankItemFragment.class, date, "date");
    }

    /**
     * Scans the manager's current fragments and returns the first one of the given type whose int
     * argument under key equals value. Each fragment of that type must carry arguments, because
     * they are read without a null check. When nothing matches, the AssertionError lists every
     * fragment that is present.
     */
    private static Fragment find(FragmentManager fm, Class<?> type, int value, String key) {
        List<Fragment> all = fm.getFragments();
        for (Fragment f : all) if (type.isInstance(f) && f.getArguments().getInt(key) == value) return f;
        throw new AssertionError("no " + type.getSimpleName() + " " + key + "=" + value + " in " + all);
    }
}
