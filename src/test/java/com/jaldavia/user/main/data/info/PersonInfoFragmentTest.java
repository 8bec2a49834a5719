package com.jaldavia.user.main.data.info;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaldavia.home.R;
import com.jaldavia.mobile.moment.MomentView;
import com.jaldavia.user.main.UserInfoActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoFragmentTest {

    private MeTab me;

    @Before
    public void setUp() {
        me = MeTab.moments();
    }

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void theProfileOpenedFromACardListsThatUsersMomentsAndTheirLikes() {
        MeTab.card(me.main, "今晚九点歌房见").findViewById(R.id.iv_avatar).performClick();
        UserInfoActivity bob = me.next(UserInfoActivity.class);
        assertTrue(Serving.await(() -> MeTab.card(bob, "今晚九点歌房见") != null));
        assertNull(MeTab.card(bob, "新养了一只猫"));

        MomentView card = MeTab.card(bob, "今晚九点歌房见");
        card.findViewById(R.id.tv_like).performClick();
        assertTrue(Serving.await(() -> me.server.moment(1).getJSONArray("likers").isEmpty()));
    }
}
