/*
 * Checks giving a shop item to another user: uid 10001 follows 10002 through the server's follow
 * endpoint, taps give on a shop row, switches the give screen to its follows tab, picks 10002 and
 * confirms the purchase dialog. Results are read from the server: the giver's gold and the
 * recipient's knapsack entries, matched by kind and id through find. One test leaves out the
 * follow step to see the empty-follows toast. Each test starts in the shop with its first car row
 * loaded and closes MeTab afterwards.
 */
package com.jaldavia.gift.shop.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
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

/** Giving a shop item: from Alice's shop, the give button, a user she follows (K2). */
@RunWith(RobolectricTestRunner.class)
public class GiftShopGivenActivityTest {

    private MeTab me;
    private GiftShopActivity shop;

    @Before
    public void setUp() {
        me = MeTab.open();
        shop = me.click(me.main, com.jaldavia.home.R.id.home_iv_me_shop, GiftShopActivity.class);
        // The shop rows come from the server, so the car row is awaited before any test taps it.
        assertTrue(Serving.await(() -> MeTab.withText(root(shop), "小跑车") != null));
    }

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void aCarGivenToBobIsInHisKnapsackAndPaidByAlice() throws Exception {
        GiftShopGivenActivity given = give("小跑车");
        confirm(given, "确认购买“小跑车”并赠送给Bob？");
        assertTrue(Serving.await(() -> ShadowToast.showedToast("赠送成功")));
        // Giving charges the giver the same 300 as buying, from 1000 to 700.
        assertEquals(700, me.server.user(10001L).getLongValue("gold"));
        // Car id 1 is looked up in the recipient's knapsack; find returns null when there is no
        // such entry.
        JSONObject held = find(me.server.user(10002L).getJSONArray("knapsack"), "car", 1);
        assertNotNull(held);
        assertTrue("Bob's 20 days and 30 more", held.getLongValue("expireAt") > System.currentTimeMillis() + 49L * 24 * 3600 * 1000);
    }

    @Test
    public void aCarDearerThanAlicesGoldIsNotGiven() throws Exception {
        GiftShopGivenActivity given = give("南瓜车");
        confirm(given, "确认购买“南瓜车”并赠送给Bob？");
        assertTrue(Serving.await(() -> ShadowToast.showedToast("赠送失败")));
        // On failure the giver keeps all 1000 gold and the recipient gains no entry for car id 2.
        assertEquals(1000, me.server.user(10001L).getLongValue("gold"));
        assertEquals(null, find(me.server.user(10002L).getJSONArray("knapsack"), "car", 2));
    }

    @Test
    public void withNoOneFollowedTheFollowsTabSaysSo() {
        rowView(root(shop), "小跑车", R.id.iv_gift_car_give).performClick();
        // No follow was posted in this test, so the follows list has no one to show.
        me.next(GiftShopGivenActivity.class);
        assertTrue(Serving.await(() -> ShadowToast.showedToast("暂无关注")));
    }

    /** Alice follows Bob (as her app would have asked), taps give on the shop's row showing name and Bob's give in the follows tab. */
    private GiftShopGivenActivity give(String name) throws Exception {
        // Posting the follow on the server first gives the follows tab a row to pick; the ticket
        // is the one the server issued to 10001.
        Serving.post(me.server, "/fans/like", "uid=10001&ticket=" + me.server.ticket(10001L) + "&likedUid=10002&type=1");
        rowView(root(shop), name, R.id.iv_gift_car_give).performClick();
        GiftShopGivenActivity given = me.next(GiftShopGivenActivity.class);
        // The follows tab is chosen by its label; its rows load afterwards, hence the wait for the
        // recipient's row.
        MeTab.tap(root(given), "关注");
        assertTrue(Serving.await(() -> MeTab.withText(root(given), "Bob") != null));
        // The row's invite button brings up the confirm dialog that the caller answers.
        rowView(root(given), "Bob", R.id.bu_invite).performClick();
        return given;
    }

    private static JSONObject find(JSONArray knapsack, String kind, int id) {
        // A user with no knapsack array holds nothing, so null means not found.
        if (knapsack == null) return null;
        for (Object o : knapsack) {
            JSONObject held = (JSONObject) o;
            // Kind and numeric id must both match, so items of different kinds sharing an id stay
            // apart; the first match wins.
            if (kind.equals(held.getString("kind")) && held.getIntValue("id") == id) return held;
        }
        return null;
    }

    private static void confirm(Activity host, String question) {
        // Presses the positive button of the dialog showing the question, then idles the main
        // looper so the request's UI work runs before results are checked.
        AlertDialog dialog = Serving.dialog(host, AlertDialog.class, question);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view id in the list row that shows text. */
    private static View rowView(View root, String text, int id) {
        // Climbs from the view showing the text through its parents until one contains the wanted
        // id; a missing text or id ends in an exception.
        View row = MeTab.withText(root, text);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        return row.findViewById(id);
    }

    private static View root(Activity page) {
        return page.getWindow().getDecorView();
    }
}
