/*
 * Drives the me tab's running-events list under Robolectric. It opens the list from the me main
 * screen, waits until the adapter holds three rows and all are laid out, and checks the image
 * source of each event row. It then clicks rows and checks where each one leads: the header row
 * starts the web view activity with a url extra, and the later row leads into a room, confirmed
 * when the server lists uid 10001 among room 50001's members.
 */
package com.jaldavia.mobile.ui.me.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.room.RoomActivity;
import com.pelmebex.voicelive.ImageTags;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowActivitiesActivityTest {

    private MeTab me;

    @After
    public void tearDown() throws Exception {
        // Closing in tearDown runs after every test, including one whose assertions failed.
        me.close();
    }

    @Test
    public void theRunningEventsAreListedAndOpenTheirPageOrRoom() {
        me = MeTab.open();
        ShowActivitiesActivity events = me.click(me.main, R.id.home_me_rl_active, ShowActivitiesActivity.class);
        RecyclerView list = events.findViewById(R.id.recycler_view);
        // The two events of type 1, the first as the header and a title row after it.
        assertTrue(Serving.await(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3));
        assertEquals("https://pic.example/act/1.png", ImageTags.model(row(list, 0).findViewById(R.id.iv_activity)));
        assertEquals("https://pic.example/act/2.png", ImageTags.model(row(list, 2).findViewById(R.id.iv_activity)));

        // The header row opens a page instead of a room, so its intent is read from the shadow's
        // started-activity queue.
        row(list, 0).performClick();
        Intent web = shadowOf(events).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://web.example/weekstar.html", web.getStringExtra("url"));

        row(list, 2).performClick();
        // Idling the main looper runs the navigation the click posted, so me.next can find the
        // room activity.
        shadowOf(Looper.getMainLooper()).idle();
        me.next(RoomActivity.class);
        // Joining the room happens asynchronously on the server, so membership is awaited instead
        // of asserted at once.
        assertTrue(Serving.await(() -> me.server.roomMembers(50001L).contains(10001L)));
    }

    private static android.view.View row(RecyclerView list, int position) {
        // The position must already be laid out, or findViewHolderForAdapterPosition returns no
        // holder; the awaits above ensure this for positions 0 and 2.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
