/*
 * Checks the glory tab on profile pages: Bob's gift wall and sending a gift from it, his car and
 * headwear sections, and my own achievement count. Gifts are set up before the page opens by
 * posting to the server as another signed-in user. Each count is read from its label once
 * Serving.await sees the label filled.
 */
package com.jaldavia.user.main.data.glory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.user.main.UserInfoActivity;
import com.jaldavia.user.medal.activity.MeMedalActivityTest;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GloryFragmentTest {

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
    public void bobsGiftWallCountsTheGiftsHeReceivedAndSendsTheSameOne() throws Exception {
        String erin = me.server.signIn(10005L).getString("ticket");
        // Erin (uid 10005) sends two of gift 1 to Bob, so his wall shows one kind with count x2.
        Serving.post(me.server, "/gift/send", "uid=10005&ticket=" + erin + "&targetUid=10002&giftId=1&giftNum=2");

        SC.get(IUserModuleSvr.class).openUserProfile(me.main, 10002L);
        UserInfoActivity bob = me.next(UserInfoActivity.class);
        TextView num = bob.findViewById(R.id.user_tv_gift_num);
        assertTrue(Serving.await(() -> num.getText().toString().startsWith("共收到 1/")));

        GiftWallListActivity wall = me.click(bob, R.id.user_ll_gift_wall, GiftWallListActivity.class);
        RecyclerView list = wall.findViewById(R.id.gift_rv);
        assertTrue(Serving.await(() -> list.getAdapter().getItemCount() == 1));
        // Row views are fetched through MeMedalActivityTest.row.
        View gift = MeMedalActivityTest.row(list, 0);
        assertEquals("x2", ((TextView) gift.findViewById(R.id.tv_gift_recive_count)).getText().toString());

        gift.performClick();
        // Tapping the row opens a GiftWallDialog for that gift, found by its text "玫瑰".
        Dialog send = Serving.dialog(wall, GiftWallDialog.class, "玫瑰");
        send.findViewById(R.id.btn_gift_send).performClick();
        // Sending from the dialog adds one more gift 1 to Bob's tally: 2 + 1 = 3.
        assertTrue(Serving.await(() -> me.server.user(10002L).getJSONObject("giftsReceived").getIntValue("1") == 3));
        // Alice's gold drops from 1000 to 999 for the single gift.
        assertEquals(999, me.server.user(10001L).getIntValue("gold"));
    }

    @Test
    public void bobsGloryShowsTheCarHeHoldsAndNoHeadwear() {
        SC.get(IUserModuleSvr.class).openUserProfile(me.main, 10002L);
        UserInfoActivity bob = me.next(UserInfoActivity.class);
        TextView cars = bob.findViewById(R.id.user_tv_car_num);
        // Bob holds one of two cars, and his car grid has one entry.
        assertTrue(Serving.await(() -> "共收到 1/2 种勋章".contentEquals(cars.getText())));
        assertEquals(1, ((GridView) bob.findViewById(R.id.user_gv_car)).getAdapter().getCount());
        // With no headwear, the no-headwear label is visible.
        assertEquals(View.VISIBLE, bob.findViewById(R.id.user_tv_head_no).getVisibility());
    }

    @Test
    public void myAchievementWallCountsTheMedalsIEarned() {
        UserInfoActivity page = me.click(me.main, R.id.home_view_me_info, UserInfoActivity.class);
        TextView num = page.findViewById(R.id.user_tv_achievement_num);
        assertTrue(Serving.await(() -> "共收到 1/2 种勋章".contentEquals(num.getText())));
    }
}
