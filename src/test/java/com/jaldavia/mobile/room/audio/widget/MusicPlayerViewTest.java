/*
 * Drives the room's music player through the UI. After signing in, the voice engine is initialised
 * as at login, and a room is entered. Clicks on the player box are then checked against the seat
 * the server records and against the mixing description of the last created RtcEngine. One test
 * takes a seat in a password room with an empty player list; the other puts a three-byte temporary
 * file into the player list and plays, pauses and sets its volume. tearDown undoes both the player
 * list entry and the file.
 */
package com.jaldavia.mobile.room.audio.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.room.avroom.fragment.InputPwdDialog;
import com.jaldavia.music.MusicActivity;
import com.jaldavia.room.RoomActivity;
import com.jaldavia.service.api.live.ILiveService;
import com.jaldavia.service.api.music.IMusicService;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelridor.xchat_core.player.IPlayerDbCore;
import com.pelridor.xchat_core.player.bean.LocalMusicInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import io.agora.rtc.RtcEngine;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerViewTest {

    /**
     * Local id of the song added in the second test; tearDown removes this id from the player list
     * after each test.
     */
    private static final long SONG_ID = 7001L;

    private MeTab me;
    /**
     * Set only by the second test, hence the null check in tearDown.
     */
    private File song;

    @Before
    public void setUp() {
        me = MeTab.hall();
        // The agreement accepted at login starts the voice engine (LoginActivity's onAccepted).
        CoreManager.getCore(ILiveService.class).perInitAgra();
    }

    @After
    public void tearDown() {
        me.close();
        // Removes the entry added through IMusicService, so a later test does not start with a
        // non-empty player list.
        CoreManager.getCore(IPlayerDbCore.class).deleteFromPlayerList(SONG_ID);
        if (song != null) song.delete();
    }

    @Test
    public void takingASeatShowsThePlayerWhoseEmptyListLeadsToTheMusicScreen() {
        RoomActivity room = me.room("Bob的密室");
        // Bob's room asks for a password; the dialog is found by its class and filled with 1234.
        Dialog pwd = Serving.dialog(room, InputPwdDialog.class, null);
        ((EditText) pwd.findViewById(R.id.pic_login_input)).setText("1234");
        click(pwd.findViewById(R.id.btn_confirm));
        RecyclerView seats = room.findViewById(R.id.room_chair_recycler);
        // Eight seat views and the drawn room title show that entering succeeded before any seat
        // is tapped.
        assertTrue(Serving.await(() -> MeTab.withText(room.getWindow().getDecorView(), "Bob的密室") != null && seats.getChildCount() == 8));
        // Before the user is seated the room has no player box view, so findViewById returns null.
        assertNull("off mic there is no player", room.findViewById(R.id.music_box_layout));

        // Tapping the third seat (index 2) takes it; the server must then record user 10001 on
        // seat 2 of room 50002.
        click(seats.getChildAt(2).findViewById(R.id.room_chair_item_view));
        assertTrue(Serving.await(() -> me.server.seated(50002L, 2) == 10001L));
        // The box appears only after seating, and fl_root must also be shown, not just present.
        assertTrue(Serving.await(() -> room.findViewById(R.id.music_box_layout) != null
                && room.findViewById(R.id.fl_root).isShown()));

        openBox(room);
        // With an empty player list, play/pause plays nothing and leads to MusicActivity, which
        // me.next expects as the next screen.
        click(room.findViewById(R.id.music_play_pause));
        me.next(MusicActivity.class);
    }

    @Test
    public void aSongOfThePlayerListPlaysInTheVoiceChannelPausesAndTakesTheVolumeSet() throws Exception {
        song = File.createTempFile("song", ".mp3");
        // The file only has to exist with some content; the checks below compare its path, not its
        // sound.
        Files.write(song.toPath(), new byte[] {1, 2, 3});
        LocalMusicInfo info = new LocalMusicInfo();
        info.setLocalId(SONG_ID);
        info.setSongName("晴天");
        info.setLocalUri(song.getPath());
        CoreManager.getCore(IMusicService.class).addMusicToPlayerList(info);

        RoomActivity room = me.room("Alice的歌房");
        // Here the box is awaited without taking a seat, since the owner of this room is on mic.
        assertTrue("the owner is on mic", Serving.await(() -> room.findViewById(R.id.music_box_layout) != null));
        openBox(room);
        click(room.findViewById(R.id.music_play_pause));
        // The mixing string must begin with the code 710 followed by this song's path; after the
        // second click it must begin with 711 instead.
        assertTrue(Serving.await(() -> String.valueOf(RtcEngine.mixingOfLastCreated()).startsWith("710 " + song.getPath())));
        TextView name = room.findViewById(R.id.music_name);
        assertTrue(Serving.await(() -> "晴天".equals(name.getText().toString())));

        click(room.findViewById(R.id.music_play_pause));
        assertTrue(Serving.await(() -> String.valueOf(RtcEngine.mixingOfLastCreated()).startsWith("711 ")));

        ((SeekBar) room.findViewById(R.id.music_sb_music_bar)).setProgress(30);
        // The third space-separated field of the mixing string follows the seek bar, so progress
        // 30 appears as "30".
        assertTrue(Serving.await(() -> String.valueOf(RtcEngine.mixingOfLastCreated()).split(" ")[2].equals("30")));
        // The label beside the bar shows the same value as a percentage.
        assertEquals("30%", ((TextView) room.findViewById(R.id.music_tv_music_number)).getText().toString());
    }

    /** The music button of the room's exhibition strip slides the player's box in. */
    private static void openBox(RoomActivity room) {
        click(room.findViewById(R.id.room_iv_music));
        // Advancing the clock 400 ms lets the box's slide-in run, so it is visible when checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, room.findViewById(R.id.music_box_layout).getVisibility());
    }

    private static void click(View v) {
        // performClick runs the listener; idling afterwards runs whatever that listener posted to
        // the main looper.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
