/*
 * Tests the intimate-friend section of profile pages and the flows behind it: forming and ending a
 * bond, a full slot grid, buying or giving slot cards, and raising a bond with crystals in a room.
 * Bonds are set up through static helpers that post to the server as signed-in users. ask sends
 * gift 9 to request a bond and asserts code 200; agree accepts a request and returns the response;
 * topUp applies for a charge and pays it on the server. The tests then drive the app as Alice (uid
 * 10001) and check gold, cards and friend lists on the server, with gold written as sums starting
 * from 1000.
 */
package com.jaldavia.user.main.data.intimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.gift.dialog.GiftDialog;
import com.jaldavia.intimate.IntimateDialog;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.room.RoomActivity;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.user.intimate.IntimateExpandDialog;
import com.jaldavia.user.main.UserInfoActivity;
import com.jaldavia.user.main.data.intimate.bosom.BosomFriendActivity;
import com.jaldavia.user.main.data.intimate.bosom.history.BosomHisFragment;
import com.jaldavia.user.main.data.intimate.zone.IntimateZoneActivity;
import com.jaldavia.user.medal.activity.MeMedalActivityTest;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.standin.StandInServer;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntimateFragmentTest {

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
    public void myFriendIsListedAndTheirZoneEndsTheBond() throws Exception {
        // Bob asks and Alice, using the session's ticket, accepts, which leaves one bond at
        // intimacy 99.
        ask(me.server, 10002L, me.server.signIn(10002L).getString("ticket"), 10001L);
        agree(me.server, 10001L, me.server.ticket(10001L), 10002L);

        UserInfoActivity page = me.click(me.main, R.id.home_view_me_info, UserInfoActivity.class);
        RecyclerView grid = page.findViewById(R.id.user_rv_intimate_friend);
        // The grid holds six items whether one friend is bonded or three.
        assertTrue(Serving.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 6));
        assertEquals("我的挚友", ((TextView) page.findViewById(R.id.user_tv_intimate_tittle)).getText().toString());
        View bob = MeMedalActivityTest.row(grid, 0);
        assertEquals("Bob", ((TextView) bob.findViewById(R.id.user_tv_intimate_name)).getText().toString());

        bob.performClick();
        BosomFriendActivity friends = me.next(BosomFriendActivity.class);
        ListView list = friends.findViewById(R.id.user_lv_bosom_list);
        assertTrue(Serving.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        // The adapter's row view is built and clicked directly, which opens the zone.
        list.getAdapter().getView(0, null, list).performClick();
        IntimateZoneActivity zone = me.next(IntimateZoneActivity.class);
        TextView he = zone.findViewById(R.id.user_iv_zone_name_he);
        assertTrue(Serving.await(() -> "Bob".contentEquals(he.getText())));
        // The bond starts at 99 of the 520 needed for the next level.
        assertEquals("亲密度：99 / 520", ((TextView) zone.findViewById(R.id.user_tv_zone_value)).getText().toString());
        assertEquals("初识挚友", ((TextView) zone.findViewById(R.id.user_tv_zone_level)).getText().toString());

        MeTab.tap(zone, R.id.user_tv_zone_more);
        // The more menu's relieve entry leads to an AlertDialog whose message names Bob.
        MeTab.tap(Serving.dialog(zone, Dialog.class, "解除挚友关系").getWindow().getDecorView(), "解除挚友关系");
        AlertDialog relieve = Serving.dialog(zone, AlertDialog.class, null);
        assertEquals("确认要与Bob解除挚友关系？\n挚友解除后，亲密值将清空", ((TextView) relieve.findViewById(android.R.id.message)).getText().toString());
        relieve.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Serving.await(() -> ShadowToast.showedToast("解除成功")));
        // Relieving clears the bond on both sides.
        assertEquals(Collections.emptyList(), me.server.intimateFriends(10001L));
        assertEquals(Collections.emptyList(), me.server.intimateFriends(10002L));
        // The history list lives in the friends activity's BosomHisFragment, found by type.
        ListView history = null;
        for (androidx.fragment.app.Fragment f : friends.getSupportFragmentManager().getFragments()) {
            if (f instanceof BosomHisFragment) history = f.getView().findViewById(R.id.user_lv_bosom_list);
        }
        // history is reassigned in the loop, and a lambda can capture only an effectively final
        // variable, so it is copied here.
        ListView his = history;
        // The ended bond shows as one history entry.
        assertTrue(Serving.await(() -> his.getAdapter() != null && his.getAdapter().getCount() == 1));
    }

    @Test
    public void withEverySlotTakenABondIsRefusedUntilABoughtCardAddsOne() throws Exception {
        String alice = me.server.ticket(10001L);
        // Alice asks three users and each one agrees; each ask costs her 99 gold, as the sums
        // below show.
        for (long friend : new long[]{10003L, 10004L, 10005L}) {
            ask(me.server, 10001L, alice, friend);
            agree(me.server, friend, me.server.signIn(friend).getString("ticket"), 10001L);
        }
        UserInfoActivity page = me.click(me.main, R.id.home_view_me_info, UserInfoActivity.class);
        RecyclerView grid = page.findViewById(R.id.user_rv_intimate_friend);
        assertTrue(Serving.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 6));

        // Bob asks; agreeing finds no free slot.
        ask(me.server, 10002L, me.server.signIn(10002L).getString("ticket"), 10001L);
        // Bob's request reaches the open page as an IntimateDialog.
        Dialog request = Serving.dialog(page, IntimateDialog.class, null);
        request.findViewById(R.id.intimate_btn_agree).performClick();
        assertTrue(Serving.await(() -> ShadowToast.showedToast("你的挚友位已满，请先扩展挚友位")));
        // The refused agree leaves Alice's list unchanged.
        assertEquals(Arrays.asList(10003L, 10004L, 10005L), me.server.intimateFriends(10001L));

        // The slot after the friends sells a card: 1500 gold, more than Alice has left.
        MeMedalActivityTest.row(grid, 3).performClick();
        Serving.dialog(page, IntimateExpandDialog.class, "购买").findViewById(R.id.user_tv_expand_config).performClick();
        // Alice has 1000 - 3 × 99 = 703 gold, below the 1500 price, so the purchase fails.
        assertTrue(Serving.await(() -> ShadowToast.showedToast("金币不足，请充值")));
        topUp(me.server, 10001L, alice);
        // The 1030-gold top-up brings her to 1733.
        assertEquals(1000 - 3 * 99 + 1030, me.server.user(10001L).getIntValue("gold"));

        MeMedalActivityTest.row(grid, 3).performClick();
        Serving.dialog(page, IntimateExpandDialog.class, "购买").findViewById(R.id.user_tv_expand_config).performClick();
        assertTrue(Serving.await(() -> me.server.user(10001L).getIntValue("bosomFriendCards") == 1));
        // One card costs 1500, leaving 233.
        assertEquals(1000 - 3 * 99 + 1030 - 1500, me.server.user(10001L).getIntValue("gold"));
        // With the card, agreeing to Bob now returns 200, and Bob is added after the three.
        assertEquals(200, agree(me.server, 10001L, alice, 10002L).getIntValue("code"));
        assertEquals(Arrays.asList(10003L, 10004L, 10005L, 10002L), me.server.intimateFriends(10001L));
    }

    @Test
    public void aCardGivenOnBobsPageAddsASlotToBob() throws Exception {
        // Bob is given one bond, with Erin (uid 10005), before his page opens.
        ask(me.server, 10005L, me.server.signIn(10005L).getString("ticket"), 10002L);
        agree(me.server, 10002L, me.server.signIn(10002L).getString("ticket"), 10005L);
        // Alice asked no one in this test, so the top-up gives her 1000 + 1030 = 2030, and giving
        // the card leaves 530.
        topUp(me.server, 10001L, me.server.ticket(10001L));
        SC.get(IUserModuleSvr.class).openUserProfile(me.main, 10002L);
        UserInfoActivity bob = me.next(UserInfoActivity.class);
        RecyclerView grid = bob.findViewById(R.id.user_rv_intimate_friend);
        assertTrue(Serving.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 6));

        // On Bob's page, row 3 opens the dialog in its giving form, found by "赠送", and the card
        // goes to Bob rather than Alice.
        MeMedalActivityTest.row(grid, 3).performClick();
        Serving.dialog(bob, IntimateExpandDialog.class, "赠送").findViewById(R.id.user_tv_expand_config).performClick();
        assertTrue(Serving.await(() -> me.server.user(10002L).getIntValue("bosomFriendCards") == 1));
        assertEquals(1000 + 1030 - 1500, me.server.user(10001L).getIntValue("gold"));
    }

    @Test
    public void crystalsGivenToMyFriendInARoomRaiseTheBondALevelAndTellTheRoom() throws Exception {
        ask(me.server, 10002L, me.server.signIn(10002L).getString("ticket"), 10001L);
        agree(me.server, 10001L, me.server.ticket(10001L), 10002L);

        // In Bob's room the gift panel gives to its owner: five crystals take the bond from 99 past 520.
        MeTab.tap(me.main, R.id.home_ll_hall);
        RoomActivity room = me.room("Bob的密室", "1234");
        // The panel preselects the owner the room holds when it opens (fetched after the entry is
        // answered; before that, uid 0): the user waits until the room shows its owner.
        assertTrue(Serving.await(() -> CoreManager.getCore(IRoomService.class).getRoomSession().getRoomOwner().getUid() == 10002L));
        MeTab.tap(room, R.id.room_svga_send_gift);
        GiftDialog panel = Serving.dialog(room, GiftDialog.class, null);
        // The list must have loaded, shown by a "玫瑰" item, before the "宝石" tab is chosen.
        assertTrue(Serving.await(() -> MeTab.withText(panel.getWindow().getDecorView(), "玫瑰") != null));
        MeTab.tap(panel.getWindow().getDecorView(), "宝石");
        for (int i = 1; i <= 5; i++) {
            MeTab.tap(panel.getWindow().getDecorView(), "赠送");
            // Each send asks for confirmation to buy a crystal, and the positive button buys it
            // and sends it.
            Serving.dialog(room, AlertDialog.class, "是否购买挚友水晶并赠送给好友").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Each crystal costs 99 gold, so after the fifth Alice has 1000 - 5 × 99 = 505.
            int gold = 1000 - 99 * i;
            assertTrue(Serving.await(() -> me.server.user(10001L).getIntValue("gold") == gold));
        }
        RecyclerView chat = room.findViewById(R.id.room_talk_recycler);
        // The chat list is measured and laid out on each poll so that rows exist for new messages
        // before their text is searched.
        assertTrue(Serving.await(() -> {
            chat.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            chat.layout(0, 0, 320, 4000);
            return MeTab.texts(chat).stream().anyMatch(t -> t.contains("Alice赠与Bob一枚挚友水晶，升级为“亲密挚友”"));
        }));

        MeTab.tap(me.main, R.id.home_ll_me);
        // From the Me tab, my page leads through the friends list and the zone to the raised bond.
        UserInfoActivity page = me.click(me.main, R.id.home_view_me_info, UserInfoActivity.class);
        RecyclerView grid = page.findViewById(R.id.user_rv_intimate_friend);
        assertTrue(Serving.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 6));
        MeMedalActivityTest.row(grid, 0).performClick();
        ListView list = me.next(BosomFriendActivity.class).findViewById(R.id.user_lv_bosom_list);
        assertTrue(Serving.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        list.getAdapter().getView(0, null, list).performClick();
        IntimateZoneActivity zone = me.next(IntimateZoneActivity.class);
        TextView level = zone.findViewById(R.id.user_tv_zone_level);
        assertTrue(Serving.await(() -> "亲密挚友".contentEquals(level.getText())));
        // 99 from the ask plus five crystals at 99 each gives 594, with 1314 as the next bound.
        assertEquals("亲密度：594 / 1314", ((TextView) zone.findViewById(R.id.user_tv_zone_value)).getText().toString());
    }

    /** uid (signed in with ticket) buys 1030 gold, paid as the payment provider's notice would say. */
    static void topUp(StandInServer server, long uid, String ticket) throws Exception {
        // The new order's number sits at data.object.order_no, and the server's payOrder must
        // accept it.
        JSONObject order = Serving.post(server, "/charge/apply", "uid=" + uid + "&ticket=" + ticket + "&chargeProdId=3&payChannel=wx");
        assertTrue(server.payOrder(order.getJSONObject("data").getJSONObject("object").getString("order_no")));
    }

    /** from (signed in with ticket) sends to the intimate gift, which asks to for a bond. */
    static void ask(StandInServer server, long from, String ticket, long to) throws Exception {
        // One of gift 9 requests the bond, and if the request fails, the whole response is the
        // failure message.
        JSONObject sent = Serving.post(server, "/gift/send", "uid=" + from + "&ticket=" + ticket + "&targetUid=" + to + "&giftId=9&giftNum=1");
        assertEquals(sent.toJSONString(), 200, sent.getIntValue("code"));
    }

    /** uid (signed in with ticket) agrees to applyUid's request, as uid's app does. */
    static JSONObject agree(StandInServer server, long uid, String ticket, long applyUid) throws Exception {
        // The raw response is returned so that callers can check its code themselves.
        return Serving.post(server, "/bosomFriend/apply/agree", "uid=" + uid + "&ticket=" + ticket + "&applyUid=" + applyUid);
    }
}
