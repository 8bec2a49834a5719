/*
 * Drives the growth-task screen end to end under Robolectric. setUp signs the default user in
 * through MeTab, follows the me tab to the task centre and then to the growth centre, and waits
 * until the task list has loaded. award() reads one row's award label by scrolling the
 * RecyclerView to that mission and looking up the row's view. The test claims a finished task and
 * checks that a repeated claim is refused without paying twice on the server. It then records a
 * gift on the server and checks that the list picks it up after the screen is resumed.
 */
package com.jaldavia.user.task.center.grow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.service.api.user.bean.TaskData;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.user.R;
import com.jaldavia.user.task.TaskCenterActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelridor.xchat_core.WebUrl;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GrowCenterActivityTest {

    private MeTab me;
    private GrowCenterActivity grow;
    private View list;

    @Before
    public void setUp() {
        me = MeTab.open();
        TaskCenterActivity centre = me.click(me.main, com.jaldavia.home.R.id.home_me_rl_task, TaskCenterActivity.class);
        grow = me.click(centre, R.id.user_rl_task_grow, GrowCenterActivity.class);
        list = grow.findViewById(R.id.user_rv_grow_new_recycler);
        // Waits on a known row rather than the adapter, because the list fills only after the
        // server's task answer arrives; until then award() returns null, so the await keeps
        // polling.
        assertTrue(Serving.await(() -> award("完善个人资料") != null));
    }

    @After
    public void tearDown() {
        me.close();
    }

    /** The award text shown on the task row titled title (scrolled to), or null. */
    private String award(String title) {
        RecyclerView rv = (RecyclerView) list;
        // Before an adapter is set the list is treated as empty, so award() returns null instead
        // of failing on a null adapter.
        List<?> rows = rv.getAdapter() == null ? java.util.Collections.emptyList() : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (!title.equals(((TaskData.CommonMissions) rows.get(i)).getMissionName())) continue;
            // Scrolling and then idling the main looper lets the RecyclerView lay the row out;
            // without that, findViewByPosition returns null for a row off screen and award()
            // reports null.
            rv.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = rv.getLayoutManager().findViewByPosition(i);
            return row == null ? null : ((TextView) row.findViewById(R.id.user_tv_grow_award)).getText().toString();
        }
        return null;
    }

    @Test
    public void aDoneTaskIsClaimedOnceAndTasksFollowWhatTheUserDid() throws Exception {
        // Alice's profile is filled in and her phone bound; she has not passed the real-name check nor sent a gift today.
        assertEquals("+10", award("绑定手机"));
        assertEquals("做任务", award("实名认证"));
        assertEquals("做任务", award("送出一个礼物"));
        assertEquals("+10", award("完善个人资料"));

        MeTab.tap(list, "完善个人资料");
        assertTrue(Serving.await(() -> "已完成".equals(award("完善个人资料"))));
        assertTrue(ShadowToast.showedToast("铜锣烧 +10"));
        assertEquals("10", ((TextView) grow.findViewById(R.id.user_tv_grow_gold)).getText().toString());
        // Repeats the claim directly through the task controller, so the refusal toast and the
        // server balance still at 10 show the reward is paid once.
        CoreManager.getCore(IUserService.class).getMgr().getTaskCtrl().requestTaskGold(1, 10);
        assertTrue(Serving.await(() -> ShadowToast.showedToast("奖励已领取")));
        assertEquals(10, me.server.user(10001L).getIntValue("mcoin"));

        Serving.post(me.server, "/gift/send", "uid=10001&ticket=" + CoreManager.getCore(IAuthCore.class).getTicket()
                + "&targetUid=10002&giftId=1&giftNum=1");
        // The gift goes straight to the server, so the screen sees it only once it reloads; the
        // pause and resume trigger that, and the await below waits for the reloaded row.
        me.controller(grow).pause().resume();
        assertTrue(Serving.await(() -> "+10".equals(award("送出一个礼物"))));

        assertEquals("做任务", award("实名认证"));
        MeTab.tap(list, "实名认证");
        // Tapping an unfinished real-name task opens the web screen on the verification URL
        // instead of claiming a reward.
        assertEquals(WebUrl.VERIFIED_REAL_SELF_NAME, me.next(CommonWebViewActivity.class).getIntent().getStringExtra("url"));
    }
}
