/*
 * Abstract base for a live-channel manager that records each requested change in the shared
 * LiveSession and logs it, without touching any audio engine itself. Joining and leaving are
 * announced by sending LiveEvent objects through CoreUtils.send, and state queries read straight
 * from the session. LiveService creates the concrete subclass, calls init once, replaces the
 * handler through setHandler and funnels most calls here on that handler's thread. A join failure
 * reaches the caller through the join callback stored in the session.
 */
package com.jaldavia.service.impl.live;

import android.os.Handler;

import com.jaldavia.service.api.live.ILiveManager;
import com.jaldavia.service.api.live.ILiveService;
import com.jaldavia.service.api.live.LiveEvent;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;

public abstract class LiveManager implements ILiveManager {

    private final static String TAG = "LiveService";

    /**
     * Created when the manager is constructed, so it is bound to the Looper of the constructing
     * thread; LiveService later swaps in its own handler through setHandler.
     */
    protected Handler mHandler = new Handler();

    /**
     * The same session instance LiveService fills in joinChannel, so state written there and state
     * written by these overrides land in one record.
     */
    protected LiveSession mLiveSession;

    public LiveManager(LiveSession liveSession) {
        this.mLiveSession = liveSession;
    }

    /**
     * Empty hook; LiveService calls it exactly once, right after constructing the manager in
     * createLiveManager.
     */
    public void init(){

    }

    public void setHandler(Handler handler){
        mHandler = handler;
    }

    public Handler getHandler(){
        return mHandler;
    }

    /**
     * Only broadcasts the start event; LiveService calls it after writing channel id, uid, role,
     * room type and keys into the session, so listeners find the session already filled.
     */
    public void startJoinChannel(){
        CoreUtils.send(new LiveEvent.OnJoinChannelStart());
    }

    @Override
    public void leaveChannel() {
        CoreUtils.send(new LiveEvent.OnLeaveChannel());
    }

    @Override
    public void switchRole(boolean master) {
        L.info(TAG, "switchRole %b", master);
        mLiveSession.setBroadcaster(master);
    }

    @Override
    public void renewToken(String permissionKey) {
        L.info(TAG, "renewToken");
        mLiveSession.setPermissionKey(permissionKey);
    }

    @Override
    public void onConnectLost() {
        L.info(TAG, "onConnectLost");
        mLiveSession.setConnected(false);
    }

    @Override
    public void enableInEarMonitoring(boolean enabled) {
        L.info(TAG,"enableInEarMonitoring: enabled %b",enabled);
        mLiveSession.setInEarMonitoring(enabled);
    }

    /**
     * Marks the session as accompanying and reports 0 without using the url, local-play, cycle or
     * play-count arguments.
     */
    @Override
    public int startAccompany(String url, boolean localPlay, boolean cycle, int playCount) {
        mLiveSession.setAccompanying(true);
        return 0;
    }

    @Override
    public void stopAccompany(int status) {
        mLiveSession.setAccompanying(false);
    }

    @Override
    public void adjustPlaybackSignalVolume(int volume) {
        L.debug(TAG,"adjustPlaybackSignalVolume: "+volume);
        mLiveSession.setPlaybackVolume(volume);
    }

    @Override
    public boolean isBroadcaster() {
        return mLiveSession.isBroadcaster();
    }

    @Override
    public boolean isOW() {
        return mLiveSession.isOwner();
    }

    @Override
    public void enableMic() {
        L.info(TAG, "enableMic");
        mLiveSession.setSoundEnabled(true);
    }

    /**
     * Only logs here; the session keeps no mixing volume, so nothing is recorded.
     */
    @Override
    public void adjustAudioMixingVolume(int volume) {
        L.info(TAG,"adjustAudioMixingVolume: " + volume);
    }

    @Override
    public void disableMic() {
        L.info(TAG, "disableMic");
        mLiveSession.setSoundEnabled(false);
    }

    @Override
    public boolean isConnected() {
        return mLiveSession.isConnected();
    }

    @Override
    public void changeRoomType(int roomType) {
        L.info(TAG, "changeRoomType %d", roomType);
        mLiveSession.setRoomType(roomType);
    }

    @Override
    public void muteLocalAudioStream(boolean mute) {
        L.info(TAG, "muteLocalAudioStream %b", mute);
        mLiveSession.setLocalAudioMuted(mute);
    }

    @Override
    public void muteAllRemoteAudioStreams(boolean mute) {
        L.info(TAG, "muteAllRemoteAudioStreams %b", mute);
        mLiveSession.setAllRemoteMuted(mute);
    }

    /**
     * Muting adds the uid to the session's remote mute map and unmuting removes it.
     */
    @Override
    public void muteRemoteAudioStream(long uid, boolean mute) {
        L.info(TAG, "muteRemoteAudioStream %d %b", uid, mute);
        mLiveSession.setRemoteAudioMuted(uid, mute);
    }

    /**
     * Only logs; the session's recordingVolume field is not updated by this call.
     */
    @Override
    public void adjustRecordingSignalVolume(int volume) {
        L.info(TAG,"adjustRecordingSignalVolume: " + volume);
    }

    /**
     * Delivers the failure code to the pending join callback, then clears it, so the callback
     * fires at most once and any later failure report finds null and only logs.
     */
    public void onJoinChannelFail(int code){
        L.info(TAG, "onJoinChannelFail ：code = " + code);
        if (mLiveSession.getJoinCallback() != null) {
            mLiveSession.getJoinCallback().onJoinFail(code);
            mLiveSession.setJoinCallback((ILiveService.OnJoinCallback) null);
        }
    }
}
