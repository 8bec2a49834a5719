/*
 * Keeps the room's player list in memory and mirrors it to SpUtils as Gson JSON. onStart loads the
 * saved list, and each add or delete saves it again and then tells IPlayerCoreClient listeners.
 * The add, delete and get methods synchronize on this instance.
 */
package com.pelridor.xchat_core.player;

import android.content.Context;
import android.text.TextUtils;

import com.dalvenix.core.log.L;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelridor.xchat_core.player.bean.LocalMusicInfo;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the player list as JSON with SpUtils (key "player_list").
 */
public class PlayerDbCoreImpl extends AbstractBaseCore implements IPlayerDbCore {

    private static final String TAG = "PlayerDbCoreImpl";
    private static final String KEY_PLAYER_LIST = "player_list";

    /**
     * The in-memory list that the add, delete and get methods guard with this object's lock; save
     * writes it out whole.
     */
    private final List<LocalMusicInfo> playerList = new ArrayList<>();

    @Override
    protected void onStart() {
        Context context = BasicConfig.INSTANCE.getAppContext();
        if (context == null) {
            return;
        }
        // A missing key gives "", so the list stays empty.
        String json = (String) SpUtils.get(context, KEY_PLAYER_LIST, "");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            // The TypeToken carries the element type, so Gson builds LocalMusicInfo objects and
            // not plain maps.
            List<LocalMusicInfo> saved = new Gson().fromJson(json, new TypeToken<List<LocalMusicInfo>>() {
            }.getType());
            // Gson returns null for the JSON literal null, which is skipped.
            if (saved != null) {
                playerList.addAll(saved);
            }
        } catch (RuntimeException e) {
            // Unreadable saved data is logged and the list starts empty; the bad value stays
            // stored until the next save overwrites it.
            L.error(TAG, "saved player list unreadable", e);
        }
    }

    @Override
    public synchronized List<LocalMusicInfo> getPlayerList() {
        // Returns a copy, so callers can iterate or change it without touching the stored list or
        // holding the lock.
        return new ArrayList<>(playerList);
    }

    @Override
    public void addToPlayerList(LocalMusicInfo localMusicInfo) {
        synchronized (this) {
            // contains uses LocalMusicInfo.equals, so a song whose localId is already in the list
            // is ignored and no notification is sent.
            if (localMusicInfo == null || playerList.contains(localMusicInfo)) {
                return;
            }
            localMusicInfo.isInPlayerList = true;
            playerList.add(localMusicInfo);
            // Saved while the lock is held, so the stored JSON matches the list.
            save();
        }
        // Listeners are told after the lock is released.
        notifyClients(IPlayerCoreClient.class, "onPlayerListChanged");
    }

    @Override
    public void deleteFromPlayerList(long localId) {
        boolean removed = false;
        synchronized (this) {
            // Walks backwards so that removing index i does not shift entries still to be checked;
            // every entry with that localId is removed.
            for (int i = playerList.size() - 1; i >= 0; i--) {
                if (playerList.get(i).getLocalId() == localId) {
                    // The flag is cleared on the stored object itself, before it is removed from
                    // the list.
                    playerList.get(i).isInPlayerList = false;
                    playerList.remove(i);
                    removed = true;
                }
            }
            // An id that is not in the list changes nothing: no save and no notification.
            if (removed) {
                save();
            }
        }
        if (removed) {
            notifyClients(IPlayerCoreClient.class, "onPlayerListChanged");
        }
    }

    /**
     * Writes the whole list; it is called only while the caller holds the lock. Without an app
     * context nothing is written.
     */
    private void save() {
        Context context = BasicConfig.INSTANCE.getAppContext();
        if (context != null) {
            SpUtils.put(context, KEY_PLAYER_LIST, new Gson().toJson(playerList));
        }
    }
}
