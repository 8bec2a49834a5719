package com.jaldavia.home.home.hall.danmaku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jaldavia.home.R;
import com.jaldavia.home.square.HomeSquareActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HallDanmakuViewTest {

    private StandInServer server;
    private MeTab tab;

    @Before
    public void setUp() {
        server = Serving.start();
        Serving.signIn(server, "8000001", "abc123", 10001L);
    }

    @After
    public void tearDown() {
        if (tab != null) tab.close();
        server.stop();
    }

    @Test
    public void theLobbyStripOpensTheSquare() {
        tab = new MeTab(R.id.home_ll_hall);
        tab.main.findViewById(R.id.home_rl_hall_danmaku).performClick();
        Intent square = shadowOf(tab.main).getNextStartedActivity();
        assertEquals(HomeSquareActivity.class.getName(), square.getComponent().getClassName());
    }
}
