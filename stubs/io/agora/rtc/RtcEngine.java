// Stand-in for io.agora.rtc.RtcEngine (Agora RTC SDK 3.4.0), whose engine is native Android code.
// No audio is captured, played or sent: the engine keeps the state the calls set (channel, role,
// mute flags, volumes, audio mixing file and position) and calls the event handler back, on the
// main looper, the way the SDK does for those calls. Nobody else is ever in the channel.
package io.agora.rtc;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class RtcEngine {

    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_NOT_READY = -3;
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;
    private static final int MIXING_PLAYING = 710;
    private static final int MIXING_PAUSED = 711;
    private static final int MIXING_STOPPED = 713;
    private static final int MIXING_FAILED = 714;
    private static final int MIXING_REASON_CAN_NOT_OPEN = 701;
    private static final int MIXING_REASON_STARTED_BY_USER = 720;
    private static final int MIXING_REASON_ALL_LOOPS_COMPLETED = 723;
    private static final int MIXING_REASON_STOPPED_BY_USER = 724;
    private static final int MIXING_REASON_PAUSED_BY_USER = 725;
    private static final int MIXING_REASON_RESUMED_BY_USER = 726;

    private static RtcEngine created;

    private final Context context;
    private final String appId;
    private final IRtcEngineEventHandler handler;
    private final Handler callbacks = new Handler(Looper.getMainLooper());

    private int channelProfile;
    private int clientRole = 2;
    private String channel;
    private int uid;
    private String token;
    private long joinedAt;
    private final Map<String, Object> parameters = new HashMap<>();
    private int audioProfile;
    private int audioScenario;
    private boolean defaultToSpeakerphone;
    private int volumeIndicationInterval;
    private boolean localAudioEnabled = true;
    private boolean localAudioMuted;
    private boolean allRemoteAudioMuted;
    private final Set<Integer> mutedRemoteUids = new HashSet<>();
    private int recordingVolume = 100;
    private int playbackVolume = 100;
    private int mixingVolume = 100;
    private boolean inEarMonitoring;
    private boolean lastmileTest;

    private String mixingFile;
    private int mixingState = MIXING_STOPPED;
    private int mixingLoopsLeft;
    private int mixingDuration;
    private int mixingPosition;
    private long mixingResumedAt;
    private final Runnable mixingLoopEnd = new Runnable() {
        @Override
        public void run() {
            onMixingLoopEnd();
        }
    };

    private RtcEngine(Context context, String appId, IRtcEngineEventHandler handler) {
        this.context = context;
        this.appId = appId;
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("Failed to create the RtcEngine: a context and an App ID are required");
        }
        created = new RtcEngine(context.getApplicationContext() != null ? context.getApplicationContext() : context, appId, handler);
        return created;
    }

    /** For tests (no SDK method): the channel the engine created last is in, else null. */
    public static synchronized String channelOfLastCreated() {
        return created == null ? null : created.currentChannel();
    }

    private synchronized String currentChannel() {
        return channel;
    }

    /** For tests (no SDK method): the role of the engine created last (1 broadcaster, 2 audience), 0 when none. */
    public static synchronized int roleOfLastCreated() {
        if (created == null) return 0;
        synchronized (created) {
            return created.clientRole;
        }
    }

    /** For tests (no SDK method): whether the engine created last plays no remote audio (muteAllRemoteAudioStreams). */
    public static synchronized boolean remoteAudioMutedOfLastCreated() {
        if (created == null) return false;
        synchronized (created) {
            return created.allRemoteAudioMuted;
        }
    }

    public static String getSdkVersion() {
        return "3.4.0";
    }

    public synchronized int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public synchronized int setClientRole(int role) {
        if (role != 1 && role != 2) {
            return ERR_INVALID_ARGUMENT;
        }
        final int oldRole = clientRole;
        final int newRole = role;
        clientRole = role;
        if (channel != null && oldRole != newRole) {
            post(new Runnable() {
                @Override
                public void run() {
                    handler.onClientRoleChanged(oldRole, newRole);
                }
            });
        }
        return 0;
    }

    /** Joins at once; a zero uid gets a random one, as the SDK assigns one. */
    public synchronized int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        if (channel != null) {
            return ERR_JOIN_CHANNEL_REJECTED;
        }
        this.token = token;
        channel = channelName;
        uid = optionalUid != 0 ? optionalUid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        joinedAt = SystemClock.uptimeMillis();
        final String joined = channel;
        final int joinedUid = uid;
        post(new Runnable() {
            @Override
            public void run() {
                handler.onJoinChannelSuccess(joined, joinedUid, 0);
            }
        });
        return 0;
    }

    public synchronized int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.uptimeMillis() - joinedAt) / 1000);
        channel = null;
        uid = 0;
        token = null;
        post(new Runnable() {
            @Override
            public void run() {
                handler.onLeaveChannel(stats);
            }
        });
        return 0;
    }

    public synchronized int renewToken(String token) {
        if (token == null || token.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        this.token = token;
        return 0;
    }

    /** Takes a JSON object of "key": value pairs and keeps them. */
    public synchronized int setParameters(String parameters) {
        try {
            JSONObject json = new JSONObject(parameters);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                this.parameters.put(key, json.get(key));
            }
            return 0;
        } catch (Exception e) {
            return ERR_INVALID_ARGUMENT;
        }
    }

    public synchronized int setAudioProfile(int profile, int scenario) {
        audioProfile = profile;
        audioScenario = scenario;
        return 0;
    }

    public synchronized int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        defaultToSpeakerphone = defaultToSpeaker;
        return 0;
    }

    /**
     * Only kept: with no audio and nobody else in the channel there is no volume to report, so
     * onAudioVolumeIndication is never called.
     */
    public synchronized int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        volumeIndicationInterval = interval;
        return 0;
    }

    public synchronized int enableLocalAudio(final boolean enabled) {
        if (localAudioEnabled != enabled) {
            localAudioEnabled = enabled;
            post(new Runnable() {
                @Override
                public void run() {
                    handler.onMicrophoneEnabled(enabled);
                }
            });
        }
        return 0;
    }

    public synchronized int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public synchronized int muteRemoteAudioStream(int uid, boolean muted) {
        if (muted) {
            mutedRemoteUids.add(uid);
        } else {
            mutedRemoteUids.remove(uid);
        }
        return 0;
    }

    public synchronized int muteAllRemoteAudioStreams(boolean muted) {
        allRemoteAudioMuted = muted;
        return 0;
    }

    public synchronized int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return ERR_INVALID_ARGUMENT;
        }
        recordingVolume = volume;
        return 0;
    }

    public synchronized int adjustPlaybackSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return ERR_INVALID_ARGUMENT;
        }
        playbackVolume = volume;
        return 0;
    }

    public synchronized int adjustAudioMixingVolume(int volume) {
        if (volume < 0 || volume > 100) {
            return ERR_INVALID_ARGUMENT;
        }
        mixingVolume = volume;
        return 0;
    }

    public synchronized int enableInEarMonitoring(boolean enabled) {
        inEarMonitoring = enabled;
        return 0;
    }

    /** There is no network probe here, so the one report, after 2 s, says the quality is unknown (0). */
    public synchronized int enableLastmileTest() {
        lastmileTest = true;
        callbacks.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (lastmileTest) {
                    handler.onLastmileQuality(0);
                }
            }
        }, 2000);
        return 0;
    }

    public synchronized int disableLastmileTest() {
        lastmileTest = false;
        return 0;
    }

    /**
     * "Plays" the file by the clock: the position advances while playing and, when the file's
     * length can be read, the loops end with onAudioMixingStateChanged(713, 723) and
     * onAudioMixingFinished. A local file that does not exist fails with (714, 701).
     */
    public synchronized int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        if (filePath == null || filePath.isEmpty() || cycle == 0 || cycle < -1) {
            return ERR_INVALID_ARGUMENT;
        }
        callbacks.removeCallbacks(mixingLoopEnd);
        mixingFile = null;
        mixingState = MIXING_STOPPED;
        boolean remote = filePath.startsWith("http://") || filePath.startsWith("https://");
        String localPath = filePath.startsWith("file://") ? filePath.substring(7) : filePath;
        if (!remote && !new File(localPath).exists()) {
            postMixingState(MIXING_FAILED, MIXING_REASON_CAN_NOT_OPEN);
            return 0;
        }
        mixingFile = filePath;
        mixingLoopsLeft = cycle;
        mixingDuration = readDuration(remote ? filePath : localPath, remote);
        mixingPosition = 0;
        mixingResumedAt = SystemClock.uptimeMillis();
        mixingState = MIXING_PLAYING;
        postMixingState(MIXING_PLAYING, MIXING_REASON_STARTED_BY_USER);
        scheduleMixingLoopEnd();
        return 0;
    }

    public synchronized int stopAudioMixing() {
        if (mixingFile == null) {
            return 0;
        }
        callbacks.removeCallbacks(mixingLoopEnd);
        mixingFile = null;
        mixingState = MIXING_STOPPED;
        postMixingState(MIXING_STOPPED, MIXING_REASON_STOPPED_BY_USER);
        return 0;
    }

    public synchronized int pauseAudioMixing() {
        if (mixingState != MIXING_PLAYING) {
            return ERR_NOT_READY;
        }
        mixingPosition = getAudioMixingCurrentPosition();
        mixingState = MIXING_PAUSED;
        callbacks.removeCallbacks(mixingLoopEnd);
        postMixingState(MIXING_PAUSED, MIXING_REASON_PAUSED_BY_USER);
        return 0;
    }

    public synchronized int resumeAudioMixing() {
        if (mixingState != MIXING_PAUSED) {
            return ERR_NOT_READY;
        }
        mixingResumedAt = SystemClock.uptimeMillis();
        mixingState = MIXING_PLAYING;
        postMixingState(MIXING_PLAYING, MIXING_REASON_RESUMED_BY_USER);
        scheduleMixingLoopEnd();
        return 0;
    }

    /** Milliseconds; 0 when nothing is mixing. */
    public synchronized int getAudioMixingCurrentPosition() {
        if (mixingFile == null) {
            return 0;
        }
        long position = mixingPosition;
        if (mixingState == MIXING_PLAYING) {
            position += SystemClock.uptimeMillis() - mixingResumedAt;
        }
        return (int) (mixingDuration > 0 ? Math.min(position, mixingDuration) : position);
    }

    /** Milliseconds; 0 when nothing is mixing or the file's length cannot be read. */
    public synchronized int getAudioMixingDuration() {
        return mixingFile == null ? 0 : mixingDuration;
    }

    public synchronized int setAudioMixingPosition(int pos) {
        if (mixingFile == null) {
            return ERR_NOT_READY;
        }
        if (pos < 0 || (mixingDuration > 0 && pos > mixingDuration)) {
            return ERR_INVALID_ARGUMENT;
        }
        mixingPosition = pos;
        mixingResumedAt = SystemClock.uptimeMillis();
        scheduleMixingLoopEnd();
        return 0;
    }

    private void scheduleMixingLoopEnd() {
        callbacks.removeCallbacks(mixingLoopEnd);
        if (mixingState == MIXING_PLAYING && mixingDuration > 0) {
            callbacks.postDelayed(mixingLoopEnd, mixingDuration - getAudioMixingCurrentPosition());
        }
    }

    private synchronized void onMixingLoopEnd() {
        if (mixingState != MIXING_PLAYING) {
            return;
        }
        if (mixingLoopsLeft == -1 || --mixingLoopsLeft > 0) {
            mixingPosition = 0;
            mixingResumedAt = SystemClock.uptimeMillis();
            scheduleMixingLoopEnd();
            return;
        }
        mixingFile = null;
        mixingState = MIXING_STOPPED;
        postMixingState(MIXING_STOPPED, MIXING_REASON_ALL_LOOPS_COMPLETED);
        post(new Runnable() {
            @Override
            public void run() {
                handler.onAudioMixingFinished();
            }
        });
    }

    private static int readDuration(String path, boolean remote) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (remote) {
                retriever.setDataSource(path, new HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (Throwable e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Throwable ignored) {
            }
        }
    }

    private void postMixingState(final int state, final int reason) {
        post(new Runnable() {
            @Override
            public void run() {
                handler.onAudioMixingStateChanged(state, reason);
            }
        });
    }

    private void post(Runnable callback) {
        if (handler != null) {
            callbacks.post(callback);
        }
    }
}
