/*
 * Drives an RTC engine for a live audio session on top of LiveManager, keeping engine settings in
 * line with LiveSession state. init sets the config, then perInitAgra creates the engine once from
 * its app id and attaches an RtcEventHandler. startJoinChannel applies mute, audio and role
 * settings before joining. Join, role, error and token callbacks come back from that handler and
 * update session flags or reapply mute state. Most public controls do nothing, or return a fixed
 * value, while no engine exists; many of them call the LiveManager version before the matching
 * engine call.
 */
package com.jaldavia.service.impl.live.agora;

import android.text.TextUtils;

import com.jaldavia.service.api.live.ILiveService;
import com.jaldavia.service.api.live.LiveEvent;
import com.jaldavia.service.api.live.agora.AgoraConfig;
import com.jaldavia.service.api.live.agora.sound.SoundEffect;
import com.jaldavia.service.impl.live.LiveManager;
import com.jaldavia.service.impl.live.LiveSession;
import com.jaldavia.service.impl.live.constant.ConstantBase;
import com.jaldavia.service.impl.live.constant.RctConfig;
import com.dalvenix.core.CoreApp;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;

import io.agora.rtc.RtcEngine;

import java.util.List;
import java.util.Map;

/**
 * 声网管理
 */
public class RtcManager extends LiveManager {

    /**
     * Created once by createEngine and not reset anywhere in this class. Null means no engine was
     * created, which most methods check first.
     */
    private RtcEngine engine;
    /**
     * Recording signal volume read from AgoraConfig when the engine is created. It is separate
     * from the session's recording-volume value, which holds a role code.
     */
    private int recordingVolume;
    /**
     * Source of the app id. init sets it only when absent, so perInitAgra needs init to have run
     * first.
     */
    private ConstantBase config;

    public RtcManager(LiveSession liveSession) {
        super(liveSession);
    }

    @Override
    public void init() {
        super.init();
        L.info("LiveService", "RtcManager init");
        if (config == null) {
            config = new RctConfig();
        }
    }

    @Override
    public void perInitAgra() {
        String authKey = config.getAppId(); // 声网的APP_ID
        try {
            // The broadcaster flag and 2 fill createEngine's PCM-dump and volume parameters, which
            // createEngine only logs.
            createEngine(authKey, mLiveSession.isBroadcaster(), 2);
        } catch (Exception e) {
            e.printStackTrace();
            L.error("LiveService", "RtcManager init exception : %s ", e.getMessage());
        }
    }

    @Override
    public void renewToken(String key) {
        if (engine == null) {
            L.warn("LiveService", "mRtcEngine == null");
            return;
        }
        // super runs only when an engine exists, so the token goes to both or to neither.
        super.renewToken(key);
        engine.renewToken(key);
    }


    @Override
    public void adjustRecordingSignalVolume(int volume) {
        if (engine == null) {
            L.warn("LiveService", "mRtcEngine == null");
            return;
        }
        super.adjustRecordingSignalVolume(volume);
        engine.adjustRecordingSignalVolume(volume);
    }

    @Override
    public List<SoundEffect> getSoundEffectList() {
        return mLiveSession.getSoundEffectList();
    }

    @Override
    public void startJoinChannel() {
        super.startJoinChannel();
        L.info("LiveService", "joinChannel begin.");
        // Without an engine the join fails at once with code -1, which clears the session's
        // connected and accompanying flags.
        if (engine == null) {
            L.warn("LiveService", "mRtcEngine == null");
            onJoinChannelFail(-1);
        } else {
            doJoinChannel(mLiveSession.getPermissionKey(), mLiveSession.getAccessToken());
        }
    }

    /**
     * Applies the settings in a fixed order so that mute state, audio parameters, volume
     * indication, role and profile are all in place when the join starts. The session uid is cast
     * to int for joinChannel, keeping the low 32 bits: 4294967295 becomes -1, the reverse of the
     * handler's toUnsignedUid.
     */
    private void doJoinChannel(String permissionKey, String channelKey) {
        L.info("LiveService", "doJoinChannel broadcaster:%b,profile:%d,scenario:%d,recordVolume:%d", mLiveSession.isBroadcaster(),
                AgoraConfig.instance().getAudioProfile(), AgoraConfig.instance().getAudioScenario(), AgoraConfig.instance().getRecordingSignalVolume());
        prepareChannel(channelKey);
        resetMuteState();
        enableAgc(AgoraConfig.instance().isEnableAgc());
        enablePcmDump(AgoraConfig.instance().isEnablePCMDump());
        disableNoiseSuppression();
        setAudioBitrate();
        adjustPlaybackSignalVolume(100);

        int interval = AgoraConfig.instance().getPlayerVolumeNotifyInterval();
        int playerVolumeNotifyIndication = AgoraConfig.instance().getPlayerVolumeNotifyIndication();
        L.debug("LiveService", "doJoinChannel interval: %d, indication: %d", interval, playerVolumeNotifyIndication);
        // Without this call, onAudioVolumeIndication receives no reports, so speaker volume events
        // and their zeroing tasks depend on it.
        engine.enableAudioVolumeIndication(interval, playerVolumeNotifyIndication, true); // 启用说话者音量提示

        // Sets role code 1 or 2 on the session and the engine before joining.
        setClientRole(mLiveSession.isBroadcaster(), true);
        engine.setDefaultAudioRoutetoSpeakerphone(true);
        engine.setAudioProfile(AgoraConfig.instance().getAudioProfile(), AgoraConfig.instance().getAudioScenario());

        // 加入频道
        engine.joinChannel(permissionKey, mLiveSession.getChannelId(), "DemoLive", (int) mLiveSession.getUid());
    }

    @SuppressWarnings("deprecation")
    private void disableNoiseSuppression() {
        // Noise suppression is turned off through a raw JSON parameter on every join.
        engine.setParameters("{\"che.audio.enable.ns\":false}");
    }

    private void enableAgc(boolean enableAgc) {
        L.info("LiveService", "enableAGC %b", enableAgc);
        // Builds a JSON parameter such as {"che.audio.enable.agc":true} from the flag.
        engine.setParameters(String.format("{\"che.audio.enable.agc\":%s}", enableAgc ? "true" : "false"));
    }

    private void enablePcmDump(boolean enablePCMDump) {
        // This only turns recording on; a false flag sends nothing, so any earlier dump setting is
        // not turned off here.
        if (enablePCMDump) {
            engine.setParameters("{\"che.audio.start_debug_recording\":\"NoName\"}");
        }
    }

    private void prepareChannel(String channelKey) {
    }

    /**
     * On join and rejoin alike, marks the session connected and accompanying, sends the join event
     * and reapplies the current role.
     */
    public void handleJoinSuccess(String channel, boolean rejoin) {
        L.info("LiveService", "onJoinChannelSuccess  channelId %s,rejoin:%b ", channel, rejoin);
        mLiveSession.setConnected(true);
        mLiveSession.setAccompanying(true);
        CoreUtils.send(new LiveEvent.OnJoinChannelSuccess());
        switchRole(mLiveSession.isBroadcaster());
        if (mLiveSession.getJoinCallback() != null) {
            // A join for a different channel keeps the pending callback for a later matching join,
            // although the state and event above were already updated.
            if (!mLiveSession.getChannelId().equals(channel)) {
                L.warn("LiveService", "channelId not equip %s-%s", mLiveSession.getChannelId(), channel);
                return;
            }
            mLiveSession.getJoinCallback().onJoinSuccess();
            // Cleared after the call, so a registered callback fires at most once.
            mLiveSession.setJoinCallback((ILiveService.OnJoinCallback) null);
        }
    }

    /**
     * Reapplies stored mute state in order: the local stream, the all-remote flag, then each
     * per-uid entry, so per-uid values are set after the global one.
     */
    private void resetMuteState() {
        if (engine != null) {
            L.info("LiveService", "resetMuteState mute localAudio:%b,remoteAudio:%b", mLiveSession.isLocalAudioMuted(), mLiveSession.isAllRemoteMuted());
            engine.muteLocalAudioStream(mLiveSession.isLocalAudioMuted());
            engine.muteAllRemoteAudioStreams(mLiveSession.isAllRemoteMuted());
            for (Map.Entry<Long, Boolean> entry : mLiveSession.getRemoteMuteMap().entrySet()) {
                // The (int)(long) cast unboxes the key and keeps its low 32 bits, e.g. 4294967295
                // becomes -1.
                engine.muteRemoteAudioStream((int) (long) entry.getKey(), entry.getValue());
            }
        }
    }


    @Override
    public void onJoinChannelFail(int code) {
        // Reached from startJoinChannel with -1 and from the event handler for errors 101 and 102.
        // It clears both flags that handleJoinSuccess sets.
        super.onJoinChannelFail(code);
        L.info("LiveService", "onJoinChannelFail code: %d", code);
        mLiveSession.setConnected(false);
        mLiveSession.setAccompanying(false);
    }

    public void onTokenExpiring() {

    }

    @Override
    public void onConnectLost() {
        super.onConnectLost();
        L.info("LiveService", "onConnectLost");
    }

    @Override
    public void leaveChannel() {
        L.info("LiveService", "leaveChannel");
        if (engine != null) {
            super.leaveChannel();
            // Without the handler, the pending role change is not cancelled and the audience role
            // is not set.
            if (mHandler != null) {
                mHandler.removeCallbacks(setClientRoleRunnable);// 移除尚未执行的角色切换
                // Drops to role code 2 on the session and the engine before leaving.
                setClientRole(false, false);
            }
            // In-ear monitoring is switched off before the engine leaves the channel.
            disableInEarMonitoring();
            engine.leaveChannel(); //退出当前频道
        }
    }

    /**
     * 切换主播/观众角色
     *
     * @param broadcaster 是否为主播
     */
    @Override
    public void switchRole(boolean broadcaster) {
        // The role is applied only when an engine exists; otherwise the session's broadcaster flag
        // is left unchanged too.
        if (engine != null) {
            setClientRole(broadcaster, false);
        }
    }

    @Override
    public void downloadSoundEffectData() {
    }

    @Override
    public void setSoundType(SoundEffect type) {
    }

    @Override
    public void enableMic() {
        if (engine == null) {
            L.info("LiveService", "enableMic mRtcEngine is null.");
            return;
        }
        super.enableMic();
        engine.enableLocalAudio(true);
    }

    @Override
    public void disableMic() {
        if (engine == null) {
            L.info("LiveService", "disableMic mRtcEngine is null.");
            return;
        }
        super.disableMic();
        engine.enableLocalAudio(false);
    }

    @Override
    public void adjustAudioMixingVolume(int volume) {
        if (engine != null) {
            super.adjustAudioMixingVolume(volume);
            engine.adjustAudioMixingVolume(volume);
        }
    }

    @Override
    public void adjustPlaybackSignalVolume(int volume) {
        if (engine != null) {
            super.adjustPlaybackSignalVolume(volume);
            engine.adjustPlaybackSignalVolume(volume);
        }
    }

    @Override
    public int startAccompany(String filePath, boolean loopback, boolean replace, int cycle) {
        // Returns -1 without an engine; otherwise returns the engine's own result.
        if (engine == null) {
            L.warn("LiveService", "startClientAccompany, you is not a broadcaster");
            return -1;
        }
        super.startAccompany(filePath, loopback, replace, cycle);
        return engine.startAudioMixing(filePath, loopback, replace, cycle);
    }

    @Override
    public void stopAccompany(int cycle) {
        if (engine != null) {
            super.stopAccompany(cycle);
            engine.stopAudioMixing();
        }
    }

    @Override
    public void changeRoomType(int audioProfile) {
        if (engine == null) {
            return;
        }
        // Profile 0 maps to 3 and any other value maps to 5, e.g. 7 gives 5. The mapped value goes
        // to super and to the engine, with scenario 1.
        if (audioProfile == 0) {
            audioProfile = 3;
        } else {
            audioProfile = 5;
        }
        super.changeRoomType(audioProfile);
        engine.setAudioProfile(audioProfile, 1);
    }

    @Override
    public void enableInEarMonitoring(boolean enable) {
        if (engine != null) {
            super.enableInEarMonitoring(enable);
            engine.enableInEarMonitoring(enable);
        }
    }

    @Override
    public int pauseAccompany() {
        // Returns 0 when no engine exists; otherwise returns the engine's result.
        return engine == null ? 0 : engine.pauseAudioMixing();
    }

    @Override
    public int resumeAccompany() {
        return engine == null ? 0 : engine.resumeAudioMixing();
    }

    @Override
    public void muteLocalAudioStream(boolean mute) {
        if (engine != null) {
            super.muteLocalAudioStream(mute);
            engine.muteLocalAudioStream(mute);
        }
    }

    @Override
    public void muteRemoteAudioStream(long uid, boolean muted) {
        if (engine != null) {
            super.muteRemoteAudioStream(uid, muted);
            engine.muteRemoteAudioStream((int) uid, muted);
        }
    }

    @Override
    public void muteAllRemoteAudioStreams(boolean muted) {
        if (engine != null) {
            super.muteAllRemoteAudioStreams(muted);
            engine.muteAllRemoteAudioStreams(muted);
        }
    }

    @Override
    public void enableLastmileTest() {
        if (engine != null) {
            engine.enableLastmileTest();
        }
    }

    @Override
    public void disableLastmileTest() {
        if (engine != null) {
            engine.disableLastmileTest();
        }
    }

    @Override
    public int getAudioMixingCurrentPosition() {
        // Position, and duration below, read as 0 without an engine.
        return engine != null ? engine.getAudioMixingCurrentPosition() : 0;
    }

    @Override
    public int getAudioMixingDuration() {
        return engine != null ? engine.getAudioMixingDuration() : 0;
    }

    @Override
    public void setAudioMixingPosition(int position) {
        if (engine != null) {
            engine.setAudioMixingPosition(position);
        }
    }

    /**
     * Acts only when the session's role code is 1: it sets that role on the engine and reapplies
     * mute state. leaveChannel cancels it if it is still pending.
     */
    private Runnable setClientRoleRunnable = new Runnable() {
        @Override
        public void run() {
            L.info("LiveService", "real setClientRole %d:%s", mLiveSession.getRecordingVolume(), mLiveSession.getPermissionKey());
            if (mLiveSession.getRecordingVolume() == 1) {
                engine.setClientRole(mLiveSession.getRecordingVolume());
                resetMuteState();
            }
        }
    };

    /**
     * The old and new roles are not used; any reported role change reapplies the session's mute
     * settings.
     */
    public void onClientRoleChanged(int oldRole, int newRole) {
        if (engine == null) {
            L.warn("LiveService", "mRtcEngine == null");
            return;
        }
        resetMuteState();
    }

    /**
     * Stores the broadcaster flag and its code (1 for broadcaster, 2 otherwise) in the session's
     * recording-volume slot, then passes that code to the engine. Nothing changes without an
     * engine.
     */
    private void setClientRole(boolean broadcaster, boolean checkStart) {
        if (engine != null) {
            mLiveSession.setBroadcaster(broadcaster);
            mLiveSession.setRecordingVolume(broadcaster ? 1 : 2);
            L.info("LiveService", "setClientRole isBroadcaster:%b", broadcaster);
            engine.setClientRole(mLiveSession.getRecordingVolume());
        }
    }

    private void disableInEarMonitoring() {
        engine.enableInEarMonitoring(false);
    }

    private void setAudioBitrate() {
        engine.setParameters("{\"che.audio.codec.bitrate\":128000}");
    }

    /**
     * synchronized together with the null check means only the first successful call builds an
     * engine, and later calls do nothing even with another key. An empty key throws before any
     * engine is made, so a later call can retry.
     */
    public synchronized void createEngine(String key, boolean enablePCMDump, int volume) throws Exception {
        if (engine == null) {
            if (TextUtils.isEmpty(key)) {
                throw new RuntimeException("NEED TO use your App ID, get your own ID at https://dashboard.agora.io/");
            }
            // The event handler receives this manager and the session, which links engine
            // callbacks back to this class.
            engine = RtcEngine.create(CoreApp.appContext, key, new RtcEventHandler(this, mLiveSession));
            engine.setChannelProfile(1);
            // The initial recording and mixing volumes come from AgoraConfig; only the recording
            // volume is kept in a field.
            recordingVolume = AgoraConfig.instance().getRecordingSignalVolume();
            engine.adjustRecordingSignalVolume(recordingVolume);
            engine.adjustAudioMixingVolume(AgoraConfig.instance().getPlaySignalVolume());
            L.info("LiveService", "version:%s configEngine %b %d", RtcConstant.sdkVersion, enablePCMDump, volume);
        }
    }

}
