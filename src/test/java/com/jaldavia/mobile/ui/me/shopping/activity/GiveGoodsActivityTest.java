/*
 * Exercises giving a car from the old shop to a followed user. setUp makes uid 10001 follow 10002
 * through /fans/like. give() opens the shop, taps the car by its label, opens the give screen,
 * switches to the follows tab, climbs from the row showing the recipient's name to the ancestor
 * holding the send button, and confirms the dialog that names the car. One test checks the toast,
 * the giver's gold falling from 1000 to 700 and the car's expiry in the recipient's knapsack; the
 * other checks that a car dearer than the gold balance is refused and the gold stays at 1000.
 */
package com.jaldavia.mobile.ui.me.shopping.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.jaldavia.app.R;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The old shop's give screen: Alice gives the chosen car to Bob, whom she follows (K5). */
@RunWith(RobolectricTestRunner.class)
public class GiveGoodsActivityTest {

    private MeTab me;

    @Before
    public void setUp() throws Exception {
        me = MeTab.open();
        // Without this follow the recipient would not appear in the give screen's follows tab.
        Serving.post(me.server, "/fans/like", "uid=10001&ticket=" + me.server.ticket(10001L) + "&likedUid=10002&type=1");
    }

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void theChosenCarGivenToBobIsInHisKnapsack() {
        give("小跑车");
        assertTrue(Serving.await(() -> ShadowToast.showedToast("赠送成功")));
        // 1000 before and 700 after means this car cost 300 gold.
        assertEquals(700, me.server.user(10001L).getLongValue("gold"));
        long expireAt = 0;
        // The scan looks for car id 1; expireAt stays 0 if no such car is found, which fails the
        // next assertion.
        for (Object o : me.server.user(10002L).getJSONArray("knapsack")) {
            JSONObject held = (JSONObject) o;
            if ("car".equals(held.getString("kind")) && held.getIntValue("id") == 1) expireAt = held.getLongValue("expireAt");
        }
        // 49 days is 49 * 24 * 3600 * 1000 = 4,233,600,000 ms; the L on 49 keeps the product in
        // long, since it exceeds the int maximum. The 50 days named in the message leave one day
        // of slack.
        assertTrue("Bob's 20 days and 30 more", expireAt > System.currentTimeMillis() + 49L * 24 * 3600 * 1000);
    }

    @Test
    public void aCarDearerThanAlicesGoldIsRefused() {
        give("南瓜车");
        assertTrue(Serving.await(() -> ShadowToast.showedToast("金币不足，请充值")));
        // The refused gift leaves the gold at its starting 1000.
        assertEquals(1000, me.server.user(10001L).getLongValue("gold"));
    }

    /** In the old shop opened as the intimate-friends page opens it: the car, give, Bob in the follows tab, yes. */
    private void give(String car) {
        ShopActivity.start(me.main, 0);
        ShopActivity shop = me.next(ShopActivity.class);
        // The shop fills its goods asynchronously, so the car's label is awaited before it is
        // tapped.
        assertTrue(Serving.await(() -> MeTab.withText(root(shop), car) != null));
        MeTab.tap(root(shop), car);
        MeTab.tap(shop, R.id.give);
        GiveGoodsActivity give = me.next(GiveGoodsActivity.class);
        // The recipient is listed under the follows tab, which setUp's follow fills.
        MeTab.tap(root(give), "关注");
        assertTrue(Serving.await(() -> MeTab.withText(root(give), "Bob") != null));
        View row = MeTab.withText(root(give), "Bob");
        while (row.findViewById(R.id.btn_send) == null) row = (View) row.getParent();
        row.findViewById(R.id.btn_send).performClick();
        // The question is matched by its full message, with the car's name in quotes.
        AlertDialog question = Serving.dialog(give, AlertDialog.class, "确认赠送 “" + car + "” 给 Bob ？");
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static View root(Activity page) {
        // The decor view is the window's root, so text searches from it cover the whole screen.
        return page.getWindow().getDecorView();
    }
}
