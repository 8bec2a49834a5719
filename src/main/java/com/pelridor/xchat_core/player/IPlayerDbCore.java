package com.pelridor.xchat_core.player;

import com.pelridor.xchat_core.player.bean.LocalMusicInfo;
import com.pelridor.xchat_framework.coremanager.IBaseCore;

import java.util.List;

/**
 * The room's player list (songs chosen from the device), kept across starts.
 */
public interface IPlayerDbCore extends IBaseCore {

    List<LocalMusicInfo> getPlayerList();

    void addToPlayerList(LocalMusicInfo localMusicInfo);

    /** Takes the song out of the list; IPlayerCoreClient.onPlayerListChanged follows. */
    void deleteFromPlayerList(long localId);
}
