/*
 * Drives the room's call panel and its box dialogs through clicks in a Robolectric room opened
 * from the hall, checking each screen's text against the numbers the server behind MeTab keeps for
 * user 10001. Each test gets a fresh hall and room in setUp and closes them in tearDown, so gold,
 * energy and stones start over for every test. The private helpers chain: openCall waits for the
 * call button and the panel's labels, openBox opens the box from a panel, and boxWithBigSupport
 * first spends one big support so the box has energy to draw with. Every click idles the main
 * looper, and list contents are read either from laid-out children or by binding each adapter
 * position.
 */
package com.jaldavia.prize.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jaldavia.app.R;
import com.jaldavia.prize.call.box.CallBoxDialog;
import com.jaldavia.prize.call.box.award.CallBoxAwardDialog;
import com.jaldavia.prize.call.box.exchange.CallExchangeDialog;
import com.jaldavia.prize.call.box.gift.PrizeCallGiftDialog;
import com.jaldavia.prize.call.box.rank.PrizeCallRankDialog;
import com.jaldavia.prize.call.box.record.PrizeCallRecordDialog;
import com.jaldavia.prize.call.box.rule.CallHelpDialog;
import com.jaldavia.prize.call.box.rule.CallRuleDialog;
import com.jaldavia.room.RoomActivity;
import com.jaldavia.room.rank.RoomRankActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelmebex.voicelive.SquareUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The call game of Alice's room, from its call button: supporting the host for gold gives call
 * energy, which opens the call box; the prizes drawn (seeded here) show in the award, the records
 * and, worth 520 gold or more, in the room's chat; wish stones drawn exchange into energy; the
 * supports place the room on the devote rank.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class CallDialogTest {

    /** The first ten draws of this seed: 棒棒糖x4, 许愿石x3, 玫瑰x2, 钻戒x1. */
    private static final long SEED = 1L;

    /**
     * The hall session; its server field is used to seed draws, hold answers and read the user's
     * stored gold, energy and stones.
     */
    private MeTab me;
    private RoomActivity room;

    @Before
    public void setUp() {
        me = MeTab.hall();
        // Every test starts inside the same room, entered by its title from the hall list.
        room = me.room("Alice的歌房");
    }

    @After
    public void tearDown() {
        // Runs after each test, a failed one included, since JUnit calls @After either way.
        me.close();
    }

    @Test
    public void theCallButtonOpensThePanelWhereASupportTakesGoldAndGivesEnergyTillTheGoldIsShort() {
        CallDialog call = openCall();
        assertEquals("1000", text(call, R.id.prizeTvCallGold));
        assertEquals("中应援", text(call, R.id.prizeTvMiddleName));
        assertTrue(Serving.await(() -> call.findViewById(R.id.prizeSvgaCallSmall).isShown()));

        // The panel starts with 1000 gold; a middle support costs 200 and gives 10 energy, leaving
        // 800 gold.
        click(call.findViewById(R.id.prizeRlCallMiddle));
        // the chosen tier is marked (its animation plays), the one before is not
        assertTrue(Serving.await(() -> call.findViewById(R.id.prizeSvgaCallMiddle).isShown()));
        assertFalse(call.findViewById(R.id.prizeSvgaCallSmall).isShown());
        click(call.findViewById(R.id.prizeSvgaCall));
        assertTrue(Serving.await(() -> ShadowToast.showedToast("应援成功") && "10".equals(text(call, R.id.prizeTvCallCount))));
        assertEquals("800", text(call, R.id.prizeTvCallGold));

        // Big supports cost 400 and give 20 energy each: energy goes 10 → 30 → 50 while gold goes
        // 800 → 400 → 0, so the third big click is refused.
        click(call.findViewById(R.id.prizeRlCallBig));
        click(call.findViewById(R.id.prizeSvgaCall));
        assertTrue(Serving.await(() -> "30".equals(text(call, R.id.prizeTvCallCount))));
        click(call.findViewById(R.id.prizeSvgaCall));
        assertTrue(Serving.await(() -> "50".equals(text(call, R.id.prizeTvCallCount))));
        click(call.findViewById(R.id.prizeSvgaCall));
        assertTrue("0 gold left", Serving.await(() -> ShadowToast.showedToast("金币不足，请充值")));
        // The server's own record agrees: all the gold went into supports and the refused click
        // added no energy.
        assertEquals(0L, me.server.user(10001L).getLongValue("gold"));
        assertEquals(50, me.server.user(10001L).getIntValue("callEnergy"));
    }

    @Test
    public void tenOpeningsDrawPrizesIntoTheAwardTheRecordsAndTheRoomsChatTillTheEnergyIsShort() throws Exception {
        // A second user in the same room listens on its socket, to check that the ring's report is
        // broadcast to others.
        SquareUser bob = SquareUser.join(me.server, 10002L);
        bob.enters(10001L);
        CallBoxDialog box = boxWithBigSupport();
        // Seeded just before the draw, so these ten openings yield the prizes listed at SEED.
        me.server.prizeSeed(SEED);

        // Ten openings spend 10 of the 20 energy, leaving 10.
        click(box.findViewById(R.id.prizeCallBoxOpen10));
        CallBoxAwardDialog award = Serving.dialog(room, CallBoxAwardDialog.class, "钻戒x1");
        RecyclerView won = award.findViewById(R.id.prizeRvBoxRecycler);
        // The ten prizes fall into four kinds, so the award shows four rows; labels reads them
        // into a set, so their order does not matter.
        assertTrue(Serving.await(() -> won.getChildCount() == 4));
        assertEquals(new HashSet<>(Arrays.asList("棒棒糖x4", "许愿石x3", "玫瑰x2", "钻戒x1")), labels(won, R.id.prizeTvBoxGiftName));
        assertEquals("10", text(box, R.id.prizeTvEnergyCount));

        RecyclerView chat = room.findViewById(R.id.room_talk_recycler);
        // Only the ring is worth 520 gold or more, so it alone reaches the chat, and the second
        // user hears it as a sendMessageReport.
        assertTrue("the diamond ring is told to the room", Serving.await(() -> "恭喜 Alice 开启应援箱获得 钻戒x1".equals(lastChatLine(chat))));
        assertTrue(Serving.await(() -> bob.heard.stream().anyMatch(m -> m.contains("sendMessageReport") && m.contains("钻戒"))));
        // Notices sent from the second user's socket come back into this room's chat, and the
        // first code (39 or 51) picks the wording of the line.
        bob.socket.send(notice(39, "城堡"));
        assertTrue("a wish of Bob's", Serving.await(() -> "恭喜 Bob 许愿获得 城堡x1".equals(lastChatLine(chat))));
        bob.socket.send(notice(51, "跑车"));
        assertTrue("a sweet travel of Bob's", Serving.await(() -> "恭喜 Bob 甜蜜旅行获得 跑车x1".equals(lastChatLine(chat))));
        bob.close();

        award.dismiss();
        click(box.findViewById(R.id.prizeCallBoxRecord));
        PrizeCallRecordDialog records = Serving.dialog(room, PrizeCallRecordDialog.class, null);
        // The support tab lists one row per prize kind drawn, four here.
        click(records.findViewById(R.id.prizeRgRecordSupport));
        RecyclerView rows = records.findViewById(R.id.prizeRvRecordRecycler);
        assertTrue(Serving.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4));
        assertTrue(rowTexts(rows, R.id.prizeTvRecordName).contains("开启应援箱获得钻戒x1"));
        // The lucky tab keeps only rows worth 520 or more, which among these ten draws is just the
        // ring.
        click(records.findViewById(R.id.prizeRgRecordLucky));
        assertTrue("only the ring is worth 520", Serving.await(() -> rows.getAdapter().getItemCount() == 1));
        records.dismiss();

        // Twenty openings need 20 energy but only 10 remain, so the server refuses and the stored
        // energy stays at 10.
        click(box.findViewById(R.id.prizeCallBoxOpen20));
        assertTrue(Serving.await(() -> ShadowToast.showedToast("应援能量不足，快去应援吧")));
        assertEquals(10, me.server.user(10001L).getIntValue("callEnergy"));
    }

    /** On a slow network the prize tab is picked before the support records come: it lists the prizes, not the supports. */
    @Test
    public void thePrizeTabPickedBeforeTheFirstAnswerListsThePrizes() {
        CallBoxDialog box = boxWithBigSupport();
        me.server.prizeSeed(SEED);
        click(box.findViewById(R.id.prizeCallBoxOpen10));
        Serving.dialog(room, CallBoxAwardDialog.class, "钻戒x1").dismiss();
        List<PrizeCallRecordDialog> records = new ArrayList<>();
        // While answers are held, the records dialog opens and the support tab is clicked before
        // any list has come back; the dialog goes into a list because the lambda can only capture
        // an effectively final local.
        me.server.holdingAnswers(() -> {
            click(box.findViewById(R.id.prizeCallBoxRecord));
            records.add(Serving.dialog(room, PrizeCallRecordDialog.class, null));
            click(records.get(0).findViewById(R.id.prizeRgRecordSupport));
        });
        RecyclerView rows = records.get(0).findViewById(R.id.prizeRvRecordRecycler);
        // After the held answers go out, the list must end up with the same four prize rows as
        // when nothing is delayed.
        assertTrue(Serving.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4));
        assertTrue(rowTexts(rows, R.id.prizeTvRecordName).contains("开启应援箱获得钻戒x1"));
        records.get(0).dismiss();
    }

    @Test
    public void wishStonesDrawnExchangeIntoEnergy() {
        CallBoxDialog box = boxWithBigSupport();
        assertEquals("no stones yet", View.GONE, box.findViewById(R.id.prizeIvCallExchange).getVisibility());
        me.server.prizeSeed(SEED);
        click(box.findViewById(R.id.prizeCallBoxOpen10));
        Serving.dialog(room, CallBoxAwardDialog.class, "许愿石x3").dismiss();
        // The box is closed and reopened from a fresh panel, which is where the exchange button
        // shows once the three drawn stones are stored.
        box.dismiss();

        CallBoxDialog again = openBox(openCall());
        assertTrue(Serving.await(() -> again.findViewById(R.id.prizeIvCallExchange).getVisibility() == View.VISIBLE));
        click(again.findViewById(R.id.prizeIvCallExchange));
        CallExchangeDialog exchange = Serving.dialog(room, CallExchangeDialog.class, "许愿石x3");
        // Confirming turns all three stones into energy: the 10 left after the draw plus 3 gives
        // 13, and the stones drop to 0.
        click(exchange.findViewById(R.id.prizeIvEnergyConfig));
        assertTrue(Serving.await(() -> ShadowToast.showedToast("兑换成功") && !exchange.isShowing()));
        assertEquals("10 left + 3", "13", text(again, R.id.prizeTvEnergyCount));
        assertEquals(13, me.server.user(10001L).getIntValue("callEnergy"));
        assertEquals(0, me.server.user(10001L).getIntValue("wishStones"));
    }

    @Test
    public void theBoxShowsItsPrizesTheSupportersRankItsRulesAndHelp() {
        CallDialog call = openCall();
        CallBoxDialog box = openBox(call);
        click(box.findViewById(R.id.prizeCallBoxRank));
        PrizeCallRankDialog empty = Serving.dialog(room, PrizeCallRankDialog.class, null);
        assertTrue("no supporter yet", Serving.await(() -> empty.findViewById(R.id.prizeTvNull).getVisibility() == View.VISIBLE));
        empty.dismiss();
        box.dismiss();

        // After one big support the current user is the only supporter, so the rank list has a
        // single row.
        box = boxWithBigSupport();
        click(box.findViewById(R.id.prizeCallBoxRank));
        PrizeCallRankDialog rank = Serving.dialog(room, PrizeCallRankDialog.class, "Alice");
        assertEquals(1, ((RecyclerView) rank.findViewById(R.id.prizeRvRank)).getChildCount());
        rank.dismiss();

        click(box.findViewById(R.id.prizeCallBoxGift));
        PrizeCallGiftDialog gifts = Serving.dialog(room, PrizeCallGiftDialog.class, null);
        RecyclerView grid = gifts.findViewById(R.id.prizeRvGift);
        // The gift grid lays out six prizes; two of them are checked by name.
        assertTrue(Serving.await(() -> grid.getChildCount() == 6));
        assertTrue(labels(grid, R.id.prizeTvTitle).containsAll(Arrays.asList("棒棒糖", "城堡")));
        gifts.dismiss();

        click(box.findViewById(R.id.prizeCallBoxRule));
        Serving.dialog(room, CallRuleDialog.class, null).dismiss();
        click(box.findViewById(R.id.prizeCallBoxHelp));
        CallHelpDialog help = Serving.dialog(room, CallHelpDialog.class, null);
        assertTrue(text(help, R.id.prizeTvHelpContent1).startsWith("爱豆计划"));
    }

    @Test
    public void aSupportCountsForTheRoomsDevoteRank() {
        // One middle support of 200 gold shows on the room rank as 200 charm and puts this room
        // first.
        CallDialog call = openCall();
        click(call.findViewById(R.id.prizeRlCallMiddle));
        click(call.findViewById(R.id.prizeSvgaCall));
        assertTrue(Serving.await(() -> "10".equals(text(call, R.id.prizeTvCallCount))));
        call.dismiss();

        RoomRankActivity rank = me.click(room, R.id.room_iv_rank, RoomRankActivity.class);
        assertTrue(Serving.await(() -> MeTab.texts(rank.findViewById(R.id.room_fl_rank_call_layout))
                .containsAll(Arrays.asList("NO.1", "魅力：200", "Alice的歌房"))));
    }

    /** The room's call button (shown while the room's ring bell is on) opens the call panel with the server's numbers. */
    private CallDialog openCall() {
        // The button may be missing or hidden until the room's state arrives, so both cases are
        // checked inside the await.
        assertTrue("the call button shows", Serving.await(() -> room.findViewById(R.id.room_btn_call) != null
                && room.findViewById(R.id.room_btn_call).isShown()));
        click(room.findViewById(R.id.room_btn_call));
        CallDialog call = Serving.dialog(room, CallDialog.class, null);
        // Waiting for the big tier's label ensures the panel has filled in from the server before
        // callers read it.
        assertTrue(Serving.await(() -> "大应援".equals(text(call, R.id.prizeTvBigName))));
        return call;
    }

    /** The box of the call panel, with the energy the panel shows. */
    private CallBoxDialog openBox(CallDialog call) {
        click(call.findViewById(R.id.prizeCallOpenBox));
        return Serving.dialog(room, CallBoxDialog.class, null);
    }

    /** A big support (400 gold, 20 energy), then the box. */
    private CallBoxDialog boxWithBigSupport() {
        CallDialog call = openCall();
        click(call.findViewById(R.id.prizeRlCallBig));
        click(call.findViewById(R.id.prizeSvgaCall));
        assertTrue(Serving.await(() -> "20".equals(text(call, R.id.prizeTvCallCount))));
        CallBoxDialog box = openBox(call);
        // The box shows the same 20 energy that the support just gave.
        assertEquals("20", text(box, R.id.prizeTvEnergyCount));
        return box;
    }

    /** A prize notice (first 39 wish, 51 sweet travel) of Bob's to Alice's room, as his app sends it. */
    private static String notice(int first, String gift) {
        // custom is serialized on its own and sent as a JSON string inside the request, and the
        // request names the room by its id 50001.
        JSONObject data = new JSONObject();
        data.put("nick", "Bob");
        data.put("giftName", gift);
        data.put("count", 1);
        JSONObject custom = new JSONObject();
        custom.put("first", first);
        custom.put("second", 1);
        custom.put("data", data);
        JSONObject req = new JSONObject();
        req.put("room_id", 50001);
        req.put("custom", custom.toJSONString());
        // The envelope is built as a string around the serialized request.
        return "{\"id\":6,\"route\":\"sendMessageReport\",\"req_data\":" + req.toJSONString() + "}";
    }

    /** The chat's last row as its adapter shows it (the room's layout leaves the chat no height here). */
    private static String lastChatLine(RecyclerView chat) {
        // An empty chat gives null rather than throwing, so an await can keep polling.
        List<String> lines = rowTexts(chat, 0);
        return lines.isEmpty() ? null : lines.get(lines.size() - 1);
    }

    /** The text of view id (the row's last text with 0) of each row of the list, bound by its adapter. */
    private static List<String> rowTexts(RecyclerView list, int id) {
        // Each position is bound into a freshly created holder instead of reading laid-out
        // children, so rows the list never laid out still count; this cast is what the class-level
        // unchecked suppression covers.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            List<String> texts = MeTab.texts(row.itemView);
            // With an id, each row must hold that TextView; with 0, the row's last text is taken,
            // and a row with no text adds nothing, so the result can be shorter than the item
            // count.
            if (id != 0) out.add(((TextView) row.itemView.findViewById(id)).getText().toString());
            else if (!texts.isEmpty()) out.add(texts.get(texts.size() - 1));
        }
        return out;
    }

    private static Set<String> labels(RecyclerView list, int id) {
        Set<String> out = new HashSet<>();
        // Only children already laid out are read, and equal labels collapse into one entry.
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void click(View v) {
        // Idling runs whatever the click posted, so the next lookup or click sees its effect.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
