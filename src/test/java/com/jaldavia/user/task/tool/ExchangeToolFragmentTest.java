/*
 * Exercises the exchange page of the task centre. The test credits the default user with 40 on the
 * server, opens the task centre, moves its pager to page 1, and waits until the balance and both
 * items are shown. exchange() taps an item row and confirms in the TaskExchangeDialog it opens.
 * The first item costs 30, so the balance drops from 40 to 10 and item 201 is recorded. The second
 * item is refused for lack of balance and changes nothing on screen or on the server.
 */
package com.jaldavia.user.task.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.jaldavia.user.R;
import com.jaldavia.user.task.TaskCenterActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExchangeToolFragmentTest {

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
    public void mcoinBuyAnItemUntilTheyRunShort() {
        // Credits the server before the task centre opens, so the page's first balance fetch
        // already reads 40.
        me.server.addMcoin(10001L, 40);
        TaskCenterActivity centre = me.click(me.main, com.jaldavia.home.R.id.home_me_rl_task, TaskCenterActivity.class);
        ((ViewPager) centre.findViewById(R.id.user_vp_task_pager)).setCurrentItem(1);
        TextView mcoin = centre.findViewById(R.id.user_tv_exchange_gold);
        RecyclerView items = centre.findViewById(R.id.user_rv_exchange_recycler);
        // Both the balance and two laid-out rows must be present before texts() reads the rows and
        // exchange() looks up holders by position.
        assertTrue(Serving.await(() -> "40".equals(mcoin.getText().toString()) && items.getChildCount() == 2));
        assertTrue(MeTab.texts(items).containsAll(java.util.Arrays.asList("小皇冠", "铜锣烧*30", "3天", "小跑车", "铜锣烧*100")));

        exchange(centre, items, 0);
        assertTrue(Serving.await(() -> ShadowToast.showedToast("兑换成功") && "10".equals(mcoin.getText().toString())));
        JSONArray owned = me.server.user(10001L).getJSONArray("exchanged");
        assertEquals(201, owned.getJSONObject(0).getIntValue("itemId"));

        exchange(centre, items, 1);
        assertTrue(Serving.await(() -> ShadowToast.showedToast("铜锣烧不足")));
        assertEquals("10", mcoin.getText().toString());
        assertEquals(10, me.server.user(10001L).getIntValue("mcoin"));
    }

    private static void exchange(TaskCenterActivity centre, RecyclerView items, int position) {
        // findViewHolderForAdapterPosition returns a holder only for a row that is laid out; the
        // child-count wait in the test covers positions 0 and 1.
        items.findViewHolderForAdapterPosition(position).itemView.performClick();
        Serving.dialog(centre, TaskExchangeDialog.class, null).findViewById(R.id.user_btn_exchange_config).performClick();
    }
}
