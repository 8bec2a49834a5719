/*
 * Checks the hall's follow page, which is the "关注" tab. The first test follows a room visit: an
 * entered room becomes a footprint on the server, shows after a pull, opens again from its row,
 * and is cleared by the delete button. The second test follows a recommended room and checks that,
 * after a pull, it is listed among the followed rooms and opens with its room uid. The shown
 * helper scrolls the list to its last row before it checks visibility. The footprints helper reads
 * user 10001's footprints from the server as long ids. The attention helper finds the page's
 * fragment.
 */
package com.jaldavia.home.home.hall.attention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.jaldavia.home.R;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.room.RoomActivity;
import com.jaldavia.service.api.room.session.RoomTicket;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class HomeAttentionFragmentTest {

    private StandInServer server;
    private MeTab tab;

    @Before
    public void setUp() {
        tab = MeTab.hall();
        server = tab.server;
    }

    @After
    public void tearDown() {
        tab.close();
    }

    @Test
    public void aRoomEnteredIsAFootprintUntilTheFootprintsAreCleared() {
        View strip = tab.main.findViewById(R.id.home_mi_tab_indicator);
        // The tab strip comes from the server, so the test waits until the "关注" title exists
        // before tapping it.
        assertTrue(Serving.await(() -> MeTab.withText(strip, "关注") != null));
        MeTab.withText(strip, "关注").performClick();
        // The fragment is looked up only after the tab tap, so that the page and its view exist.
        RecyclerView list = attention().getView().findViewById(R.id.home_rv_attention_recycler);
        // No rooms followed and none entered yet: the rooms of others are recommended, no footprint.
        assertTrue(Serving.await(() -> MeTab.texts(list).contains("Bob的密室")));
        assertTrue(Serving.await(() -> shown(list, R.id.home_ll_foot_empty)));
        assertTrue(Serving.await(() -> !shown(list, R.id.home_rl_foot_tittle)));

        // Opens the room with room uid 10001. The server keeps it as room 50001, as the next check
        // shows.
        CommonConstant.intoRoom(tab.main, 10001L);
        assertTrue(Serving.await(() -> server.roomMembers(50001L).contains(10001L)));
        assertTrue(Serving.await(() -> footprints().contains(50001L)));
        // The follow page does not reload by itself after a room visit, so a pull on the hall's
        // refresh layout is needed to show the footprint.
        MeTab.pull(tab.main.findViewById(R.id.home_srl_hall_refresh));
        assertTrue(Serving.await(() -> shown(list, R.id.home_rv_attention_foot_list)
                && MeTab.texts(list.findViewById(R.id.home_rv_attention_foot_list)).contains("Alice的歌房")));
        assertTrue(shown(list, R.id.home_rl_foot_tittle));
        // A second later the footprint opens its room again.
        assertTrue(Serving.await(() -> shadowOf(tab.main).getNextStartedActivity() != null));
        // Moves the clock past the room screen's guard against a second opening too soon after the
        // first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        RecyclerView feet = list.findViewById(R.id.home_rv_attention_foot_list);
        feet.getChildAt(0).findViewById(R.id.home_btn_recommend_attention).performClick();
        assertTrue(Serving.await(() -> shadowOf(tab.main).peekNextStartedActivity() != null));
        // The footprint opens its room with a RoomTicket whose room uid is 10001, the room entered
        // above.
        assertEquals(10001L, ((RoomTicket) shadowOf(tab.main).getNextStartedActivity().getSerializableExtra("roomTicket")).getRoomUid());

        // The delete control clears the footprints on the server, and then the empty footprint
        // view shows again.
        list.findViewById(R.id.home_iv_foot_delete).performClick();
        assertTrue(Serving.await(() -> footprints().isEmpty()));
        assertTrue(Serving.await(() -> shown(list, R.id.home_ll_foot_empty)));
    }

    @Test
    public void aRecommendedRoomFollowedIsListedAmongTheFollowedAndOpens() {
        View strip = tab.main.findViewById(R.id.home_mi_tab_indicator);
        assertTrue(Serving.await(() -> MeTab.withText(strip, "关注") != null));
        MeTab.withText(strip, "关注").performClick();
        RecyclerView list = attention().getView().findViewById(R.id.home_rv_attention_recycler);
        // The recommend list is a nested RecyclerView that can appear only after the page loads,
        // so both its presence and its content are awaited.
        assertTrue(Serving.await(() -> list.findViewById(R.id.home_rv_attention_recommend_list) != null
                && MeTab.texts(list.findViewById(R.id.home_rv_attention_recommend_list)).contains("Bob的密室")));
        RecyclerView recommended = list.findViewById(R.id.home_rv_attention_recommend_list);
        recommended.getChildAt(0).findViewById(R.id.home_btn_recommend_attention).performClick();
        // "following" is null until user 10001 first follows someone, so it is null-checked before
        // contains.
        assertTrue(Serving.await(() -> server.user(10001L).getJSONArray("following") != null
                && server.user(10001L).getJSONArray("following").contains(10002L)));

        // The followed list is built only when the page loads, so a pull is needed to show the new
        // follow.
        MeTab.pull(tab.main.findViewById(R.id.home_srl_hall_refresh));
        assertTrue(Serving.await(() -> list.findViewById(R.id.home_item_follow_hall) != null
                && MeTab.texts(list.findViewById(R.id.home_item_follow_hall)).contains("Bob的密室")));
        RecyclerView followed = list.findViewById(R.id.home_item_follow_hall);
        followed.getChildAt(0).findViewById(R.id.rl_recommend_follow_item).performClick();
        assertTrue(Serving.await(() -> shadowOf(tab.main).peekNextStartedActivity() != null));
        Intent room = shadowOf(tab.main).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        // The followed room opens with room uid 10002, which is the uid that was followed above.
        assertEquals(10002L, ((RoomTicket) room.getSerializableExtra("roomTicket")).getRoomUid());
    }

    /** Whether the view id shows in the list's last row (the footprints), scrolled to. */
    private static boolean shown(RecyclerView list, int id) {
        // The footprint row is the adapter's last position. It exists only once scrolled to and
        // laid out, so the test scrolls and then idles the main looper.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View v = list.findViewById(id);
        // Returns false both when the view is missing and when it is GONE or INVISIBLE.
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    /**
     * JSON numbers may come back as Integer, and contains(50001L) compares with equals. Each id is
     * therefore converted to Long. A missing array gives an empty list.
     */
    private JSONArray footprints() {
        JSONArray prints = server.user(10001L).getJSONArray("footprints");
        JSONArray ids = new JSONArray();
        if (prints != null) for (Object id : prints) ids.add(((Number) id).longValue());
        return ids;
    }

    /**
     * Searches only the activity's top-level fragment manager and fails the test with an
     * AssertionError when no follow page is found.
     */
    private HomeAttentionFragment attention() {
        for (Fragment f : tab.main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeAttentionFragment) return (HomeAttentionFragment) f;
        }
        throw new AssertionError("no attention page");
    }
}
