package com.jaldavia.gift.shop.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.jaldavia.gift.R;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The shop, opened from Alice's me tab: buying, the knapsack (wearing), expired items. */
@RunWith(RobolectricTestRunner.class)
public class GiftShopActivityTest {

    private MeTab me;
    private GiftShopActivity shop;

    @Before
    public void setUp() {
        me = MeTab.open();
        // click returns the GiftShopActivity reached by tapping the me tab's shop icon, and every
        // test starts from that page.
        shop = me.click(me.main, com.jaldavia.home.R.id.home_iv_me_shop, GiftShopActivity.class);
        // The list loads from the server, so the car row is awaited; await's false result after
        // its wait fails the setup here.
        assertTrue(Serving.await(() -> MeTab.withText(root(shop), "小跑车") != null));
    }

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void aBoughtCarIsInTheKnapsackAndWearingItIsWhatTheRoomsSee() {
        buy("小跑车", "是否购买座驾 \"小跑车\"");
        // The refused-purchase test finds 1000 gold untouched, so reaching 700 here means the car
        // cost 300.
        assertTrue(Serving.await(() -> me.server.user(10001L).getLongValue("gold") == 700));
        assertTrue(Serving.await(() -> ShadowToast.showedToast("购买成功")));

        GiftKnapsackAttiredActivity knapsack = me.click(shop, R.id.iv_gift_shop_knapsack, GiftKnapsackAttiredActivity.class);
        assertTrue(Serving.await(() -> MeTab.withText(root(knapsack), "小跑车") != null));
        // Equipping is checked on the server's user record, where the worn car's name and url
        // appear.
        rowView(root(knapsack), "小跑车", R.id.iv_gift_equip).performClick();
        assertTrue(Serving.await(() -> "小跑车".equals(me.server.user(10001L).getString("carName"))));
        assertEquals("https://pic.example/car/1.svga", me.server.user(10001L).getString("carUrl"));

        // Tapped again, it is taken off.
        rowView(root(knapsack), "小跑车", R.id.iv_gift_equip).performClick();
        assertTrue(Serving.await(() -> me.server.user(10001L).getString("carName") == null));
    }

    @Test
    public void aCarDearerThanTheGoldIsRefused() {
        buy("南瓜车", "是否购买座驾 \"南瓜车\"");
        assertTrue(Serving.await(() -> ShadowToast.showedToast("金币不足，请充值")));
        // A refused purchase must leave the gold at its starting 1000 and set no carId.
        assertEquals(1000, me.server.user(10001L).getLongValue("gold"));
        assertNull(me.server.user(10001L).get("carId"));
    }

    @Test
    public void anExpiredHeadwearIsOnlyOnTheExpiredListWhereItIsRenewed() {
        GiftKnapsackAttiredActivity knapsack = me.click(shop, R.id.iv_gift_shop_knapsack, GiftKnapsackAttiredActivity.class);
        GiftExpireActivity expired = me.click(knapsack, R.id.tv_gift_knspsack_expire, GiftExpireActivity.class);
        MeTab.tap(root(expired), "头饰");
        assertTrue(Serving.await(() -> MeTab.withText(root(expired), "猫耳") != null));
        // The knapsack page stays alive behind the expired list, so its rows can still be
        // searched; the expired headwear must not be among them.
        assertNull("not in the knapsack", MeTab.withText(root(knapsack), "猫耳"));

        rowView(root(expired), "猫耳", R.id.tv_car_price).performClick();
        confirm(expired, "确认续费 “猫耳 ？");
        // Renewal is charged from the same 1000 gold, leaving 900, so it costs 100.
        assertTrue(Serving.await(() -> me.server.user(10001L).getLongValue("gold") == 900));
        JSONObject held = (JSONObject) me.server.user(10001L).getJSONArray("knapsack").get(0);
        // The first knapsack entry is taken as the renewed headwear; its expiry is compared with
        // the test's own clock, and the 29-day bound leaves slack for time passing during the
        // test.
        assertTrue(held.getLongValue("expireAt") > System.currentTimeMillis() + 29L * 24 * 3600 * 1000);
    }

    /** Taps the buy button of the shop's row showing name and confirms the question. */
    private void buy(String name, String question) {
        rowView(root(shop), name, R.id.iv_gift_car_buy).performClick();
        confirm(shop, question);
    }

    private static void confirm(Activity host, String question) {
        // Serving.dialog finds the dialog of that type showing the question; pressing its positive
        // button sends the request, and idling the main looper lets the queued UI work run before
        // the caller checks results.
        AlertDialog dialog = Serving.dialog(host, AlertDialog.class, question);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view id in the list row that shows text. */
    private static View rowView(View root, String text, int id) {
        // Climbs from the view showing the text through its parents until one contains the wanted
        // id, which is the row holding both; a missing text or id ends in an exception rather than
        // null.
        View row = MeTab.withText(root, text);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        return row.findViewById(id);
    }

    private static View root(Activity page) {
        // The decor view spans the whole window, so searches from it reach every view of the page.
        return page.getWindow().getDecorView();
    }
}
