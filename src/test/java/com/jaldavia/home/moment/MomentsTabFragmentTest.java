package com.jaldavia.home.moment;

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
public class MomentsTabFragmentTest {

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
    public void likingAMomentCardTogglesTheServersLike() {
        assertTrue(Serving.await(() -> like() != null));
        assertEquals("0", like().getText().toString());
        assertFalse(like().isSelected());

        like().performClick();
        assertTrue(Serving.await(() -> server.moment(2).getJSONArray("likers").contains(10001L)));

        like().performClick();
        assertTrue(Serving.await(() -> server.moment(2).getJSONArray("likers").isEmpty()));
    }

    /** The card's like count after the next frames (the list redraws a changed row in a frame). */
    private TextView like() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        MomentView card = card(main.getWindow().getDecorView(), "新养了一只猫");
        return card == null ? null : card.findViewById(R.id.tv_like);
    }

    public static MomentView card(View view, String content) {
        if (view instanceof MomentView && view.isShown()) {
            TextView text = view.findViewById(R.id.tv_content);
            if (text != null && content.equals(text.getText().toString())) return (MomentView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MomentView found = card(((ViewGroup) view).getChildAt(i), content);
                if (found != null) return found;
            }
        }
        return null;
    }
}
