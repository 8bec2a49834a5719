/*
 * Checks the room's private message dialog against the local IM. A message sent from Bob to the
 * signed-in user shows up under Bob's name, and a tap on it opens his user card. A user nobody
 * wrote to sees the empty-state text instead. shown() waits for the dialog fragment by its tag
 * before any list is read.
 */
package com.jaldavia.mobile.room.chat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.jaldavia.app.R;
import com.jaldavia.mobile.room.avroom.fragment.InputPwdDialog;
import com.jaldavia.room.RoomActivity;
import com.jaldavia.user.info.UserInfoDialog;
import com.netease.nimlib.local.LocalIM;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C6: the private messages of the IM, opened from the room's bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class RoomPrivateMsgDialogTest {

    private MeTab me;

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void aMessageBobSentIsListedUnderHisNameAndATapShowsHisCard() {
        me = MeTab.hall();
        RoomActivity room = me.room("Alice的歌房");
        // The message is sent only after the server lists 10001 in room 50001, so the room is
        // fully entered first.
        assertTrue(Serving.await(() -> me.server.roomMembers(50001L).contains(10001L)));
        // LocalIM delivers a P2P text from account 10002 to 10001 as if it came in from the IM.
        LocalIM.get().sendFrom("10002", MessageBuilder.createTextMessage("10001", SessionTypeEnum.P2P, "来我房间唱歌吗"));

        MeTab.tap(room, R.id.room_iv_bottom_msg);
        RoomPrivateMsgDialog dialog = shown(room);
        View list = dialog.getView().findViewById(R.id.rv_room_private_msg);
        assertTrue(Serving.await(() -> MeTab.texts(list).contains("Bob") && MeTab.texts(list).contains("来我房间唱歌吗")));
        // With a conversation present, the empty-state text must not appear.
        assertFalse(MeTab.texts(dialog.getView()).contains("暂无私聊消息"));

        MeTab.tap(list, "Bob");
        // Tapping Bob's row opens UserInfoDialog for Bob and closes the private message dialog,
        // whose tag then finds no fragment.
        Serving.dialog(room, UserInfoDialog.class, "Bob");
        assertTrue(Serving.await(() -> room.getSupportFragmentManager().findFragmentByTag("RoomPrivateMsgDialog") == null));
    }

    @Test
    public void withNoConversationTheDialogSaysSo() {
        // Erin: no one has written to her. She enters Bob's room with its password.
        me = MeTab.signedIn("8000005", 10005L, com.jaldavia.home.R.id.home_ll_hall);
        RoomActivity room = me.room("Bob的密室");
        // Bob's room requires a password; 1234 is entered and confirmed.
        Dialog pwd = Serving.dialog(room, InputPwdDialog.class, null);
        ((EditText) pwd.findViewById(R.id.pic_login_input)).setText("1234");
        pwd.findViewById(R.id.btn_confirm).performClick();
        // Waits for the server to list 10005 in room 50002 and for the password dialog to close
        // before the message button is tapped.
        assertTrue(Serving.await(() -> me.server.roomMembers(50002L).contains(10005L) && !pwd.isShowing()));

        MeTab.tap(room, R.id.room_iv_bottom_msg);
        RoomPrivateMsgDialog dialog = shown(room);
        assertTrue(MeTab.texts(dialog.getView()).contains("暂无私聊消息"));
        // The conversation list itself holds no text at all, not merely no rows from Bob.
        assertTrue(MeTab.texts(dialog.getView().findViewById(R.id.rv_room_private_msg)).isEmpty());
    }

    private static RoomPrivateMsgDialog shown(RoomActivity room) {
        // A one-element array lets the lambda store the fragment it found, since lambdas may only
        // capture effectively final locals.
        Fragment[] found = new Fragment[1];
        assertTrue(Serving.await(() -> (found[0] = room.getSupportFragmentManager().findFragmentByTag("RoomPrivateMsgDialog")) != null
                && found[0].getView() != null));
        // The fragment's view exists once awaited; idling once more lets its list fill before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (RoomPrivateMsgDialog) found[0];
    }
}
