/*
 * Opens the audio entry of the room's function panel and checks that the two seek bars of
 * VoiceSeekDialog set the engine's mixing values and their percentage labels. As in the music
 * player test, the voice engine is initialised after signing in, so the room has an engine to
 * report on.
 */
package com.jaldavia.mobile.room.audio.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jaldavia.app.R;
import com.jaldavia.room.RoomActivity;
import com.jaldavia.service.api.live.ILiveService;
import com.jaldavia.room.function.RoomFunctionDialog;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import io.agora.rtc.RtcEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoiceSeekDialogTest {

    private MeTab me;

    @Before
    public void setUp() {
        me = MeTab.hall();
        // The agreement accepted at login starts the voice engine (LoginActivity's onAccepted).
        CoreManager.getCore(ILiveService.class).perInitAgra();
    }

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void theAudioSettingsOfTheFunctionPanelSetTheMusicAndMicVolume() {
        RoomActivity room = me.room("Alice的歌房");
        // Waits for both the room title and a mixing string, since the check below splits that
        // string and would throw on null.
        assertTrue(Serving.await(() -> MeTab.withText(room.getWindow().getDecorView(), "Alice的歌房") != null
                && RtcEngine.mixingOfLastCreated() != null));
        room.findViewById(R.id.icon_room_bottom_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog panel = Serving.dialog(room, RoomFunctionDialog.class, null);
        // The panel's audio entry is found by its label and tapped, which opens VoiceSeekDialog.
        MeTab.tap(panel.getWindow().getDecorView(), "音频调试");
        VoiceSeekDialog seek = Serving.dialog(room, VoiceSeekDialog.class, null);

        ((SeekBar) seek.findViewById(R.id.voice_seek)).setProgress(80);
        ((SeekBar) seek.findViewById(R.id.music_voice_seek)).setProgress(40);
        // Music bar 40 shows as "40" in the third field; voice bar 80 shows as "160" in the
        // fourth, twice the bar value.
        assertTrue(Serving.await(() -> {
            String[] mixing = RtcEngine.mixingOfLastCreated().split(" ");
            return mixing[2].equals("40") && mixing[3].equals("160");
        }));
        // The labels keep the bar values as percentages, 80% and 40%, not the doubled 160.
        assertEquals("80%", ((TextView) seek.findViewById(R.id.voice_number)).getText().toString());
        assertEquals("40%", ((TextView) seek.findViewById(R.id.music_voice_number)).getText().toString());
    }
}
