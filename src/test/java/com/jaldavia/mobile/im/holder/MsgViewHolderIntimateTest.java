package com.jaldavia.mobile.im.holder;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jaldavia.home.R;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nimlib.local.LocalIM;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelridor.xchat_core.im.custom.bean.IntimateFriendAttachment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E6: an intimate-friend request received in the chat shows with its accept and reject buttons. */
@RunWith(RobolectricTestRunner.class)
public class MsgViewHolderIntimateTest {

    private MeTab me;

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void aRequestFromDaveShowsInTheChat() {
        me = MeTab.signedIn("8000003", 10003L, R.id.home_rl_msg);
        IntimateFriendAttachment request = new IntimateFriendAttachment(42, 1);
        request.setApplyUid(10004L);
        request.setApplyNick("Dave");
        request.setGiftName("玫瑰");
        request.setTopic("做我的挚友吧");
        request.setTips("7天内有效");
        LocalIM.get().sendFrom("10004", MessageBuilder.createCustomMessage("10003", SessionTypeEnum.P2P, "挚友申请", request));

        View tab = me.main.findViewById(R.id.home_rv_msg);
        assertTrue(Serving.await(() -> MeTab.withText(tab, "Dave") != null));
        MeTab.tap(tab, "Dave");
        P2PMessageActivity chat = me.next(P2PMessageActivity.class);
        assertTrue(Serving.await(() -> MeTab.texts(chat).contains("Dave 赠送你 玫瑰 并想成为你的挚友")));
        assertTrue(MeTab.texts(chat).contains("做我的挚友吧") && MeTab.texts(chat).contains("7天内有效"));
        assertTrue(chat.findViewById(R.id.common_iv_intimate_agree).hasOnClickListeners());
        assertTrue(chat.findViewById(R.id.common_iv_intimate_reject).hasOnClickListeners());
    }
}
