/*
 * Receives RTC engine callbacks and turns them into app events and RtcManager calls. Most
 * callbacks post their work to the manager's handler, so volumeWorkers is read and changed only
 * from runnables on that handler. Each speaker volume report creates or reuses a per-uid
 * VolumeWorkerRunnable and re-arms it, so a zero volume is posted once reports stop. A user going
 * offline runs that worker at once, and leaving the channel cancels and drops every worker. Join,
 * rejoin, role change, token expiry and two error codes are passed back to the manager.
 */
package com.jaldavia.service.impl.live.agora;

import android.util.LongSparseArray;

import com.jaldavia.service.api.live.LiveEvent;
import com.jaldavia.service.impl.live.LiveSession;
import com.dalvenix.core.CoreApp;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.LimitClickUtils;
import com.pelridor.xchat_framework.util.NetworkUtil;

import io.agora.rtc.IRtcEngineEventHandler;

public class RtcEventHandler extends IRtcEngineEventHandler {

    /**
     * Owner whose handler runs all posted work; it also receives the join, role, token, error and
     * connection callbacks.
     */
    private RtcManager manager;
    /**
     * Used only to turn a speaker uid of 0 into the session's own uid.
     */
    private LiveSession session;
    /**
     * Throttles both the logging of volume reports and the handling of network quality reports,
     * using a separate key for each.
     */
    private LimitClickUtils limitClick = new LimitClickUtils();
    /**
     * Zeroing task per speaker uid. Int uids from callbacks are widened to long with their sign
     * kept, not passed through toUnsignedUid, so every path uses the same key for a uid.
     */
    private LongSparseArray<VolumeWorkerRunnable> volumeWorkers = new LongSparseArray<>();


    /**
     * This callback occurs when token expire
     */
    @Override
    public void onTokenPrivilegeWillExpire(String token) {
        super.onTokenPrivilegeWillExpire(token);
        L.info("LiveService", "onTokenPrivilegeWillExpire");
        // Renewal is left to the manager and runs on its handler rather than inside this callback.
        manager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                manager.onTokenExpiring();
            }
        });

    }

    @Override
    public void onRequestToken() {
        super.onRequestToken();
        L.info("LiveService", "onRequestToken");
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {

    }

    /**
     * This callback occurs when the first local video frame is displayed/rendered on the local video view
     */
    @Override
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
        L.debug("LiveService", "onFirstLocalVideoFrame " + width + " " + height + " " + elapsed);
    }

    /**
     * This callback occurs when a remote user joins the channel
     */
    @Override
    public void onUserJoined(final int uid, int elapsed) {
        manager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                L.info("LiveService", "onUserJoined %d", toUnsignedUid(uid));
                // Creating the worker early lets a later offline event clear this user's volume
                // even if no volume report ever arrived.
                volumeWorkers.put(uid, new VolumeWorkerRunnable(uid));
            }
        });

    }

    @Override
    public void onUserOffline(final int uid, final int reason) {
        manager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                L.info("LiveService", "onUserOffline %d %d", uid, reason);
                // Only positive uids are handled. Uid 0 and ints with the high bit set, such as
                // 0x80000000, which is negative as an int, are skipped entirely.
                if (uid > 0) {
                    CoreUtils.send(new LiveEvent.OnUserOffline(uid));
                    VolumeWorkerRunnable worker = volumeWorkers.get(uid);
                    if (worker != null) {
                        // Running the worker directly sends a zero volume for the departed user
                        // right away, and the entry is then dropped from the map.
                        worker.run();
                        volumeWorkers.remove(uid);
                    }
                }
            }
        });

    }

    /**
     * This callback occurs when a remote audio of a user is muted
     */
    @Override
    public void onUserMuteAudio(final int uid, final boolean muted) {
        manager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                L.info("LiveService", "onUserMuteAudio %d %b", toUnsignedUid(uid), muted);
            }
        });

    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {

    }

    @Override
    public void onUserEnableVideo(int uid, boolean enabled) {
        L.debug("LiveService", "onRtcStats  uid = " + uid + ", enabled = " + enabled);
    }

    /**
     * This callback occurs when a user quits the channel
     */
    @Override
    public void onLeaveChannel(RtcStats stats) {
        L.info("LiveService", "onLeaveChannel");
        manager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Every delayed zeroing task is cancelled before the map is cleared, so none fires
                // after leaving and no zero volume is sent for these users.
                if (volumeWorkers != null) {
                    for (int i = 0; i < volumeWorkers.size(); ++i) {
                        manager.getHandler().removeCallbacks(volumeWorkers.valueAt(i));
                    }
                    volumeWorkers.clear();
                }
            }
        });
    }

    /**
     * This callback occurs when the connection to the server is lost.
     */
    @Override
    public void onConnectionLost() {
        L.info("LiveService", "onConnectionLost");
        // Called directly inside the callback, not posted to the manager's handler like the join
        // and role callbacks.
        manager.onConnectLost();
    }

    @Override
    public void onConnectionInterrupted() {
        L.info("LiveService", "onConnectionInterrupted");
        // An interruption is handled exactly like a lost connection.
        manager.onConnectLost();
    }

    /**
     * This callback occurs with the remote audio stats
     */
    @Override
    public void onRemoteAudioStats(RemoteAudioStats stats) {
        super.onRemoteAudioStats(stats);
        L.info("LiveService", "onRemoteAudioStats: uid: %d, audioLossRate: %d, frozenRate: %d, jitterBufferDelay: %d, networkTransportDelay: %d, quality: %d",
                stats.uid, stats.audioLossRate, stats.frozenRate, stats.jitterBufferDelay,
                stats.networkTransportDelay, stats.quality);
    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
        super.onRemoteAudioStateChanged(uid, state, reason, elapsed);
        L.info("LiveService", "onRemoteAudioStateChanged: uid: %d, state: %d, reason: %d, elapsed: %d", uid, state, reason, elapsed);
    }

    /**
     * Reports the last-mile network quality.
     */
    @Override
    public void onLastmileQuality(int quality) {
        L.info("LiveService", "onLastmileQuality " + quality);
    }

    /**
     * Reports the device’s network state change.
     */
    @Override
    public void onNetworkTypeChanged(int type) {
        super.onNetworkTypeChanged(type);
        L.info("LiveService", "onNetworkTypeChanged: type: %d", type);
    }

    /**
     * This callback occurs when the local user joins a specified channel.
     */
    @Override
    public void onJoinChannelSuccess(final String channelId, final int uid, int elapsed) {
        // Logs the uid both as the signed int and as its unsigned 32-bit value, e.g. -1 and
        // 4294967295.
        L.debug("LiveService", "onJoinChannelSuccess " + channelId + " " + uid + " " + ((0xFFFFFFFFL) & uid) + " " + elapsed);
        manager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // false marks a first join; onRejoinChannelSuccess passes true for the same
                // handling.
                manager.handleJoinSuccess(channelId, false);
            }
        });
    }

    @Override
    public void onMicrophoneEnabled(boolean enabled) {
        super.onMicrophoneEnabled(enabled);
        L.info("LiveService", "onMicrophoneEnabled enabled = " + enabled);
    }

    @Override
    public void onRejoinChannelSuccess(final String channelId, final int uid, int elapsed) {
        L.info("LiveService", "onRejoinChannelSuccess " + channelId + " " + uid + " " + elapsed);
        manager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                manager.handleJoinSuccess(channelId, true);
            }
        });
    }

    @Override
    public void onMediaEngineLoadSuccess() {
        super.onMediaEngineLoadSuccess();
    }

    @Override
    public void onAudioMixingFinished() {
        super.onAudioMixingFinished();
        L.info("LiveService", "onAudioMixingFinished");
        manager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                CoreUtils.send(new LiveEvent.OnAudioMixingFinished());
            }
        });

    }

    @Override
    public void onAudioVolumeIndication(final AudioVolumeInfo[] speakers, final int totalVolume) {
        manager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // While the device reports no network, the whole batch is dropped, so no volumes
                // are sent and no zeroing tasks are re-armed; tasks already pending still fire.
                if(!NetworkUtil.isNetworkAvailable(CoreApp.appContext)){
                    return;
                }
                for(AudioVolumeInfo speaker : speakers){
                    // The log line depends on limitClick's check for this key with 3000, but the
                    // volume handling below runs for every speaker in the batch.
                    if (!limitClick.isRepeatClick("onAudioVolumeIndication", 3000)) {
                        L.info("LiveService", "onAudioVolumeIndication speaker:%d -> %d ", speaker.uid, speaker.volume);
                    }
                    // Every speaker in the batch is reported with its own volume.
                    handleSpeakerVolume(speaker.uid, speaker.volume);
                }
            }
        });
    }

    /**
     * Publishes one speaker's volume and re-arms a 2000 ms task that publishes 0 for that uid if
     * no newer report comes. Example: reports at 0 ms and 800 ms leave one task due at 2800 ms;
     * another report at 2500 ms pushes it to 4500 ms.
     */
    private void handleSpeakerVolume(long uid, int volume) {
        // A uid of 0 is attributed to the session's own uid, so the local user's volume is keyed
        // and published under that uid.
        if (uid == 0) {
            uid = session.getUid();
        }
        // One runnable is kept per uid because removeCallbacks matches by instance; a fresh
        // runnable on each report would leave the older ones pending.
        VolumeWorkerRunnable runnable = volumeWorkers.get(uid);
        if (runnable == null) {
            runnable = new VolumeWorkerRunnable(uid);
            volumeWorkers.put(uid, runnable);// 该用户还没有对应的任务时先创建并缓存
        }
        manager.getHandler().removeCallbacks(runnable);// 移除延迟任务
        manager.getHandler().postDelayed(runnable, 2000);// 2秒内没有新的音量时将音量置零
        // 发送消息
        CoreUtils.send(new LiveEvent.OnSpeakerVolume(uid, volume));
    }

    @Override
    public void onLocalVideoStats(LocalVideoStats stats) {
        L.debug("LiveService", "onLocalVideoStats bit:%d fps:%d", stats.sentBitrate, stats.sentFrameRate);
    }

    /**
     * 网络连接检测
     */
    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        // The throttle check comes before the uid filter, so reports for every uid pass through
        // limitClick.
        if(limitClick.isRepeatClick("onNetworkQuality")){
            return;
        }
        // Only uid 0 produces an event; reports for any other uid are ignored.
        if(uid != 0){
            return;
        }
        // Maps rxQuality to a level: 1 or 2 give 1, 3 gives 2, 4 gives 3, and any other value
        // keeps 0. Example: rxQuality 3 sends level 2.
        int level = 0;
        switch (rxQuality) {
            case 1:
            case 2:
                level = 1;
                break;
            case 3:
                level = 2;
                break;
            case 4:
                level = 3;
                break;

        }
        // The uid is always 0 at this point, so the event carries uid 0.
        CoreUtils.send(new LiveEvent.OnNetworkQuality(toUnsignedUid(uid), level));

    }

    @Override
    public void onAudioQuality(int uid, int quality, short delay, short lost) {
        super.onAudioQuality(uid, quality, delay, lost);
        L.info("LiveService", "onAudioQuality uid:%d,q:%d,deley:%d, lost:%d", uid, quality, delay, lost);
    }

    @Override
    public void onRemoteVideoStats(RemoteVideoStats stats) {
        L.debug("LiveService", "onRemoteVideoStats " + stats);
    }

    @Override
    public void onError(final int errorCode) {
        L.error("LiveService", "onError " + errorCode);
        // Only codes 101 and 102 are reported to the manager as join failures; every other code is
        // only logged.
        if (errorCode == 101 || errorCode == 102) {
            manager.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    manager.onJoinChannelFail(errorCode);
                }
            });
        }
    }

    @Override
    public void onWarning(int warningCode) {
        switch (warningCode) {
            case 1019: {
                manager.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
            break;
        }
        L.warn("LiveService", "onWarning " + warningCode);
    }

    @Override
    public void onClientRoleChanged(final int oldRole,final int newRole) {
        L.info("LiveService", "onClientRoleChanged %d->%d", oldRole, newRole);
        // The manager reacts by reapplying the session's mute settings after the role change.
        manager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                manager.onClientRoleChanged(oldRole, newRole);
            }
        });

    }

    @Override
    public void onAudioRouteChanged(int routing) {
        super.onAudioRouteChanged(routing);
        L.info("LiveService", "onAudioRouteChanged -----------> %d", routing);
    }

    /**
     * Reads the 32 bits of an int uid as unsigned: -1 becomes 4294967295, and non-negative values
     * are unchanged.
     */
    private long toUnsignedUid(int uid) {
        return 0xFFFFFFFFL & uid;
    }

    @Override
    public void onRtcStats(RtcStats stats) {

    }

    /**
     * The manager is needed for posting and forwarding, and the session for resolving speaker uid
     * 0.
     */
    public RtcEventHandler(RtcManager manager, LiveSession session) {
        this.manager = manager;
        this.session = session;
    }
}
