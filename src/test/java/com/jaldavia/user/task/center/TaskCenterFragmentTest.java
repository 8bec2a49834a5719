/*
 * Checks that the task list shows the user's mcoin as held by the server, plus a seven-row week
 * whose first row is day 1 with its reward.
 */
package com.jaldavia.user.task.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.user.R;
import com.jaldavia.user.task.TaskCenterActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskCenterFragmentTest {

    private MeTab me;

    @Before
    public void setUp() {
        me = MeTab.open();
    }

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void theTaskListShowsTheWeeksRewardsAndTheServersMcoin() {
        // Added before the page opens, so the first balance it loads must show 40.
        me.server.addMcoin(10001L, 40);
        TaskCenterActivity centre = me.click(me.main, com.jaldavia.home.R.id.home_me_rl_task, TaskCenterActivity.class);
        TextView mcoin = centre.findViewById(R.id.user_tv_task_gold);
        assertTrue(Serving.await(() -> "40".equals(mcoin.getText().toString())));
        RecyclerView week = centre.findViewById(R.id.user_rv_task_center_recycler);
        assertEquals(7, week.getAdapter().getItemCount());
        // getChildAt(0) is the first row attached to the list, which is position 0 while the list
        // has not scrolled.
        assertTrue(MeTab.texts(week.getChildAt(0)).containsAll(java.util.Arrays.asList("第1天", "+5")));
    }
}
