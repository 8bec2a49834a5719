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
        tab = MeTab.hall();
        server = tab.server;
    }

    @After
    public void tearDown() {
        tab.close();
    }

    @Test
    public void theLobbyStripOpensTheSquare() {
        tab.main.findViewById(R.id.home_rl_hall_danmaku).performClick();
        Intent square = shadowOf(tab.main).getNextStartedActivity();
        assertEquals(HomeSquareActivity.class.getName(), square.getComponent().getClassName());
    }
}
