package com.jaldavia.home.moment.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldavia.home.MainActivity;
import com.jaldavia.home.R;
import com.jaldavia.mobile.home.api.IHomeModuleSvr;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.moment.MomentView;
import com.jaldavia.home.moment.MomentsTabFragmentTest;
import com.alibaba.fastjson.JSONObject;
import com.jaldavia.service.impl.connect.ConnectManager;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class MomentDetailActivityTest {

    private StandInServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        server = Serving.start();
        Serving.signIn(server, "8000001", "abc123", 10001L);
        Application app = RuntimeEnvironment.getApplication();
        SC.get(IHomeModuleSvr.class).openHome(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
        main.findViewById(R.id.home_iv_moments).performClick();
        Serving.await(() -> MomentsTabFragmentTest.card(main.getWindow().getDecorView(), "今晚九点歌房见") != null);
    }

    @After
    public void tearDown() throws Exception {
        ConnectManager.getInstance().disconnect();
        if (!main.isDestroyed()) controller.pause().stop().destroy();
        server.stop();
        com.pelmebex.voicelive.ImageTags.reset();
    }

    @Test
    public void aCommentPostedOnAFeedCardsDetailIsStoredAndListed() {
        MomentsTabFragmentTest.card(main.getWindow().getDecorView(), "今晚九点歌房见").performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MomentDetailActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MomentDetailActivity> detail = Robolectric.buildActivity(MomentDetailActivity.class, next).setup();
        MomentDetailActivity page = detail.get();

        ((android.widget.EditText) page.findViewById(R.id.et_comment)).setText("我也来");
        page.findViewById(R.id.tv_comment_submit).performClick();
        assertTrue(Serving.await(() -> server.moment(1).getIntValue("comments") == 1));
        JSONObject comment = server.moment(1).getJSONArray("commentList").getJSONObject(0);
        assertEquals("我也来", comment.getString("content"));
        assertEquals(10001L, comment.getLongValue("fromUid"));
        assertTrue(Serving.await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return ((androidx.recyclerview.widget.RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 1;
        }));
        detail.pause().stop().destroy();
    }
}
