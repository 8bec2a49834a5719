/*
 * Robolectric tests of a moment card on the moments fixture's main screen. The feed holds user
 * 10002's moment 1 and user 10001's own moment 2; the tests tap the card's parts, use its more
 * menu to delete, report and blacklist, and buy a crystal through its gift panel. more reaches the
 * menu's content by reflection, and giftsToBob counts gift messages in the local IM so the crystal
 * test can compare counts before and after.
 */
package com.jaldavia.mobile.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.jaldavia.gift.dialog.GiftDialog;
import com.jaldavia.home.R;
import com.jaldavia.home.moment.detail.MomentDetailActivity;
import com.jaldavia.home.moment.topic.detail.TopicDetailActivity;
import com.jaldavia.service.api.home.bean.MomentBean;
import com.pelridor.xchat_core.im.custom.bean.nim.NimGiftAttachment;
import com.pelridor.xchat_core.im.friend.IIMFriendCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.jaldavia.user.main.UserInfoActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.netease.nimlib.local.LocalIM;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MomentCardTest {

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
    public void theCardOpensItsDetailAuthorTopicAndGiftPanel() {
        MomentView card = MeTab.card(me.main, "今晚九点歌房见");
        card.findViewById(R.id.tv_send_gift).performClick();
        // The gift panel only has to open; it is closed so the later taps reach the card.
        Serving.dialog(me.main, GiftDialog.class, null).dismiss();

        card.findViewById(R.id.iv_avatar).performClick();
        assertEquals(10002L, me.next(UserInfoActivity.class).getIntent().getLongExtra("user_id", 0));
        card.findViewById(R.id.tv_topic_tag).performClick();
        TopicDetailActivity topic = me.next(TopicDetailActivity.class);
        // The topic tag opens that topic's detail, whose title text loads asynchronously.
        assertTrue(Serving.await(() -> MeTab.texts(topic).contains("#今天你唱歌了吗#")));

        card.performClick();
        MomentDetailActivity detail = me.next(MomentDetailActivity.class);
        assertTrue(Serving.await(() -> MeTab.card(detail, "今晚九点歌房见") != null));
    }

    @Test
    public void theAuthorDeletesHerMomentAndOthersOnlyReportOrBlacklist() throws Exception {
        MomentView mine = MeTab.card(me.main, "新养了一只猫");
        RecyclerView list = (RecyclerView) mine.getParent();
        // The adapter's own data list, read after the deletion to see it shrink to one row.
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        View options = more(mine);
        // The author's menu has delete but no report; the other author's menu has the reverse.
        assertNull(options.findViewById(R.id.ll_report));
        options.findViewById(R.id.ll_delete).performClick();
        Dialog confirm = Serving.dialog(me.main, Dialog.class, "是否删除动态");
        MeTab.tap(confirm.getWindow().getDecorView(), "确认");
        // Confirming removes moment 2 on the server and drops its row, leaving moment 1.
        assertTrue(Serving.await(() -> me.server.moment(2) == null && rows.size() == 1));
        assertEquals("今晚九点歌房见", ((MomentBean) rows.get(0)).getContent());

        View others = more(MeTab.card(me.main, "今晚九点歌房见"));
        assertNull(others.findViewById(R.id.ll_delete));
        others.findViewById(R.id.ll_report).performClick();
        Dialog reasons = Serving.dialog(me.main, Dialog.class, "广告骚扰");
        MeTab.tap(reasons.getWindow().getDecorView(), "广告骚扰");
        assertTrue(Serving.await(() -> !me.server.momentReports().isEmpty()));
        // The report names moment 1.
        assertEquals(1, me.server.momentReports().get(0).getIntValue("momentsId"));

        // Blacklisting the author through the menu, and taking it back (the IM's blacklist).
        IIMFriendCore friends = CoreManager.getCore(IIMFriendCore.class);
        more(MeTab.card(me.main, "今晚九点歌房见")).findViewById(R.id.ll_blacklist).performClick();
        MeTab.tap(Serving.dialog(me.main, Dialog.class, "加入黑名单后，将不再收到对方信息").getWindow().getDecorView(), "确认");
        // The blacklist is checked in the IM's own list, by account 10002.
        assertTrue(Serving.await(() -> friends.isUserInBlackList("10002")));
        more(MeTab.card(me.main, "今晚九点歌房见")).findViewById(R.id.ll_blacklist).performClick();
        MeTab.tap(Serving.dialog(me.main, Dialog.class, "是否取消拉黑").getWindow().getDecorView(), "确认");
        assertTrue(Serving.await(() -> !friends.isUserInBlackList("10002")));

        // The server refuses to delete someone else's moment, whatever the app sends.
        String auth = "uid=10001&ticket=" + me.server.ticket(10001);
        // Even sent directly, the request by user 10001 to delete moment 1 gets code 1001 and the
        // moment stays.
        assertEquals(1001, Serving.post(me.server, "/dynamic/circle/removeDynamicCircle", auth + "&dynamicId=1").getIntValue("code"));
        assertTrue(me.server.moment(1) != null);
    }

    /** Opens the card's more popup and gives its content. */
    public static View more(MomentView card) throws Exception {
        card.findViewById(R.id.iv_action).performClick();
        // Reads the private fields morePopupWindow and then popupWindow; renaming either makes
        // getDeclaredField throw NoSuchFieldException and fails every caller.
        Field f = MomentView.class.getDeclaredField("morePopupWindow");
        f.setAccessible(true);
        Field p = MomentMorePopupWindow.class.getDeclaredField("popupWindow");
        p.setAccessible(true);
        return ((PopupWindow) p.get(f.get(card))).getContentView();
    }

    @Test
    public void aCrystalBoughtOnACardReachesItsAuthorAsAMomentGift() {
        // Counted first, so the check below compares against this count rather than a fixed
        // number.
        int sent = giftsToBob();
        MeTab.card(me.main, "今晚九点歌房见").findViewById(R.id.tv_send_gift).performClick();
        GiftDialog panel = Serving.dialog(me.main, GiftDialog.class, null);
        assertTrue(Serving.await(() -> MeTab.withText(panel.getWindow().getDecorView(), "玫瑰") != null));
        // click idles the looper so the tab switch and the send handler run before the next
        // lookup.
        click(panel.findViewById(R.id.gift_rb_crystals_tab));
        assertTrue(MeTab.withText(panel.getWindow().getDecorView(), "挚友水晶") != null);
        click(panel.findViewById(R.id.gift_tv_send));
        AlertDialog ask = Serving.dialog(me.main, AlertDialog.class, "是否购买挚友水晶并赠送给好友");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The crystal costs 99 gold, so user 10001 goes from 1000 to 901.
        assertTrue(Serving.await(() -> me.server.user(10001L).getLongValue("gold") == 901));
        // The moment path sends the gift message to the author; the chat path leaves it to an open chat.
        assertTrue(Serving.await(() -> giftsToBob() == sent + 1));
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int giftsToBob() {
        int count = 0;
        // Counts messages in the 10002 conversation whose attachment is a gift and whose sender is
        // account 10001.
        for (IMMessage m : LocalIM.get().messagesOf("10002")) if (m.getAttachment() instanceof NimGiftAttachment && "10001".equals(m.getFromAccount())) count++;
        return count;
    }
}
