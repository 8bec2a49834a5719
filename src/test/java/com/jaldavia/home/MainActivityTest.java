package com.jaldavia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.jaldavia.clcc.activity.LivenessActivity;
import com.jaldavia.core.service.SC;
import com.jaldavia.home.home.HomeFragment;
import com.jaldavia.home.me.HomeMeFragment;
import com.jaldavia.home.moment.MomentsFragment;
import com.jaldavia.home.square.talk.TalkSquareFragment;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.home.api.IHomeModuleSvr;
import com.jaldavia.mobile.ui.guide.InviteDialog;
import com.jaldavia.mobile.ui.home.FindNewVersionDialog;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.room.RoomActivity;
import com.jaldavia.user.login.LoginActivity;
import com.jaldavia.user.task.sign.UserTaskDialog;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;
import com.pelridor.xchat_core.user.VersionsCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StandInServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        server = Serving.start();
        Serving.signIn(server, "8000001", "abc123", 10001L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the main screen the way login does (the home module service). */
    private void openMain() {
        Application app = RuntimeEnvironment.getApplication();
        SC.get(IHomeModuleSvr.class).openHome(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
    }

    @Test
    public void mainScreenShowsEachTabWithTheServersData() {
        openMain();
        assertTrue(Serving.await(() -> texts(main).contains("Bob的密室")));
        assertShown(HomeFragment.class);
        System.out.println("HALL " + texts(main));

        main.findViewById(R.id.home_ll_find).performClick();
        Serving.await(() -> false);
        assertShown(TalkSquareFragment.class);
        System.out.println("FIND " + texts(main));
        main.findViewById(R.id.home_iv_moments).performClick();
        Serving.await(() -> false);
        assertShown(MomentsFragment.class);
        System.out.println("MOM " + texts(main));
        main.findViewById(R.id.home_rl_msg).performClick();
        assertShown(MsgTabFragment.class);
        main.findViewById(R.id.home_ll_me).performClick();
        Serving.await(() -> false);
        assertShown(HomeMeFragment.class);
        System.out.println("ME " + texts(main));
        assertEquals("Alice", ((TextView) main.findViewById(R.id.home_tv_me_nick)).getText().toString());
    }

    private void assertShown(Class<? extends Fragment> page) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.home_fl_main_content) shown = f;
        }
        assertNotNull(shown);
        assertEquals(page, shown.getClass());
    }

    private static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
