/*
 * Checks the hall's head area: the top banner and the horizontal room strip below it. The first
 * test waits for two rooms in the strip. It then taps the banner and the strip's last slot, and
 * checks the web page and url each one starts. Tapping the strip's first slot must make the server
 * list user 10001 in room 50001. The second test binds one view holder first to a room and then to
 * the last slot. It checks that the title, the online avatars and the image left by the room are
 * cleared. The clickable helper finds the banner's tappable image.
 */
package com.jaldavia.home.home.hall.Head;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.home.R;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.pelmebex.voicelive.ImageTags;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HallHeadViewTest {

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
    public void theBannerOpensItsPageAndTheBusiestRoomsAreEntered() {
        RecyclerView rooms = tab.main.findViewById(R.id.home_rv_head_recycler);
        // The strip is loaded asynchronously, so the test waits for one room before it checks the
        // other, which comes in the same load.
        assertTrue(Serving.await(() -> MeTab.texts(rooms).contains("Alice的歌房")));
        assertTrue(MeTab.texts(rooms).contains("Bob的密室"));

        View banner = tab.main.findViewById(R.id.home_banner_top);
        // The banner's own view is not tapped; the first ImageView inside it that has a click
        // listener is tapped instead.
        clickable(banner).performClick();
        assertTrue(Serving.await(() -> shadowOf(tab.main).peekNextStartedActivity() != null));
        Intent web = shadowOf(tab.main).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The banner's page url comes from the server data and is passed to CommonWebViewActivity
        // in the "url" extra.
        assertEquals("https://web.example/newbie.html", web.getStringExtra("url"));

        // The strip ends with the slot that advertises the room showcase page.
        rooms.getChildAt(rooms.getAdapter().getItemCount() - 1).performClick();
        // The slot starts its page straight from the click, so no wait is needed before the intent
        // is read.
        Intent vain = shadowOf(tab.main).getNextStartedActivity();
        assertTrue(vain.getStringExtra("url").endsWith("/front/vain/index.html"));

        // Child 0 is the room bound at adapter position 0; entering it is shown by the server's
        // member list of room 50001.
        rooms.getChildAt(0).performClick();
        assertTrue(Serving.await(() -> server.roomMembers(50001L).contains(10001L)));
    }

    @Test
    public void aRecommendSlotClearsWhatAnEarlierRoomLeftInItsRow() {
        RecyclerView rooms = tab.main.findViewById(R.id.home_rv_head_recycler);
        assertTrue(Serving.await(() -> MeTab.texts(rooms).contains("Alice的歌房")));
        // One row shows a room, then is recycled for the slot at the strip's end.
        RecyclerView.Adapter adapter = rooms.getAdapter();
        // The holder is created with the view type of position 0, a room row, so the later bind
        // reuses a row that already holds room content.
        RecyclerView.ViewHolder row = adapter.createViewHolder(rooms, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        // Binding the last position into the same holder is the same as RecyclerView recycling a
        // room row for the end slot.
        adapter.bindViewHolder(row, adapter.getItemCount() - 1);

        // An empty title, no children in the online container, no drawable and no image model tag
        // together show that nothing from the room remains.
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.home_mtv_recommend_tittle)).getText().toString());
        assertEquals(0, ((ViewGroup) row.itemView.findViewById(R.id.home_ll_recommend_online)).getChildCount());
        ImageView head = row.itemView.findViewById(R.id.home_iv_recommend_head);
        assertNull(head.getDrawable());
        assertNull(ImageTags.model(head));
    }

    /**
     * Searches depth first, in child order. It returns the first view that is both an ImageView
     * and has a click listener. A clickable ViewGroup is never returned itself, only searched. It
     * returns null when no match exists anywhere below root.
     */
    private static View clickable(View root) {
        if (root.hasOnClickListeners() && root instanceof ImageView) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = clickable(((ViewGroup) root).getChildAt(i));
                if (v != null) return v;
            }
        }
        return null;
    }
}
