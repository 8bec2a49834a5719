/*
 * Robolectric tests of the intimate request inside a private chat: setUp signs in user 10003 on
 * the messages tab, has user 10004 pay for gold and send the gift, and opens the chat with the
 * request card. The tests answer it there and check the server's friend lists.
 */
package com.jaldavia.mobile.im.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jaldavia.home.R;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** E6: Dave's intimate gift asks Carol in the private chat; she agrees (or rejects) there. */
@RunWith(RobolectricTestRunner.class)
public class MsgViewHolderIntimateTest {

    private MeTab me;
    private P2PMessageActivity chat;

    @Before
    public void setUp() throws Exception {
        me = MeTab.signedIn("8000003", 10003L, R.id.home_rl_msg);
        // Dave (50 gold) buys 60 gold, paid, and gives Carol the intimate gift (99 gold).
        String dave = me.server.signIn(10004L).getString("ticket");
        Serving.post(me.server, "/charge/apply", "uid=10004&ticket=" + dave + "&chargeProdId=1&payChannel=wx");
        // Paying the order makes 50 plus 60 gold, 110, enough for the 99-gold gift, which 50 alone
        // is not; 11 gold remain.
        me.server.payOrder(me.server.chargeOrders(10004L).get(0).getString("orderId"));
        Serving.gift(me.server, 10004L, 10003L, 9, 1);

        View tab = me.main.findViewById(R.id.home_rv_msg);
        // The conversation row is awaited before the tap, as the list fills asynchronously.
        assertTrue(Serving.await(() -> MeTab.withText(tab, "Dave") != null));
        MeTab.tap(tab, "Dave");
        chat = me.next(P2PMessageActivity.class);
        // Every test starts with the request card already shown.
        assertTrue(Serving.await(() -> MeTab.texts(chat).contains("Dave 赠送你 挚友水晶 并想成为你的挚友")));
    }

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void carolAgreesInTheChatAndBecomesDavesIntimateFriend() {
        chat.findViewById(R.id.common_iv_intimate_agree).performClick();
        assertTrue(Serving.await(() -> ShadowToast.showedToast("已同意挚友申请，详情可查看主页挚友")));
        assertEquals(Collections.singletonList(10004L), me.server.intimateFriends(10003L));
        assertEquals(Collections.singletonList(10003L), me.server.intimateFriends(10004L));
    }

    @Test
    public void aRejectedRequestMakesNoBondAndCanNoLongerBeAgreed() {
        chat.findViewById(R.id.common_iv_intimate_reject).performClick();
        assertTrue(Serving.await(() -> ShadowToast.showedToast("已拒绝挚友申请")));

        chat.findViewById(R.id.common_iv_intimate_agree).performClick();
        // After a rejection the same card's agree is answered as expired and no bond exists.
        assertTrue(Serving.await(() -> ShadowToast.showedToast("该挚友申请已失效")));
        assertEquals(Collections.emptyList(), me.server.intimateFriends(10003L));
    }
}
