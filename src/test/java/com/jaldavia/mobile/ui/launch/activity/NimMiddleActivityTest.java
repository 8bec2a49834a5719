/*
 * Checks where a tap on the IM's notification leads. tapNotification() clears earlier
 * notifications and sends a message through LocalIM. It then waits for a notification, fires its
 * content intent and returns the NimMiddleActivity that started. A plain text only brings the app
 * up, so the middle activity finishes. A room-opened notice enters the room, or, for a room that
 * is not open, shows a toast and opens no create-room screen.
 */
package com.jaldavia.mobile.ui.launch.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.jaldavia.home.R;
import com.jaldavia.room.RoomActivity;
import com.jaldavia.home.room.CreateRoomNewActivity;
import com.netease.nimlib.local.LocalIM;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelridor.xchat_core.im.custom.bean.OpenRoomNotiAttachment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** E7: tapping the IM's notification of a message opens the app there (a room opened notice: the room). */
@RunWith(RobolectricTestRunner.class)
public class NimMiddleActivityTest {

    private MeTab me;

    @After
    public void tearDown() {
        me.close();
    }

    /** Taps the notification the IM shows for a message from account and opens the screen it starts. */
    private NimMiddleActivity tapNotification(String account, IMMessage message) throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling first makes the notification at index 0 the one for this message.
        manager.cancelAll();
        LocalIM.get().sendFrom(account, message);
        assertTrue(Serving.await(() -> shadowOf(manager).size() > 0));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // Sending the PendingIntent is what a tap on the notification does.
        notification.contentIntent.send();
        return me.next(NimMiddleActivity.class);
    }

    @Test
    public void aRoomNoticeOpensTheRoomAndATextOnlyTheApp() throws Exception {
        me = MeTab.signedIn("8000003", 10003L, R.id.home_ll_hall);
        NimMiddleActivity middle = tapNotification("10004", MessageBuilder.createTextMessage("10003", SessionTypeEnum.P2P, "在吗"));
        // For a plain text the middle screen finishes at once, without starting a room.
        assertTrue(middle.isFinishing());

        // The two constructor numbers are used as they stand; uid and nick name who opened the
        // room, here user 10001.
        OpenRoomNotiAttachment notice = new OpenRoomNotiAttachment(6, 61);
        notice.setUid(10001L);
        notice.setNick("Alice");
        tapNotification("10001", MessageBuilder.createCustomMessage("10003", SessionTypeEnum.P2P, "Alice开播了", notice));
        me.next(RoomActivity.class);
        // Opening the room must also make the server list the signed-in user 10003 as a member of
        // room 50001.
        assertTrue(Serving.await(() -> me.server.roomMembers(50001L).contains(10003L)));
    }

    @Test
    public void aNoticeOfAClosedRoomTellsTheVisitorAndOpensNoCreateRoomScreen() throws Exception {
        // Signed in as 10001, the user receives a notice about user 10003, whose room is not open.
        me = MeTab.signedIn("8000001", 10001L, R.id.home_ll_hall);
        OpenRoomNotiAttachment notice = new OpenRoomNotiAttachment(6, 61);
        notice.setUid(10003L);
        notice.setNick("Carol");
        tapNotification("10003", MessageBuilder.createCustomMessage("10001", SessionTypeEnum.P2P, "Carol开播了", notice));
        me.next(RoomActivity.class);

        assertTrue(Serving.await(() -> ShadowToast.showedToast("房间未开启")));
        // peekNextStartedActivity looks without consuming; the check passes when nothing started
        // or when the start is not CreateRoomNewActivity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertTrue(String.valueOf(next), next == null || !CreateRoomNewActivity.class.getName().equals(next.getComponent().getClassName()));
    }
}
