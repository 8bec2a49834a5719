/*
 * Declares a local-music player: a play list, playback control (some calls return an int), play
 * and recording volume, current position and total time, and local-library queries. It extends
 * IBaseCore.
 */
package com.jaldavia.service.api.music;

import com.pelridor.xchat_core.player.bean.LocalMusicInfo;
import com.pelridor.xchat_framework.coremanager.IBaseCore;

import java.util.List;

public interface IMusicService extends IBaseCore {
    List<LocalMusicInfo> getPlayerListMusicInfos();

    void addMusicToPlayerList(LocalMusicInfo localMusicInfo);

    void seekVolume(int volume);

    int getCurrentVolume();

    void pause();

    int play(LocalMusicInfo localMusicInfo);

    LocalMusicInfo getCurrent();

    int playForward();

    int playNext();

    /**
     * Recording volume has its own seek and get pair, separate from seekVolume and
     * getCurrentVolume above.
     */
    void seekRecordingVolume(int volume);

    int getCurrentRecordingVolume();

    int getState();

    int getCurrentMusicTime();

    void setCurrentMusicTime(int time);

    int getMusicAllTime();

    void refreshLocalMusic(List<LocalMusicInfo> localMusicInfos);

    void queryLocalMusic();

    boolean isRefresh();

    List<LocalMusicInfo> requestLocalMusicInfos();
}
