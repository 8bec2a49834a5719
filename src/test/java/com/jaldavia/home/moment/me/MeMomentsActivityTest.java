/*
 * Opens "my moments" from the Me tab, using MeTab.open() rather than the moments tab. It checks
 * that Alice's moment is listed and Bob's is not.
 */
package com.jaldavia.home.moment.me;

import static org.junit.Assert.assertTrue;

import com.jaldavia.home.R;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeMomentsActivityTest {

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
    public void myMomentsFromTheMeTabListOnlyMine() {
        // Waits for Alice's name so the tab has loaded before its row is clicked.
        assertTrue(Serving.await(() -> MeTab.texts(me.main).contains("Alice")));
        MeMomentsActivity page = me.click(me.main, R.id.home_me_rl_moment, MeMomentsActivity.class);
        assertTrue(Serving.await(() -> MeTab.card(page, "新养了一只猫") != null));
        // Bob's seeded moment must be left out.
        assertTrue(MeTab.card(page, "今晚九点歌房见") == null);
    }
}
