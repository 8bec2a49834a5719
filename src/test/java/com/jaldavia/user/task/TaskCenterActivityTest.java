/*
 * Opens the task centre from the Me tab and checks that it has two tabs. The first page, a
 * TaskCenterFragment, is shown at first. Clicking the exchange tab in the indicator moves the
 * ViewPager to page 1 with a resumed ExchangeToolFragment. tab finds the clickable view in the
 * indicator that carries the wanted title.
 */
package com.jaldavia.user.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.jaldavia.user.R;
import com.jaldavia.user.task.center.TaskCenterFragment;
import com.jaldavia.user.task.tool.ExchangeToolFragment;
import com.pelmebex.voicelive.MeTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskCenterActivityTest {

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
    public void theTaskCentreOffersTasksAndExchangeTabs() {
        // The Me tab's id here comes from com.jaldavia.home.R, while the task ids come from the
        // imported com.jaldavia.user.R.
        TaskCenterActivity centre = me.click(me.main, com.jaldavia.home.R.id.home_me_rl_task, TaskCenterActivity.class);
        assertTrue(MeTab.texts(centre).containsAll(java.util.Arrays.asList("任务中心", "兑换道具")));
        ViewPager pager = centre.findViewById(R.id.user_vp_task_pager);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(centre.getSupportFragmentManager().getFragments().get(0) instanceof TaskCenterFragment);

        tab(centre.findViewById(R.id.user_mi_task_indicator), "兑换道具").performClick();
        // Running the main looper's queued work lets the tab click move the pager before its
        // current item is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(centre.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ExchangeToolFragment && f.isResumed()));
    }

    /**
     * Depth-first from the children of view: returns the first clickable descendant whose texts
     * include title, testing each child before its own descendants. The root itself is never
     * tested, and null comes back when nothing matches.
     */
    private static View tab(View view, String title) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child.hasOnClickListeners() && MeTab.texts(child).contains(title)) return child;
                View found = tab(child, title);
                if (found != null) return found;
            }
        }
        return null;
    }
}
