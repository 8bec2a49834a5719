package com.jaldavia.service.impl.music;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.thread.ExecutorCenter;
import com.dalvenix.core.thread.WorkRunnable;
import com.jaldavia.service.api.ServiceInit;
import com.jaldavia.service.api.live.ILiveService;
import com.jaldavia.service.api.live.LiveEvent;
import com.jaldavia.service.api.music.IMusicService;
import com.jaldavia.service.api.music.MusicEvent;
import com.jaldavia.service.api.room.RoomEvent;
import com.pelridor.xchat_core.player.IPlayerCoreClient;
import com.pelridor.xchat_core.player.IPlayerDbCore;
import com.pelridor.xchat_core.player.bean.LocalMusicInfo;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The room's music player: the songs found on the device, the player list (IPlayerDbCore) and
 * playback, which mixes the song into the voice channel (ILiveService accompaniment).
 *
 * State: 0 stopped, 1 playing, 2 paused. play, playNext and playForward answer 0 when the song
 * started, -3 when the player list is empty, -1 when the song's file is missing and the engine's
 * negative code when it refused the file. Every state change is posted as
 * MusicEvent.OnMusicPlayChange(state) and told to the IPlayerCoreClients (playing, pause, stop), a
 * new current song as onCurrentMusicUpdate.
 */
public class MusicService extends AbstractBaseCore implements IMusicService {

    private static final String TAG = "MusicService";

    public static final int STATE_STOP = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSE = 2;

    public static final int RESULT_OK = 0;
    public static final int RESULT_NO_FILE = -1;
    public static final int RESULT_EMPTY_LIST = -3;

    private static final int DEFAULT_VOLUME = 50;

    private volatile int state = STATE_STOP;
    private LocalMusicInfo current;
    private int volume = DEFAULT_VOLUME;
    private int recordingVolume = DEFAULT_VOLUME;
    private volatile boolean refreshing;
    private volatile List<LocalMusicInfo> localMusicInfos = new ArrayList<>();

    @Override
    protected void onStart() {
        super.onStart();
        CoreUtils.register(this);
    }

    @Override
    public List<LocalMusicInfo> getPlayerListMusicInfos() {
        return CoreManager.getCore(IPlayerDbCore.class).getPlayerList();
    }

    @Override
    public void addMusicToPlayerList(LocalMusicInfo localMusicInfo) {
        if (localMusicInfo == null) {
            return;
        }
        localMusicInfo.isInPlayerList = true;
        CoreManager.getCore(IPlayerDbCore.class).addToPlayerList(localMusicInfo);
        queryLocalMusic();
    }

    @Override
    public void seekVolume(int volume) {
        this.volume = volume;
        CoreManager.getCore(ILiveService.class).adjustAudioMixingVolume(volume);
    }

    @Override
    public int getCurrentVolume() {
        return volume;
    }

    @Override
    public void pause() {
        if (state != STATE_PLAYING) {
            return;
        }
        CoreManager.getCore(ILiveService.class).pauseAccompany();
        setState(STATE_PAUSE);
    }

    /**
     * null resumes the paused song, or restarts the current one, or starts the player list.
     */
    @Override
    public int play(LocalMusicInfo localMusicInfo) {
        if (localMusicInfo != null) {
            return start(localMusicInfo);
        }
        if (state == STATE_PAUSE && current != null) {
            CoreManager.getCore(ILiveService.class).resumeAccompany();
            setState(STATE_PLAYING);
            return RESULT_OK;
        }
        if (current != null) {
            return start(current);
        }
        return playNext();
    }

    @Override
    public LocalMusicInfo getCurrent() {
        return current;
    }

    @Override
    public int playForward() {
        return playAt(-1);
    }

    @Override
    public int playNext() {
        return playAt(1);
    }

    @Override
    public void seekRecordingVolume(int volume) {
        recordingVolume = volume;
        CoreManager.getCore(ILiveService.class).adjustRecordingSignalVolume(volume);
    }

    @Override
    public int getCurrentRecordingVolume() {
        return recordingVolume;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public int getCurrentMusicTime() {
        if (state == STATE_STOP) {
            return 0;
        }
        return CoreManager.getCore(ILiveService.class).getAudioMixingCurrentPosition();
    }

    @Override
    public void setCurrentMusicTime(int time) {
        if (state != STATE_STOP) {
            CoreManager.getCore(ILiveService.class).setAudioMixingPosition(time);
        }
    }

    @Override
    public int getMusicAllTime() {
        if (state == STATE_STOP) {
            return 0;
        }
        return CoreManager.getCore(ILiveService.class).getAudioMixingDuration();
    }

    /**
     * With a list, takes it as the device's songs; with null, scans the device on a worker thread.
     * Either way the songs are posted as MusicEvent.OnLoadMusicSuccess.
     */
    @Override
    public void refreshLocalMusic(List<LocalMusicInfo> musicInfos) {
        if (musicInfos != null) {
            setLocalMusic(musicInfos);
            return;
        }
        if (refreshing) {
            return;
        }
        refreshing = true;
        ExecutorCenter.getInstance().execute(new WorkRunnable() {
            @Override
            public void run() {
                try {
                    setLocalMusic(scanDevice());
                } finally {
                    refreshing = false;
                }
            }

            @NonNull
            @Override
            public String getTag() {
                return "scanMusic";
            }
        });
    }

    /**
     * Posts the player list as MusicEvent.OnGetMusicSuccess.
     */
    @Override
    public void queryLocalMusic() {
        CoreUtils.send(new MusicEvent.OnGetMusicSuccess(getPlayerListMusicInfos()));
    }

    @Override
    public boolean isRefresh() {
        return refreshing;
    }

    @Override
    public List<LocalMusicInfo> requestLocalMusicInfos() {
        return localMusicInfos;
    }

    /**
     * A finished song is followed by the next one of the player list.
     */
    @Subscribe
    public void onAudioMixingFinished(LiveEvent.OnAudioMixingFinished event) {
        if (state == STATE_PLAYING) {
            if (playNext() != RESULT_OK) {
                setState(STATE_STOP);
            }
        }
    }

    /**
     * Leaving the room leaves its voice channel, and the music with it.
     */
    @Subscribe
    public void onRoomLeave(RoomEvent.OnRoomLeave event) {
        if (state != STATE_STOP) {
            setState(STATE_STOP);
        }
    }

    private int playAt(int step) {
        List<LocalMusicInfo> list = getPlayerListMusicInfos();
        if (list == null || list.isEmpty()) {
            return RESULT_EMPTY_LIST;
        }
        int index = current == null ? -1 : indexOf(list, current);
        int next;
        if (index < 0) {
            next = step > 0 ? 0 : list.size() - 1;
        } else {
            next = (index + step + list.size()) % list.size();
        }
        return start(list.get(next));
    }

    private int start(LocalMusicInfo info) {
        String uri = info.getLocalUri();
        if (TextUtils.isEmpty(uri) || !new File(uri).exists()) {
            L.info(TAG, "start: no file for %s", info);
            return RESULT_NO_FILE;
        }
        ILiveService liveService = CoreManager.getCore(ILiveService.class);
        int result = liveService.startAccompany(uri, false, false, 1);
        if (result < 0) {
            L.info(TAG, "start: engine refused %s: %d", uri, result);
            return result;
        }
        liveService.adjustAudioMixingVolume(volume);
        boolean other = current == null || current.getLocalId() != info.getLocalId();
        current = info;
        if (other) {
            notifyClients(IPlayerCoreClient.class, "onCurrentMusicUpdate", current);
        }
        setState(STATE_PLAYING);
        return RESULT_OK;
    }

    private static int indexOf(List<LocalMusicInfo> list, LocalMusicInfo info) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getLocalId() == info.getLocalId()) {
                return i;
            }
        }
        return -1;
    }

    private void setState(int newState) {
        state = newState;
        CoreUtils.send(new MusicEvent.OnMusicPlayChange(newState));
        if (newState == STATE_PLAYING) {
            notifyClients(IPlayerCoreClient.class, "onMusicPlaying", current);
        } else if (newState == STATE_PAUSE) {
            notifyClients(IPlayerCoreClient.class, "onMusicPause", current);
        } else {
            notifyClients(IPlayerCoreClient.class, "onMusicStop");
        }
    }

    private void setLocalMusic(List<LocalMusicInfo> musicInfos) {
        List<LocalMusicInfo> playerList = getPlayerListMusicInfos();
        for (LocalMusicInfo info : musicInfos) {
            info.isInPlayerList = playerList != null && indexOf(playerList, info) >= 0;
        }
        localMusicInfos = musicInfos;
        CoreUtils.send(new MusicEvent.OnLoadMusicSuccess(musicInfos));
    }

    /**
     * The music files of the device's media store.
     */
    private List<LocalMusicInfo> scanDevice() {
        List<LocalMusicInfo> result = new ArrayList<>();
        Context context = ServiceInit.context;
        if (context == null) {
            return result;
        }
        ContentResolver resolver = context.getContentResolver();
        String[] columns = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.SIZE
        };
        Cursor cursor = null;
        try {
            cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                    MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
            while (cursor != null && cursor.moveToNext()) {
                LocalMusicInfo info = new LocalMusicInfo();
                info.setLocalId(cursor.getLong(0));
                info.setSongName(cursor.getString(1));
                info.setSinger(cursor.getString(2));
                info.setLocalUri(cursor.getString(3));
                info.setDuration(cursor.getLong(4));
                info.setFileSize(cursor.getLong(5));
                result.add(info);
            }
        } catch (RuntimeException e) {
            L.error(TAG, "scanDevice: ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
