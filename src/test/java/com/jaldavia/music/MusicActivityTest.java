/*
 * Runs the music player and checks the voice engine's mixing state, read after each step through
 * mixing(). Songs are temporary files with a registered 3-minute duration, added to the player
 * list kept by IPlayerDbCore. setUp and tearDown both empty that list, so one test's songs never
 * reach another, and tearDown also deletes the files. miniPlayer opens the room and slides the box
 * in, and player goes on to the full music screen. A scan reads songs from MediaFiles, whose
 * static rows the test fills first.
 */
package com.jaldavia.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.app.R;
import com.jaldavia.music.local.MusicLocalActivity;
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
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/**
 * The mini player of Alice's room (she is on its first seat) and the music screens reached from it:
 * the player list played, paused, skipped, sought and turned down through the voice engine's
 * mixing, the device's songs scanned from the media store into that list, and an empty list or a
 * lost file.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicActivityTest {

    private MeTab me;
    /**
     * Every file that song() creates is kept here so tearDown can delete it.
     */
    private final List<File> songs = new ArrayList<>();

    @Before
    public void setUp() {
        me = MeTab.hall();
        // perInitAgra runs before any room opens. mixing() later reads whichever engine was
        // created last.
        CoreManager.getCore(ILiveService.class).perInitAgra();
        // The stored list is emptied by local id, so it starts with only what each test adds.
        for (LocalMusicInfo left : CoreManager.getCore(IPlayerDbCore.class).getPlayerList()) {
            CoreManager.getCore(IPlayerDbCore.class).deleteFromPlayerList(left.getLocalId());
        }
    }

    @After
    public void tearDown() {
        me.close();
        for (LocalMusicInfo left : CoreManager.getCore(IPlayerDbCore.class).getPlayerList()) {
            CoreManager.getCore(IPlayerDbCore.class).deleteFromPlayerList(left.getLocalId());
        }
        for (File f : songs) f.delete();
    }

    @Test
    public void thePlayerListPlaysPausesSkipsSeeksAndTakesTheVolumeInTheVoiceChannel() throws Exception {
        // The two songs are added in this order and the list shows them in that order, so row 1 is
        // 稻香.
        LocalMusicInfo first = song(8101L, "晴天");
        LocalMusicInfo second = song(8102L, "稻香");
        CoreManager.getCore(IMusicService.class).addMusicToPlayerList(first);
        CoreManager.getCore(IMusicService.class).addMusicToPlayerList(second);
        MusicActivity player = player();

        RecyclerView list = player.findViewById(R.id.musicRvMyRecycler);
        assertTrue(Serving.await(() -> list.getChildCount() == 2));
        assertEquals("稻香", ((TextView) list.getChildAt(1).findViewById(R.id.music_tv_song_nick)).getText().toString());
        click(list.getChildAt(1));
        // While a song plays, the mixing text starts with 710 and that song's path. Its third
        // space-separated field is the volume checked at the end.
        assertTrue(Serving.await(() -> mixing().startsWith("710 " + second.getLocalUri())));
        assertEquals("稻香", text(player, R.id.musicTvSongName));

        click(player.findViewById(R.id.musicIvNext));
        // Next from the last song wraps round to the first.
        assertTrue("the list goes round", Serving.await(() -> mixing().startsWith("710 " + first.getLocalUri())));
        assertTrue(Serving.await(() -> "晴天".equals(text(player, R.id.musicTvSongName))));
        // Previous from the first song goes back to the last.
        click(player.findViewById(R.id.musicIvPre));
        assertTrue(Serving.await(() -> mixing().startsWith("710 " + second.getLocalUri())));

        // A second tap on the play button while the song is playing pauses it.
        click(player.findViewById(R.id.musicIvSongPlay));
        assertTrue("paused", Serving.await(() -> mixing().startsWith("711 ")));
        SeekBar songBar = player.findViewById(R.id.musicSbSongBar);
        // This is called directly as a user change: 50 percent of 180000 ms is 90000 ms, shown as
        // 01:30.
        player.onProgressChanged(songBar, 50, true);
        assertEquals("half of the 3 minutes", "01:30", text(player, R.id.musicTVSongCurrentTime));
        // Tapping again resumes the same song, not the next one.
        click(player.findViewById(R.id.musicIvSongPlay));
        assertTrue("resumed", Serving.await(() -> mixing().startsWith("710 " + second.getLocalUri())));

        ((SeekBar) player.findViewById(R.id.musicSbMusicBar)).setProgress(40);
        // Setting the volume bar to 40 changes the third field of the mixing text to 40 and the
        // label to 40%.
        assertTrue(Serving.await(() -> mixing().split(" ")[2].equals("40")));
        assertEquals("40%", text(player, R.id.musicTvVoiceNumber));
    }

    @Test
    public void aScanOfTheMediaStoreListsTheDevicesSongsAndOneAddedJoinsThePlayerList() throws Exception {
        LocalMusicInfo found = song(8201L, "七里香");
        // rows is static, so it is cleared before filling. The provider instance that Robolectric
        // creates reads from it.
        MediaFiles.rows.clear();
        MediaFiles.rows.add(found);
        // Registering under MediaStore.AUTHORITY routes the app's media store queries to
        // MediaFiles.
        Robolectric.setupContentProvider(MediaFiles.class, MediaStore.AUTHORITY);
        MusicActivity player = player();

        click(player.findViewById(R.id.ui_toolbar_iv_right));
        MusicLocalActivity local = me.next(MusicLocalActivity.class);
        // The scan entry is either the block or the text, whichever the screen shows.
        View scan = local.findViewById(R.id.musicLlScan).getVisibility() == View.VISIBLE
                ? local.findViewById(R.id.musicLlScan) : local.findViewById(R.id.musicTvScan);
        click(scan);
        RecyclerView list = local.findViewById(R.id.musicRvAddRecycler);
        assertTrue("the scanned song is listed", Serving.await(() -> list.getChildCount() == 1
                && "七里香".equals(((TextView) list.getChildAt(0).findViewById(R.id.music_tv_song_nick)).getText().toString())));

        // The row's music_iv_song_delete button puts the scanned song into the player list, as the
        // next checks show.
        click(list.getChildAt(0).findViewById(R.id.music_iv_song_delete));
        List<LocalMusicInfo> playerList = CoreManager.getCore(IMusicService.class).getPlayerListMusicInfos();
        assertEquals(1, playerList.size());
        // The single entry is matched to the scanned song by its path.
        assertEquals(found.getLocalUri(), playerList.get(0).getLocalUri());
        // The music screen lists the new entry without being reopened.
        assertTrue("the music screen lists it", Serving.await(() -> MeTab.withText(player.getWindow().getDecorView(), "七里香") != null));

        click(player.findViewById(R.id.musicIvSongPlay));
        assertTrue("the added song plays", Serving.await(() -> mixing().startsWith("710 " + found.getLocalUri())));
    }

    @Test
    public void anEmptyPlayerListOrALostFileIsToldAndNothingPlays() throws Exception {
        MusicActivity player = player();
        // With the list emptied in setUp, the screen shows its empty block.
        assertTrue(Serving.await(() -> player.findViewById(R.id.musicLlEmpty).getVisibility() == View.VISIBLE));
        click(player.findViewById(R.id.musicIvSongPlay));
        // Playing with no songs only shows a toast.
        assertTrue(ShadowToast.showedToast("播放列表中还没有歌曲哦！"));

        // This song is added after the screen has opened, and its file is deleted before any play.
        LocalMusicInfo lost = song(8301L, "不见了");
        CoreManager.getCore(IMusicService.class).addMusicToPlayerList(lost);
        new File(lost.getLocalUri()).delete();
        // The mixing state is captured before the attempt and must be the same after the failed
        // skip.
        String before = mixing();
        // Next tries the only song, finds its file gone and shows the file error toast.
        click(player.findViewById(R.id.musicIvNext));
        assertTrue(ShadowToast.showedToast("播放失败，文件异常"));
        assertEquals("nothing new is mixed", before, mixing());
    }

    @Test
    public void theRoomsMiniPlayerSkipsThroughTheListMixingTheSongItShows() throws Exception {
        LocalMusicInfo first = song(8401L, "夜曲");
        LocalMusicInfo second = song(8402L, "枫");
        CoreManager.getCore(IMusicService.class).addMusicToPlayerList(first);
        CoreManager.getCore(IMusicService.class).addMusicToPlayerList(second);
        // The same two-song list is driven from the room's mini player instead of the music
        // screen.
        RoomActivity room = miniPlayer();
        TextView name = room.findViewById(R.id.music_name);

        click(room.findViewById(R.id.music_play_next));
        assertTrue(Serving.await(() -> mixing().startsWith("710 ")));
        // The test does not fix which song the first skip lands on, so it reads the shown name and
        // takes the other song as the remaining one. The mixed path must then match the song
        // shown.
        LocalMusicInfo playing = name.getText().toString().equals("夜曲") ? first : second;
        LocalMusicInfo other = playing == first ? second : first;
        assertTrue(name.getText().toString(), mixing().startsWith("710 " + playing.getLocalUri()));
        // With two songs, a second next reaches the other one.
        click(room.findViewById(R.id.music_play_next));
        assertTrue(Serving.await(() -> mixing().startsWith("710 " + other.getLocalUri())));
        assertTrue(Serving.await(() -> other.getSongName().equals(name.getText().toString())));
        // music_play_forward returns to the song played first.
        click(room.findViewById(R.id.music_play_forward));
        assertTrue(Serving.await(() -> mixing().startsWith("710 " + playing.getLocalUri())));
        assertEquals(playing.getSongName(), name.getText().toString());
    }

    /** Alice's room with its mini player's box slid in (she is on mic there). */
    private RoomActivity miniPlayer() {
        RoomActivity room = me.room("Alice的歌房");
        // The music box appearing is awaited as the sign that the owner is on mic.
        assertTrue("the owner is on mic", Serving.await(() -> room.findViewById(R.id.music_box_layout) != null));
        click(room.findViewById(R.id.room_iv_music));
        // 400 ms of main-looper time lets the box finish sliding in before its buttons are used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return room;
    }

    /** Alice's room, its mini player's box slid in and its list button tapped: the music screen. */
    private MusicActivity player() {
        // The list button inside the box opens the music screen.
        click(miniPlayer().findViewById(R.id.music_list_more));
        return me.next(MusicActivity.class);
    }

    /** A 3-minute song file of the device. */
    private LocalMusicInfo song(long id, String name) throws Exception {
        // Three bytes are written, so the file exists with the size of 3 recorded below.
        File file = File.createTempFile("song" + id, ".mp3");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        songs.add(file);
        // Robolectric's retriever returns this duration for the path, so the app reads the same
        // 180000 ms (3 minutes) that the info carries.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "180000");
        LocalMusicInfo info = new LocalMusicInfo();
        info.setLocalId(id);
        info.setSongName(name);
        info.setSinger("周");
        info.setLocalUri(file.getPath());
        info.setDuration(180000);
        info.setFileSize(3);
        return info;
    }

    private static String mixing() {
        return String.valueOf(RtcEngine.mixingOfLastCreated());
    }

    private static String text(MusicActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's media store, as Robolectric lets a test provide it: the songs put in rows. */
    public static class MediaFiles extends ContentProvider {
        static final List<LocalMusicInfo> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor has exactly the columns asked for and one row per entry in rows, in list
            // order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (LocalMusicInfo s : rows) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    switch (projection[i]) {
                        case MediaStore.Audio.Media._ID: row[i] = s.getLocalId(); break;
                        case MediaStore.Audio.Media.TITLE: row[i] = s.getSongName(); break;
                        case MediaStore.Audio.Media.ARTIST: row[i] = s.getSinger(); break;
                        case MediaStore.Audio.Media.DATA: row[i] = s.getLocalUri(); break;
                        case MediaStore.Audio.Media.DURATION: row[i] = s.getDuration(); break;
                        // Any column not named above gets the file size.
                        default: row[i] = s.getFileSize();
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * Only queries are answered. The type lookup returns null, and insert, delete and update
         * change nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
