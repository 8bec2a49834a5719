/*
 * Checks that the message button on a user card opens the NIM private chat with that user and
 * shows earlier messages. A text from 10002 to 10001 is first put into LocalIM. Then the card for
 * 10002 is opened through the user module service over the hall's main activity. The chat's title
 * and message list are read after the chat starts.
 */
package com.jaldavia.mobile.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.user.info.UserInfoDialog;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nimlib.local.LocalIM;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E2: a user's card opens the private chat with that user, with their conversation so far. */
@RunWith(RobolectricTestRunner.class)
public class SessionHelperTest {

    private MeTab me;

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void theCardsMessageButtonOpensTheChatWithThatUser() {
        me = MeTab.hall();
        // The message exists before the chat opens, so the chat has to load it as history.
        LocalIM.get().sendFrom("10002", MessageBuilder.createTextMessage("10001", SessionTypeEnum.P2P, "今晚来排麦吗"));
        SC.get(IUserModuleSvr.class).showUserInfoDialog(me.main, 10002L);
        // The card is found by the nickname it shows.
        UserInfoDialog card = Serving.dialog(me.main, UserInfoDialog.class, "Bob");

        card.findViewById(R.id.user_btn_dialog_message).performClick();
        P2PMessageActivity chat = me.next(P2PMessageActivity.class);
        assertEquals("Bob", ((TextView) chat.findViewById(com.netease.nim.uikit.R.id.nim_message_title)).getText().toString());
        assertTrue(Serving.await(() -> MeTab.texts(chat).contains("今晚来排麦吗")));
    }
}
