/*
 * Checks the messages tab against the local IM: uid 10003 is signed in with that tab chosen, 10004
 * sends a text, and the tab must list the conversation with an unread count of 1. Opening the row
 * starts the chat, which clears the count, and a reply typed there must reach 10004's messages and
 * show in both the chat and the tab. row finds a list item by climbing to the RecyclerView's
 * child, and received scans an account's incoming messages.
 */
package com.jaldavia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nimlib.local.LocalIM;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelridor.xchat_framework.util.util.ChatUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** E1: the messages tab lists the IM's conversations with their unread counts; a row opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class MsgTabFragmentTest {

    private MeTab me;

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void erinAndCarolWriteEachOtherAndReadingClearsTheUnreadCount() {
        // Signs 10003 in and opens the main screen on the messages tab.
        me = MeTab.signedIn("8000003", 10003L, R.id.home_rl_msg);
        View tab = me.main.findViewById(R.id.home_rv_msg);
        // The text is injected into the local IM as sent from 10004 to 10003.
        LocalIM.get().sendFrom("10004", MessageBuilder.createTextMessage("10003", SessionTypeEnum.P2P, "周末一起唱歌吗"));

        // The row and its last message are awaited together, since the list updates after the IM
        // delivers.
        assertTrue(Serving.await(() -> row(tab, "Dave") != null && MeTab.texts(tab).contains("周末一起唱歌吗")));
        TextView unread = row(tab, "Dave").findViewById(com.jaldavia.app.R.id.tv_private_msg_unread);
        assertEquals("1", unread.getText().toString());
        // The empty-list note hides once a conversation is listed.
        assertEquals(View.GONE, me.main.findViewById(R.id.home_tv_msg_empty).getVisibility());

        MeTab.tap(tab, "Dave");
        P2PMessageActivity chat = me.next(P2PMessageActivity.class);
        assertTrue(Serving.await(() -> MeTab.texts(chat).contains("周末一起唱歌吗")));
        // The tab's list stays alive behind the chat, so its unread mark can be polled until it
        // hides.
        assertTrue(Serving.await(() -> row(tab, "Dave").findViewById(com.jaldavia.app.R.id.tv_private_msg_unread).getVisibility() == View.GONE));

        EditText input = chat.findViewById(com.netease.nim.uikit.R.id.editTextMessage);
        input.setText("好呀，几点");
        // A send within a second of the last one (maybe another test's) is taken as the same.
        ChatUtil.isFastClick();
        // isFastClick records the current time; moving the clock two seconds past it makes the tap
        // below count as a new send.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        MeTab.tap(chat, com.netease.nim.uikit.R.id.buttonSendMessage);
        assertTrue(Serving.await(() -> received("10004", "好呀，几点")));
        // A sent message shows in the chat and the input is cleared.
        assertTrue(Serving.await(() -> MeTab.texts(chat).contains("好呀，几点") && input.getText().length() == 0));
        assertTrue(Serving.await(() -> MeTab.texts(tab).contains("好呀，几点")));
    }

    /** Whether account got text from Carol. */
    private static boolean received(String account, String text) {
        for (IMMessage m : LocalIM.get().messagesOf(account)) {
            // Only incoming messages from 10003 with the exact text count.
            if (m.getDirect() == MsgDirectionEnum.In && "10003".equals(m.getFromAccount()) && text.equals(m.getContent())) return true;
        }
        return false;
    }

    /** The list's row showing name, or null. */
    private static View row(View list, String name) {
        View v = MeTab.withText(list, name);
        while (v != null && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }
}
