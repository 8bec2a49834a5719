/*
 * Checks the gold history page under a Shanghai default time zone. Today's sign-in and an item
 * exchange must be listed, and picking another day in the date dialog must show the empty view
 * instead of the list. setUp sets the zone before opening the Me tab and the task centre; tearDown
 * closes and then restores the saved zone. picker finds the shown dialog with exactly three
 * NumberPickers, which pickers and collect gather from its view tree.
 */
package com.jaldavia.user.task.center.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.task.ITaskCtrl;
import com.jaldavia.user.R;
import com.jaldavia.user.task.TaskCenterActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailActivityTest {

    /**
     * Captured when the test object is built, before setUp changes the default, so tearDown can
     * put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private MeTab me;
    private TaskCenterActivity centre;

    @Before
    public void setUp() {
        // The phone is in China, where the server counts its days.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        me = MeTab.open();
        centre = me.click(me.main, com.jaldavia.home.R.id.home_me_rl_task, TaskCenterActivity.class);
    }

    @After
    public void tearDown() {
        me.close();
        // Restored after close so other tests in the same JVM keep their usual default zone.
        TimeZone.setDefault(zone);
    }

    @Test
    public void theGoldHistoryListsTodaysSignInAndExchangeAndNothingOnAnotherDay() {
        ITaskCtrl tasks = CoreManager.getCore(IUserService.class).getMgr().getTaskCtrl();
        // Day-1 sign-in adds 5 and 25 more are added, making 30. Waiting for mcoin to reach 0
        // shows the exchange spent all of it, which matches the -30 entry expected below.
        tasks.sign(101);
        assertTrue(Serving.await(() -> me.server.signedInToday(10001L)));
        me.server.addMcoin(10001L, 25);
        tasks.exchangeItem(201, 1);
        assertTrue(Serving.await(() -> me.server.user(10001L).getIntValue("mcoin") == 0));

        TaskDetailActivity detail = me.click(centre, R.id.user_tv_task_gold_detailed, TaskDetailActivity.class);
        View list = detail.findViewById(R.id.user_rv_detail_recycler);
        assertTrue(Serving.await(() -> MeTab.texts(list).contains("-30 铜锣烧")));
        assertTrue(MeTab.texts(list).containsAll(java.util.Arrays.asList("第1天- 5", "签到奖励", "小皇冠", "兑换3天")));

        detail.findViewById(R.id.ui_toolbar_iv_right).performClick();
        assertTrue(Serving.await(() -> picker() != null));
        Dialog picker = picker();
        // Index 2 is the day wheel, as the wheels come out in year, month, day order.
        NumberPicker day = pickers(picker).get(2);
        // Moves to a different day in the same month: 15 becomes 14, while 1 becomes 2 because
        // there is no day 0.
        day.setValue(day.getValue() == 1 ? 2 : day.getValue() - 1);
        MeTab.tap(picker.getWindow().getDecorView(), "确定");
        TextView date = detail.userDate;
        assertTrue(Serving.await(() -> detail.findViewById(R.id.user_ll_detail_no_data).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, list.getVisibility());
        // The expected text is today's Shanghai date with its day replaced by the chosen one; on
        // the 15th, choosing 14 expects the same year and month with day 14.
        assertEquals(java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")).withDayOfMonth(day.getValue()).toString(), date.getText().toString());
    }

    /** The showing date picker (year, month, day wheels), or null. */
    private static Dialog picker() {
        // Checks every dialog ever shown but only returns one still showing; the three-wheel count
        // tells the date dialog from other dialogs.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && pickers(d).size() == 3) return d;
        return null;
    }

    private static List<NumberPicker> pickers(Dialog d) {
        List<NumberPicker> out = new ArrayList<>();
        collect(d.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<NumberPicker> out) {
        // The search stops at a NumberPicker and does not look inside it, so a wheel's own
        // children are never counted.
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }
}
