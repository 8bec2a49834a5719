/*
 * Tests the private chat's input panel under Robolectric. Each test opens the hall as the default
 * user, goes to the profile of user 10002 and from there to the P2P chat, then acts on the panel.
 * Text goes out through send(), and arrivals are read from LocalIM's message list for account
 * 10002, either by content (bobGot) or by counting one type of message from 10001 (bobsMessages).
 * The cases cover empty and filtered text, a chat ban, a held voice recording, a camera photo, an
 * album picture, an emoticon and a gift. tearDown closes everything and clears the ban limit the
 * chat fetched.
 */
package com.netease.nim.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.core.service.SC;
import com.jaldavia.gift.dialog.GiftDialog;
import com.jaldavia.home.R;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.user.main.UserInfoActivity;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nimlib.local.LocalIM;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelridor.xchat_core.im.custom.bean.nim.NimGiftAttachment;
import com.pelridor.xchat_framework.data.BaseConstants;
import com.pelridor.xchat_framework.util.util.ChatUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** E3/E4/E10: the chat's input panel: text with its checks, voice, camera, album, emoticons, and its gift action's gift. */
@RunWith(RobolectricTestRunner.class)
public class ImKeyBoardTest {

    private MeTab me;

    @After
    public void tearDown() {
        me.close();
        // The chat ban fetched for the signed-in user stays in the process.
        BaseConstants.limitTime = 0;
    }

    /** Alice opens her chat with Bob from his profile. */
    private P2PMessageActivity chatWithBob() {
        // The profile is opened through the user module service; the chat is then reached through
        // the profile's message button, and next() picks up each started screen in turn.
        SC.get(IUserModuleSvr.class).openUserProfile(me.main, 10002L);
        UserInfoActivity profile = me.next(UserInfoActivity.class);
        MeTab.tap(profile, com.jaldavia.app.R.id.user_iv_my_msg);
        return me.next(P2PMessageActivity.class);
    }

    private static void send(P2PMessageActivity chat, String text) {
        // Sends closer than a second apart are taken as one (the last one may be another test's).
        ChatUtil.isFastClick();
        // Advancing the clock by two seconds after that call puts this send more than a second
        // past the guard's last recorded time.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        ((EditText) chat.findViewById(R.id.editTextMessage)).setText(text);
        MeTab.tap(chat, R.id.buttonSendMessage);
    }

    private static boolean bobGot(String text) {
        // Matches on content alone, whatever the sender or message type.
        for (IMMessage m : LocalIM.get().messagesOf("10002")) if (text.equals(m.getContent())) return true;
        return false;
    }

    @Test
    public void anEmptyTextOrOneWithASensitiveWordIsNotSent() {
        me = MeTab.hall();
        P2PMessageActivity chat = chatWithBob();
        send(chat, "");
        // Only the latest toast is compared, so an earlier toast with the same text cannot satisfy
        // the wait.
        assertTrue(Serving.await(() -> "发送失败，消息内容不能为空哦~".equals(ShadowToast.getTextOfLatestToast())));

        send(chat, "加微信私聊");
        assertTrue(Serving.await(() -> "发送失败，小萌妹提醒您文明用语~".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(bobGot("加微信私聊"));

        // A plain text sent after the two refusals must still arrive, showing the panel keeps
        // working once a refusal was shown.
        send(chat, "晚上好");
        assertTrue(Serving.await(() -> bobGot("晚上好")));
    }

    @Test
    public void aSenderBannedFromChattingIsToldSoAndNothingGoesOut() {
        me = MeTab.hall();
        // The ban ends one hour (3,600,000 ms) from now, so it stays active for the whole test.
        me.server.banChat(10001L, System.currentTimeMillis() + 3_600_000L);
        P2PMessageActivity chat = chatWithBob();
        // Waits until the chat has fetched the ban into BaseConstants.limitTime before sending, so
        // the send does not race that fetch.
        assertTrue(Serving.await(() -> BaseConstants.limitTime > System.currentTimeMillis()));

        send(chat, "你好啊");
        assertTrue(Serving.await(() -> "你已被禁言，暂不能发言".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(bobGot("你好啊"));
    }

    private static int bobsMessages(MsgTypeEnum type) {
        int count = 0;
        // Only messages of the given type sent from account 10001 count, so the tally measures
        // what the signed-in user sent.
        for (IMMessage m : LocalIM.get().messagesOf("10002")) if (m.getMsgType() == type && "10001".equals(m.getFromAccount())) count++;
        return count;
    }

    @Test
    public void aHeldVoiceRecordingAndATakenPhotoAreSent() throws Exception {
        me = MeTab.hall();
        P2PMessageActivity chat = chatWithBob();
        // A baseline is taken first, so the assertion checks for an increase of one rather than an
        // absolute count.
        int audios = bobsMessages(MsgTypeEnum.audio);
        MeTab.tap(chat, R.id.rb_voice);
        View record = chat.findViewById(R.id.iv_record);
        long t = SystemClock.uptimeMillis();
        // Touch events are built by hand: a down at the view's origin, then three seconds of clock
        // time before the up, so the recording has a length.
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        // Let go away from the try-out and delete buttons: the recording is sent.
        record.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, -500, -500, 0));
        assertTrue(Serving.await(() -> bobsMessages(MsgTypeEnum.audio) == audios + 1));

        int images = bobsMessages(MsgTypeEnum.image);
        MeTab.tap(chat, R.id.rb_camera);
        // The camera button starts an image-capture intent for a result; the test plays the camera
        // by writing three bytes to the EXTRA_OUTPUT file and returning RESULT_OK.
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The output Uri's path is used directly as a file path, so the bytes land where the chat
        // will read the photo from.
        Files.write(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), new byte[]{1, 2, 3});
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(Serving.await(() -> bobsMessages(MsgTypeEnum.image) == images + 1));
    }

    @Test
    public void aPictureFromTheAlbumAndAnEmoticonAreSent() {
        me = MeTab.hall();
        P2PMessageActivity chat = chatWithBob();
        // A photo on the device.
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DISPLAY_NAME, "party.jpg");
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Inserting a MediaStore row gives the album picker one image to list, and its first child
        // is then clicked.
        chat.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);

        int pictures = bobsMessages(MsgTypeEnum.image);
        MeTab.tap(chat, R.id.rb_album);
        RecyclerView album = chat.findViewById(R.id.recycler_view_album);
        assertTrue(Serving.await(() -> album.getChildCount() > 0));
        album.getChildAt(0).performClick();
        MeTab.tap(chat, R.id.tv_send_picture);
        assertTrue(Serving.await(() -> bobsMessages(MsgTypeEnum.image) == pictures + 1));

        MeTab.tap(chat, R.id.rb_emoji);
        GridView emoticons = (GridView) ((ViewGroup) chat.findViewById(R.id.emoticon_picker_view)).getChildAt(0);
        // Clicking position 0 of the emoticon grid inserts its code into the edit box; the
        // received text shows it as "[微笑]" ahead of the typed words.
        emoticons.performItemClick(null, 0, 0);
        // The new text starts from the edit box's current content, so the emoticon inserted above
        // is kept.
        send(chat, ((EditText) chat.findViewById(R.id.editTextMessage)).getText() + "晚安");
        assertTrue(Serving.await(() -> bobGot("[微笑]晚安")));
    }

    @Test
    public void aGiftFromTheGiftActionGoesToTheChatPartnerAndShowsInTheChat() {
        me = MeTab.hall();
        P2PMessageActivity chat = chatWithBob();
        MeTab.tap(chat, R.id.rb_gift);
        GiftDialog panel = Serving.dialog(chat, GiftDialog.class, "Bob");
        // Waits until the gift is listed in the panel before pressing send.
        assertTrue(Serving.await(() -> MeTab.withText(panel.getWindow().getDecorView(), "玫瑰") != null));
        panel.findViewById(com.jaldavia.gift.R.id.gift_tv_send).performClick();
        assertTrue(Serving.await(() -> MeTab.texts(chat).contains("Alice 赠送 玫瑰 X1")));
        // The last message in the list for 10002 is taken as the gift, and its attachment is read
        // as a NimGiftAttachment to check the gift name.
        IMMessage got = LocalIM.get().messagesOf("10002").get(LocalIM.get().messagesOf("10002").size() - 1);
        assertEquals("玫瑰", ((NimGiftAttachment) got.getAttachment()).getGiftRecieveInfo().getGiftName());
    }
}
