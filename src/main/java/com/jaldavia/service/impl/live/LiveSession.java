/*
 * Mutable record of the current live channel: identity, role, keys, connection flag, mute state,
 * volumes and the pending join callback. The per-channel values sit in an inner Data object, and
 * resetData replaces that object wholesale so every value returns to its field default in one
 * step. The sound effect list is held outside Data and survives resets. Apart from the remote mute
 * map, which is a ConcurrentHashMap, there is no locking, so writers rely on callers such as
 * LiveService's handler to order access.
 */
package com.jaldavia.service.impl.live;

import com.jaldavia.service.api.live.ILiveService;
import com.jaldavia.service.api.live.agora.sound.SoundEffect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LiveSession {

    /**
     * Created once in the constructor and never replaced; the getter returns this list itself, so
     * callers that change it change the session's copy.
     */
    private List<SoundEffect> mSoundEffects;

    /**
     * The field initialisers are the defaults that every resetData restores, for example roomType
     * 2, playbackVolume 100 and an empty permissionKey.
     */
    private class Data {
        private long uid;
        private String channelId = "";
        private boolean broadcaster = false;
        private boolean owner = false;
        private boolean soundEnabled = false;
        private boolean localAudioMuted = false; // 禁用自己的声音
        private boolean allRemoteMuted = false; // 禁用所有远端声音
        private boolean accompanying = false;
        private int roomType = 2;
        /**
         * Holds only uids that are muted one by one; entries are removed rather than set to false.
         */
        private Map<Long, Boolean> remoteMuteMap = new ConcurrentHashMap<>(); // 记录所有被禁的远端
        private boolean connected = false;
        private int audioProfile = 24;
        private boolean inEarMonitoring = false;
        private int playbackVolume = 100;
        private int recordingVolume;
        private String dynamicKey;
        private String permissionKey = "";
        private String accessToken;
        private ILiveService.OnJoinCallback joinCallback;
        private boolean soundEffectEnabled = false; // 音效设置
    }

    /**
     * Replaced, not cleared, on reset, so a map obtained earlier from getRemoteMuteMap keeps the
     * old entries and no longer reflects the session.
     */
    private Data mData;

    public LiveSession() {
        mSoundEffects = new ArrayList<>();
        resetData();
    }

    public void resetData() {
        mData = new Data();
    }

    public long getUid() {
        return mData.uid;
    }

    public void setUid(long uid) {
        mData.uid = uid;
    }


    public String getChannelId() {
        return mData.channelId;
    }

    public void setChannelId(String channelId) {
        mData.channelId = channelId;
    }

    public boolean isBroadcaster() {
        return mData.broadcaster;
    }

    public void setBroadcaster(boolean broadcaster) {
        mData.broadcaster = broadcaster;
    }


    /**
     * The map holds only muted uids: muting uid 42 adds 42=true, and unmuting 42 removes the key,
     * leaving the map empty again.
     */
    public void setRemoteAudioMuted(long uid, boolean mute) {
        if (mute) {
            mData.remoteMuteMap.put(uid, mute);
        } else {
            mData.remoteMuteMap.remove(uid);
        }
    }

    public ILiveService.OnJoinCallback getJoinCallback() {
        return mData.joinCallback;
    }

    public void setJoinCallback(ILiveService.OnJoinCallback joinCallback) {
        mData.joinCallback = joinCallback;
    }


    public boolean isConnected() {
        return mData.connected;
    }

    public void setConnected(boolean connected) {
        mData.connected = connected;
    }

    public int getRecordingVolume() {
        return mData.recordingVolume;
    }

    public void setRecordingVolume(int recordingVolume) {
        mData.recordingVolume = recordingVolume;
    }

    public void setDynamicKey(String dynamicKey) {
        mData.dynamicKey = dynamicKey;
    }

    public void setPermissionKey(String permissionKey) {
        mData.permissionKey = permissionKey;
    }

    public String getPermissionKey() {
        return mData.permissionKey;
    }

    public String getAccessToken() {
        return mData.accessToken;
    }

    public boolean isOwner() {
        return mData.owner;
    }

    public void setSoundEnabled(boolean enable) {
        mData.soundEnabled = enable;
    }

    public boolean isLocalAudioMuted() {
        return mData.localAudioMuted;
    }

    public void setLocalAudioMuted(boolean muted) {
        mData.localAudioMuted = muted;
    }

    public boolean isAllRemoteMuted() {
        return mData.allRemoteMuted;
    }

    /**
     * Unmuting everyone also clears the per-uid mutes; muting everyone leaves the map untouched.
     * For example, with 7 and 9 muted, setAllRemoteMuted(false) leaves the map empty, while
     * setAllRemoteMuted(true) keeps both entries.
     */
    public void setAllRemoteMuted(boolean muted) {
        mData.allRemoteMuted = muted;
        if (!muted) {
            mData.remoteMuteMap.clear();
        }
    }

    /**
     * Returns the live map, not a copy, so changes made through it change the session's state.
     */
    public Map<Long, Boolean> getRemoteMuteMap() {
        return mData.remoteMuteMap;
    }

    public void setRoomType(int roomType) {
        mData.roomType = roomType;
    }

    public void setAccompanying(boolean playing) {
        mData.accompanying = playing;
    }

    public void setInEarMonitoring(boolean playing) {
        mData.inEarMonitoring = playing;
    }

    public void setPlaybackVolume(int volume) {
        mData.playbackVolume = volume;
    }

    public List<SoundEffect> getSoundEffectList() {
        return mSoundEffects;
    }

    public void setSoundEffectEnabled(boolean soundEffectEnabled) {
        mData.soundEffectEnabled = soundEffectEnabled;
    }
}
