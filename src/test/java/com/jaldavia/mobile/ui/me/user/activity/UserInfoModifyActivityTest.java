/*
 * Edits the profile of user 10001 through UserInfoModifyActivity, opened from the edit icon on the
 * main page, and checks both the server record and the screens that show it. Saving is always a
 * tap on the toolbar's right icon. A save counts as done when a toast shows and the activity
 * finishes. A refusal shows as an error toast, with the activity left open and the server value
 * unchanged. The voice test records through AudioRecordDialog using a helper from that dialog's
 * own test, then checks that the server holds the uploaded file.
 */
package com.jaldavia.mobile.ui.me.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.jaldavia.app.R;
import com.jaldavia.home.moment.audio.AudioRecordDialog;
import com.jaldavia.home.moment.audio.AudioRecordDialogTest;
import com.jaldavia.user.main.UserInfoActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInfoModifyActivityTest {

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
    public void aSavedNickAndSignatureShowOnTheMeTabAndMyPage() {
        // me.click taps the view and returns the activity that the tap started.
        UserInfoModifyActivity edit = me.click(me.main, R.id.home_iv_me_edit, UserInfoModifyActivity.class);
        ((EditText) edit.findViewById(R.id.tv_nick)).setText("Alicia");
        ((EditText) edit.findViewById(R.id.tv_desc)).setText("爱唱歌也爱跳舞");
        MeTab.tap(edit, R.id.ui_toolbar_iv_right);
        // The toast and the finish both follow the save request, so they are polled together.
        assertTrue(Serving.await(() -> ShadowToast.showedToast("保存成功") && edit.isFinishing()));
        assertEquals("Alicia", me.server.user(10001L).getString("nick"));

        // The main page shows the new nick only after a pause and resume cycle.
        me.controller(me.main).pause().resume();
        assertTrue(Serving.await(() -> "Alicia".contentEquals(((TextView) me.main.findViewById(R.id.home_tv_me_nick)).getText())));
        UserInfoActivity page = me.click(me.main, R.id.home_view_me_info, UserInfoActivity.class);
        assertTrue(Serving.await(() -> "Alicia".equals(text(page, R.id.user_tv_data_name))));
        // The user page puts a label in front of the signature, so the whole shown string is
        // compared.
        assertEquals("签名：爱唱歌也爱跳舞", text(page, R.id.user_tv_sign));
    }

    @Test
    public void anEmptyNickOrASensitiveWordIsNotSaved() {
        UserInfoModifyActivity edit = me.click(me.main, R.id.home_iv_me_edit, UserInfoModifyActivity.class);
        ((EditText) edit.findViewById(R.id.tv_nick)).setText("  ");
        // The nick is only spaces and must be refused like an empty one. The toast is asserted at
        // once, so this check has to run on the tap itself with no server round trip.
        MeTab.tap(edit, R.id.ui_toolbar_iv_right);
        assertTrue(ShadowToast.showedToast("昵称不能为空"));

        ((EditText) edit.findViewById(R.id.tv_nick)).setText("加微信聊");
        MeTab.tap(edit, R.id.ui_toolbar_iv_right);
        // This refusal arrives after a request, so unlike the empty-nick case it is awaited.
        assertTrue(Serving.await(() -> ShadowToast.showedToast("内容包含敏感词，请修改")));
        // The account's seeded nick survives both refused saves.
        assertEquals("Alice", me.server.user(10001L).getString("nick"));
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void aNewlyRecordedVoiceIsSavedAsTheProfileVoice() {
        UserInfoModifyActivity edit = me.click(me.main, R.id.home_iv_me_edit, UserInfoModifyActivity.class);
        MeTab.tap(edit, R.id.layout_voice);
        AudioRecordDialog dialog = Serving.dialog(edit, AudioRecordDialog.class, null);
        // Records a clip with the dialog test's helper, given 7; the server's stored duration is
        // later only required to be at least 5.
        AudioRecordDialogTest.record(dialog, 7);
        dialog.findViewById(R.id.iv_record_submit).performClick();
        // The delete icon appears once the recording has been attached to the form.
        assertTrue(Serving.await(() -> edit.findViewById(R.id.user_iv_voice_delete).isShown()));

        MeTab.tap(edit, R.id.ui_toolbar_iv_right);
        assertTrue(Serving.await(() -> ShadowToast.showedToast("保存成功")));
        String voice = me.server.user(10001L).getString("userVoice");
        // The server must hold a non-empty uploaded file under the saved voice key, not just the
        // key itself.
        assertTrue(voice != null && me.server.uploadedFile(voice).length > 0);
        assertTrue(me.server.user(10001L).getIntValue("voiceDura") >= 5);
    }

    /**
     * Converts the shown text to a String so that equals can compare it.
     */
    private static String text(UserInfoActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
