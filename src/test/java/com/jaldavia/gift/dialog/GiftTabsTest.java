/*
 * Opens Alice's gift panel on a given tab with Bob seated, sends a gift, and checks the server's
 * gold, task-coin and charm records along with the dialogs or toasts the panel shows. open creates
 * the room and then calls openPanel. The dorayaki test calls the two steps separately so it can
 * credit Alice's task coins before the panel loads her balance. openPanel waits for the default
 * list's 玫瑰 before switching tabs.
 */
package com.jaldavia.gift.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jaldavia.gift.R;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.room.pk.PkRoom;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The gift panel's crystals and dorayaki tabs in Alice's room, Bob seated: a crystal is bought
 * with gold after asking, a dorayaki is paid with task coins.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftTabsTest {

    private PkRoom alice;
    private GiftDialog panel;

    @After
    public void tearDown() throws InterruptedException {
        // Every test creates alice through open or directly, so it is never null here.
        alice.close();
    }

    @Test
    public void aCrystalIsBoughtWithGoldForTheSeatedMemberAfterAsking() throws Exception {
        open(R.id.gift_rb_crystals_tab, "挚友水晶");
        // Its play button opens the intimate friends' rules.
        click(panel.findViewById(R.id.gift_iv_dialog_play));
        Intent rules = shadowOf(alice.room).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertTrue(rules.getStringExtra("url").endsWith("/front/zhiyou/index.html"));
        // the page is served: the server of the address the app names (its host is set at start-up)
        URL page = new URL(alice.server.httpUrl() + URI.create(rules.getStringExtra("url")).getPath());
        try (InputStream in = page.openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("挚友礼物"));
        }

        click(panel.findViewById(R.id.gift_tv_send));
        // The crystal is bought only after this confirmation dialog; pressing its positive button
        // triggers the purchase.
        AlertDialog ask = Serving.dialog(alice.room, AlertDialog.class, "是否购买挚友水晶并赠送给好友");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 1000 gold minus the crystal's 99 leaves 901, and Bob's charm gains the same 99.
        assertTrue(Serving.await(() -> alice.server.user(10001L).getLongValue("gold") == 901));
        assertEquals(80 + 99, alice.server.user(10002L).getLongValue("charm"));
    }

    @Test
    public void aDorayakiIsPaidWithTaskCoins() throws Exception {
        alice = new PkRoom("Alice的歌房");
        // The 100 task coins are credited before the panel opens, which is why this test creates
        // the room itself and calls openPanel instead of open.
        alice.server.addMcoin(10001L, 100);
        openPanel(R.id.gift_rb_dorayaki_tab, "棉花糖");
        TextView coins = panel.findViewById(R.id.gift_tv_gold);
        // The gold label on this tab shows the task-coin balance rather than gold.
        assertTrue(Serving.await(() -> "100".contentEquals(coins.getText())));

        click(panel.findViewById(R.id.gift_tv_send));
        assertTrue(Serving.await(() -> alice.server.user(10001L).getIntValue("mcoin") == 80));
        assertEquals(80 + 20, alice.server.user(10002L).getLongValue("charm"));
        assertEquals(1000, alice.server.user(10001L).getLongValue("gold"));
        // One dorayaki costs 20 task coins, taking 100 to 80; gold stays at 1000 and the label
        // updates to 80.
        assertTrue(Serving.await(() -> "80".contentEquals(coins.getText())));
    }

    @Test
    public void moreThanOneCrystalAtOnceIsRefused() throws Exception {
        open(R.id.gift_rb_crystals_tab, "挚友水晶");
        click(panel.findViewById(R.id.gift_number_text));
        // Picks a count of ten from the count popup, which is more than the one crystal allowed
        // per send.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.number_10));
        click(panel.findViewById(R.id.gift_tv_send));
        // The toast is checked right away, without await, so the panel refuses the send itself and
        // gold stays at 1000.
        assertTrue(ShadowToast.showedToast("宝石礼物每次只能赠送一个喔"));
        assertEquals(1000, alice.server.user(10001L).getLongValue("gold"));
    }

    @Test
    public void aDorayakiTheTaskCoinsDoNotCoverIsRefusedInTheServersWords() throws Exception {
        // No task coins are credited here, so the server refuses the dorayaki; the toast carries
        // the server's message and Bob's charm stays at 80.
        open(R.id.gift_rb_dorayaki_tab, "棉花糖");
        click(panel.findViewById(R.id.gift_tv_send));
        assertTrue(Serving.await(() -> ShadowToast.showedToast("铜锣烧不足")));
        assertEquals(80, alice.server.user(10002L).getLongValue("charm"));
    }

    private void open(int tab, String gift) throws Exception {
        alice = new PkRoom("Alice的歌房");
        openPanel(tab, gift);
    }

    /** Bob seated on Alice's first seat, her gift panel opened on tab, which lists gift. */
    private void openPanel(int tab, String gift) throws Exception {
        alice.bobEnters(10001L, 50001L, 0);
        click(alice.room.findViewById(R.id.room_svga_send_gift));
        panel = Serving.dialog(alice.room, GiftDialog.class, null);
        assertTrue(Serving.await(() -> MeTab.withText(panel.getWindow().getDecorView(), "玫瑰") != null));
        click(panel.findViewById(tab));
        // Checked without await, because the click above has already idled the looper and the
        // tab's list is drawn.
        assertTrue(MeTab.withText(panel.getWindow().getDecorView(), gift) != null);
    }

    private static void click(View v) {
        v.performClick();
        // Idles the main looper so everything the click posted runs before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
