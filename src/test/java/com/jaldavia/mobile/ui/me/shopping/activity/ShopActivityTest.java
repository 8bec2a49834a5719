/*
 * Drives the shop screen under Robolectric against the test server that MeTab.open starts. Views
 * are tapped by their text, and after each purchase the test checks the server's record of user
 * 10001. setUp opens the shop from the main page and waits for its list, so every test starts with
 * the car row on screen. Each purchase takes the same path: tap an item, tap buy, confirm the
 * AlertDialog whose message names the price, then poll the server until the gold drops. The
 * knapsack tests move on to further screens through me.next, which returns the activity that the
 * previous tap started.
 */
package com.jaldavia.mobile.ui.me.shopping.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.jaldavia.app.R;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The old shop, opened as the intimate-friends page opens it, its bosom-friend gems, its knapsack and expired dress-ups (K5-K7). */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    /**
     * Made fresh in setUp and closed in tearDown, so neither the server state nor the open screens
     * carry over between tests.
     */
    private MeTab me;
    private ShopActivity shop;

    @Before
    public void setUp() {
        me = MeTab.open();
        ShopActivity.start(me.main, 0);
        // ShopActivity.start only launches the screen, so me.next is needed to get hold of the
        // started shop and reach its views.
        shop = me.next(ShopActivity.class);
        // The list fills in after the screen opens, and waiting for the car row keeps the taps in
        // each test from searching an empty list.
        assertTrue(Serving.await(() -> MeTab.withText(root(shop), "小跑车") != null));
    }

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void aCarChosenAndBoughtTakesItsPrice() {
        MeTab.tap(root(shop), "小跑车");
        MeTab.tap(shop, R.id.buy);
        // Serving.dialog finds the dialog by its exact message, so the price and the 30-day term
        // in this text must match what the shop prints.
        AlertDialog question = Serving.dialog(shop, AlertDialog.class, "确定花费300金币购买小跑车（30天）吗？");
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Starting from 1000 gold, the 300 price leaves 700. The balance is polled because it
        // changes only after the buy request comes back.
        assertTrue(Serving.await(() -> me.server.user(10001L).getLongValue("gold") == 700));
    }

    /** A bosom-friend gem is a gift: bought by its gift id and name, for its price, into the gift backpack. */
    @Test
    public void aBosomFriendGemBoughtGoesIntoTheGiftBackpack() {
        MeTab.tap(root(shop), "挚友宝石");
        // The gem tab's rows load after the tab is tapped, so the row is awaited before it is
        // tapped.
        assertTrue(Serving.await(() -> MeTab.withText(root(shop), "挚友水晶") != null));
        MeTab.tap(root(shop), "挚友水晶");
        MeTab.tap(shop, R.id.buy);
        AlertDialog question = Serving.dialog(shop, AlertDialog.class, "确定花费99金币购买挚友水晶吗？");
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 1000 minus the 99 price gives 901.
        assertTrue(Serving.await(() -> me.server.user(10001L).getLongValue("gold") == 901));
        // The backpack maps gift ids, as strings, to counts, and one of gift 9 was bought.
        assertTrue(me.server.user(10001L).getJSONObject("backpack").getIntValue("9") == 1);
    }

    @Test
    public void theKnapsackListsTheBackpackGiftsAndRenewsAnExpiredDressUp() {
        MeTab.tap(root(shop), "背包");
        MyKnapsackActivity knapsack = me.next(MyKnapsackActivity.class);
        MeTab.tap(knapsack, R.id.rl_filter);
        // The filter opens as a PopupWindow outside the activity's view tree, so its content is
        // read from the application's latest popup.
        View filters = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(MeTab.withText(filters, "入场特效") != null);
        MeTab.tap(root(knapsack), "礼物");
        assertTrue(Serving.await(() -> MeTab.withText(root(knapsack), "玫瑰") != null));

        knapsack.findViewById(R.id.tv_backpack_deprecated).performClick();
        DressUpDeprecatedActivity expired = me.next(DressUpDeprecatedActivity.class);
        assertTrue(Serving.await(() -> MeTab.withText(root(expired), "猫耳") != null));
        // The loop below climbs from the name's text view to the first ancestor that holds a renew
        // button. It assumes the name sits inside such a row.
        View row = MeTab.withText(root(expired), "猫耳");
        while (row.findViewById(R.id.tv_renew) == null) row = (View) row.getParent();
        row.findViewById(R.id.tv_renew).performClick();
        AlertDialog question = Serving.dialog(expired, AlertDialog.class, "确定花费100金币续费猫耳（30天）吗？");
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 1000 minus the 100 renewal fee leaves 900.
        assertTrue(Serving.await(() -> me.server.user(10001L).getLongValue("gold") == 900));
        assertTrue(Serving.await(() -> ShadowToast.showedToast("续费成功")));
    }

    /** A dress-up chosen in the knapsack, then a filter that shortens the list: the shorter list's dress-up is chosen. */
    @Test
    public void aKnapsackFilterThatShortensTheListLeavesItsDressUpsChoosable() throws Exception {
        // Sets up the account straight through the server: dress-up 1 is renewed and car 1 bought,
        // so both kinds are owned before the knapsack opens.
        String session = "uid=10001&ticket=" + me.server.ticket(10001L);
        Serving.post(me.server, "/headwear/renew", session + "&headwearId=1");
        Serving.post(me.server, "/car/buy", session + "&carId=1");
        MeTab.tap(root(shop), "背包");
        MyKnapsackActivity knapsack = me.next(MyKnapsackActivity.class);
        assertTrue(Serving.await(() -> MeTab.withText(root(knapsack), "小跑车") != null));
        MeTab.tap(root(knapsack), "小跑车");
        MeTab.tap(knapsack, R.id.rl_filter);
        MeTab.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "头像框");
        // The car row disappearing shows that the filter has shortened the list, and only then
        // does the next tap exercise the shorter list.
        assertTrue(Serving.await(() -> MeTab.withText(root(knapsack), "小跑车") == null));
        MeTab.tap(root(knapsack), "猫耳");
        // The bottom bar showing means the tap selected an item in the filtered list.
        assertTrue(knapsack.findViewById(R.id.fl_bottom).isShown());
    }

    /**
     * The decor view is the window's top view, so a text search from it covers the whole screen.
     */
    private static View root(Activity page) {
        return page.getWindow().getDecorView();
    }
}
