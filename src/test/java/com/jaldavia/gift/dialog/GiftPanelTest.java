/*
 * Exercises the gift panel end to end. Each test signs a user in and opens the panel, either in
 * Bob's password room through open or from the main screen through openFor. It then presses the
 * panel's buttons and reads the server's records for the sender and for Bob (10002) to see what
 * was charged and credited. The fields hold the session, room and panel that the helpers set and
 * the tests read, and tearDown closes the session each test opened. Most presses go through click,
 * which idles the main looper so posted UI work finishes. The combo test steps the looper one task
 * at a time with stepUntil, because a full idle could run the combo's countdown out.
 */
package com.jaldavia.gift.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jaldavia.core.service.SC;
import com.jaldavia.gift.R;
import com.jaldavia.mobile.gift.api.GiftOptions;
import com.jaldavia.mobile.gift.api.IGiftModuleSvr;
import com.jaldavia.mobile.ui.me.wallet.charge.ChargeAndWithDrawActivity;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.room.RoomActivity;
import com.jaldavia.service.api.gift.IGiftService;
import com.jaldavia.service.api.room.IRoomService;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The gift panel: its box (and rules) and backpack tabs in Bob's room, a typed count, the combo
 * re-send, a send the gold does not cover, and the panel as a moment card and a chat open it.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftPanelTest {

    private MeTab me;
    private RoomActivity room;
    private GiftDialog panel;

    @After
    public void tearDown() {
        // Every test sets me, either through open or through MeTab.open, so no null check is
        // needed here.
        me.close();
    }

    @Test
    public void openingABoxTakesItsPriceAndGivesTheOwnerAGiftOfItsPool() {
        open("8000001", 10001L);
        me.server.seedGiftBoxes(7);
        long charm = me.server.user(10002L).getLongValue("charm");
        // The box tab is opened only after the gift list has loaded, so the tab has its entries to
        // show.
        assertTrue(Serving.await(() -> !CoreManager.getCore(IGiftService.class).getGiftSession().getGiftList().isEmpty()));
        click(panel.findViewById(R.id.gift_rb_box_tab));
        assertTrue(MeTab.withText(panel.getWindow().getDecorView(), "幸运礼盒") != null);
        // Its play button opens the boxes' rules.
        click(panel.findViewById(R.id.gift_iv_dialog_play));
        Intent rules = shadowOf(room).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertTrue(rules.getStringExtra("url").endsWith("/front/giftRule/index.html"));

        click(panel.findViewById(R.id.gift_tv_send));
        // The sender starts at 1000 gold, so 950 means the box took 50.
        assertTrue(Serving.await(() -> me.server.user(10001L).getLongValue("gold") == 950));
        JSONObject got = me.server.user(10002L).getJSONObject("giftsReceived");
        assertEquals(1, got.size());
        // Exactly one gift comes out of the box, and its id is the only key in Bob's
        // giftsReceived.
        int giftId = Integer.parseInt(got.keySet().iterator().next());
        // Bob's expected charm gain is indexed by gift id: id 1 gives 1, id 2 gives 10 and id 3
        // gives 520; index 0 is unused.
        long[] charmOf = {0, 1, 10, 520};
        assertEquals(charm + charmOf[giftId], me.server.user(10002L).getLongValue("charm"));
    }

    @Test
    public void aCountTypedInTheCountPopupIsTheCountSent() {
        open("8000001", 10001L);
        click(panel.findViewById(R.id.gift_number_text));
        // The count popup's customize entry replaces the popup with an input popup, which is why
        // the latest popup is fetched again on the next line.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.number_tv_customize));
        View input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) input.findViewById(R.id.gift_et_gift_count)).setText("3");
        click(input.findViewById(R.id.gift_btn_count_config));

        click(panel.findViewById(R.id.gift_tv_send));
        // Three gifts at 1 gold each take 1000 down to 997, and Bob's charm goes from 80 to 83.
        assertTrue(Serving.await(() -> me.server.user(10001L).getLongValue("gold") == 997));
        assertEquals(83, me.server.user(10002L).getLongValue("charm"));
    }

    @Test
    public void theComboButtonSendsTheLastGiftAgain() {
        open("8000001", 10001L);
        // Unlike click, this does not idle the looper, which could run the combo's 5 s countdown
        // out before the combo button is checked.
        panel.findViewById(R.id.gift_tv_send).performClick();
        View combo = room.findViewById(R.id.room_fl_double);
        // The first send brings gold to 999 while the combo button is still visible; the combo's
        // re-send then makes 998 and charm 82.
        assertTrue(stepUntil(() -> me.server.user(10001L).getLongValue("gold") == 999 && combo.getVisibility() == View.VISIBLE));
        click(combo);
        assertTrue(Serving.await(() -> me.server.user(10001L).getLongValue("gold") == 998));
        assertEquals(82, me.server.user(10002L).getLongValue("charm"));
    }

    @Test
    public void aBackpackGiftIsTakenFromTheBackpackNotTheGold() {
        open("8000001", 10001L);
        // The pack tab is opened only after the backpack has loaded, so 玫瑰 can appear in it.
        assertTrue(Serving.await(() -> !CoreManager.getCore(IGiftService.class).getGiftSession().getPendingGifts().isEmpty()));
        click(panel.findViewById(R.id.gift_rb_pack_tab));
        assertTrue(MeTab.withText(panel.getWindow().getDecorView(), "玫瑰") != null);

        click(panel.findViewById(R.id.gift_tv_send));
        // The backpack entry under key "1" drops to 4 while gold stays at 1000, so the gift was
        // paid from the backpack.
        assertTrue(Serving.await(() -> me.server.user(10001L).getJSONObject("backpack").getIntValue("1") == 4));
        assertEquals(1000, me.server.user(10001L).getLongValue("gold"));
        assertEquals(81, me.server.user(10002L).getLongValue("charm"));
    }

    @Test
    public void aBackpackGiftUsedUpWhileAnotherIsPickedLeavesOnlyTheFirstOneSelected() {
        open("8000001", 10001L);
        // Holding the answers lets the backpack gain one 跑车 and two 棒棒糖 before the reopened panel
        // reads it.
        me.server.holdingAnswers(() -> me.server.user(10001L).getJSONObject("backpack").fluentPut("3", 1).fluentPut("2", 2));
        // The panel opened again reads the backpack of three gifts.
        panel.dismiss();
        click(room.findViewById(R.id.room_svga_send_gift));
        panel = Serving.dialog(room, GiftDialog.class, null);
        // Three pending gifts mean the reopened panel saw the updated backpack.
        assertTrue(Serving.await(() -> CoreManager.getCore(IGiftService.class).getGiftSession().getPendingGifts().size() == 3));
        click(panel.findViewById(R.id.gift_rb_pack_tab));
        MeTab.tap(panel.getWindow().getDecorView(), "跑车");
        // The last 跑车 is sent; 棒棒糖 is picked before the answer comes.
        me.server.holdingAnswers(() -> {
            // Both presses happen while the answer is held, so 棒棒糖 is picked before the server
            // confirms that the last 跑车 is gone.
            click(panel.findViewById(R.id.gift_tv_send));
            MeTab.tap(panel.getWindow().getDecorView(), "棒棒糖");
        });
        // The rows draw the selection of the panel's list: only the first gift is selected now.
        RecyclerView rows = panel.findViewById(R.id.gift_rv_view);
        // Two rows remain once the used-up 跑车 is dropped from the list.
        assertTrue(Serving.await(() -> ((GiftAdapter) rows.getAdapter()).getData().size() == 2));
        List<GiftInfo> shown = ((GiftAdapter) rows.getAdapter()).getData();
        assertEquals("棒棒糖", shown.get(1).getGiftName());
        // After the drop, only the first row is selected and the 棒棒糖 picked earlier is not.
        assertEquals(Arrays.asList(true, false), Arrays.asList(shown.get(0).isSelected(), shown.get(1).isSelected()));
    }

    @Test
    public void aGiftTheGoldDoesNotCoverLeadsToTheRecharge() {
        // This user has no gold, so the send cannot be paid.
        open("8000003", 10003L);
        click(panel.findViewById(R.id.gift_tv_send));
        AlertDialog prompt = Serving.dialog(room, AlertDialog.class, room.getString(com.jaldavia.home.R.string.home_main_recharge_tip));
        assertEquals(0, me.server.user(10003L).getLongValue("gold"));
        // Bob's charm stays at its starting 80, so nothing was credited.
        assertEquals(80, me.server.user(10002L).getLongValue("charm"));

        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // me.next expects the recharge screen to be the next activity started by the prompt's
        // positive button.
        me.next(ChargeAndWithDrawActivity.class);
    }

    @Test
    public void aGiftOnAMomentIsPaidAndToldToItsAuthorInAMessage() {
        me = MeTab.open();
        panel = openFor(2);
        click(panel.findViewById(R.id.gift_tv_send));
        assertTrue(Serving.await(() -> me.server.user(10001L).getLongValue("gold") == 999));
        assertEquals(81, me.server.user(10002L).getLongValue("charm"));
        // The toast and the new recent contact with 10002 show that the reward is also reported to
        // Bob in a chat message.
        assertTrue(Serving.await(() -> ShadowToast.showedToast("打赏成功,可在聊天界面查看")));
        assertTrue(Serving.await(() -> {
            for (RecentContact c : NIMClient.getService(MsgService.class).queryRecentContactsBlock()) {
                if (c.getContactId().equals("10002")) return true;
            }
            return false;
        }));
    }

    @Test
    public void aGiftInAChatFromTheBackpackTakesTheBackpacksCount() {
        me = MeTab.open();
        panel = openFor(1);
        assertTrue(Serving.await(() -> !CoreManager.getCore(IGiftService.class).getGiftSession().getPendingGifts().isEmpty()));
        click(panel.findViewById(R.id.gift_rb_pack_tab));
        click(panel.findViewById(R.id.gift_tv_send));
        // The backpack pays here too, as in the room: key "1" reaches 4, gold stays at 1000 and
        // Bob's charm rises by one.
        assertTrue(Serving.await(() -> me.server.user(10001L).getJSONObject("backpack").getIntValue("1") == 4));
        assertEquals(1000, me.server.user(10001L).getLongValue("gold"));
        assertEquals(81, me.server.user(10002L).getLongValue("charm"));
    }

    /** The panel for Bob opened the way a moment card (count 2) or a chat (count 1) opens it. */
    private GiftDialog openFor(int count) {
        GiftOptions options = new GiftOptions();
        options.setTargetUid(10002L);
        options.setCount(count);
        // The panel is opened through the gift module service on the main screen instead of from a
        // room, so no room or seat picks the receiver; the options carry Bob's uid.
        SC.get(IGiftModuleSvr.class).showGiftDialog(me.main, options);
        GiftDialog shown = Serving.dialog(me.main, GiftDialog.class, null);
        assertTrue(Serving.await(() -> MeTab.withText(shown.getWindow().getDecorView(), "玫瑰") != null));
        return shown;
    }

    /** The user in Bob's room (password 1234), its gift panel opened, the owner preselected. */
    private void open(String erbanNo, long uid) {
        me = MeTab.signedIn(erbanNo, uid, com.jaldavia.home.R.id.home_ll_hall);
        room = me.room("Bob的密室", "1234");
        // The panel is opened only once the room session knows Bob is the owner, since the owner
        // is who the panel preselects.
        assertTrue(Serving.await(() -> CoreManager.getCore(IRoomService.class).getRoomSession().getRoomOwner().getUid() == 10002L));
        click(room.findViewById(R.id.room_svga_send_gift));
        panel = Serving.dialog(room, GiftDialog.class, null);
        assertTrue(Serving.await(() -> MeTab.withText(panel.getWindow().getDecorView(), "玫瑰") != null));
    }

    /**
     * Runs the main looper's due tasks one at a time until done holds (waiting at most 20 s for
     * more). The gift's banner runs frames, each moving the test's clock on, so a whole idle()
     * can run the combo's 5 s countdown out before the test sees the combo.
     */
    private static boolean stepUntil(BooleanSupplier done) {
        // Counts only the sleeps taken while the looper is idle: 2000 waits of 10 ms give the 20 s
        // limit, and time spent running tasks is not counted.
        int waits = 0;
        while (!done.getAsBoolean()) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                // Running one task and then re-checking done lets the test see the combo button
                // before a later frame moves the clock past the countdown.
                shadowOf(Looper.getMainLooper()).runOneTask();
            } else if (waits++ < 2000) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // Restoring the interrupt flag keeps the interruption visible to the caller;
                    // returning false then fails its assertTrue.
                    Thread.currentThread().interrupt();
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    private static void click(View v) {
        v.performClick();
        // Idling runs everything the click posted to the main looper, so the next line sees its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
