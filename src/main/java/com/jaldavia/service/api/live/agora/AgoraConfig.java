/*
 * Persists audio-engine tuning values through Config.getDefault(ServiceInit.context): the AGC and
 * PCM-dump flags, recording and playback signal volumes, audio profile and scenario, and the
 * volume-report interval and indication. Each getter passes its public DEFAULT_ or
 * AUDIO_VOLUME_NOTIFY_ constant as the fallback argument. Each setter writes under the same
 * private key that its getter reads. The class holds no fields of its own, so every call goes to
 * Config afresh and nothing is cached between calls.
 */
package com.jaldavia.service.api.live.agora;

import com.jaldavia.service.api.ServiceInit;
import com.dalvenix.core.util.Config;

public class AgoraConfig {

    public final static boolean DEFAULT_ENABLE_AGC = false;
    /**
     * The keys are private, so these strings are reached only through the accessors below.
     * Renaming one means values saved under the old string are no longer read here.
     */
    private final static String KEY_ENABLE_AGC = "AGORA_ENABLE_AGC";

    public final static int DEFAULT_RECORDING_SIGNAL = 100;
    private final static String KEY_RECORDING_SIGNAL = "AGORA_RECORDING_SIGNAL";

    public final static int DEFAULT_PLAY_SIGNAL = 100;
    private final static String KEY_PLAY_SIGNAL = "AGORA_PLAY_SIGNAL";

    public final static boolean DEFAULT_ENABLE_PCM_DUMP = false;
    private final static String KEY_ENABLE_PCM_DUMP = "AGORA_ENABLE_PCM_DUMP";

    public final static int DEFAULT_AUDIO_PROFILE = 4;
    private final static String KEY_AUDIO_PROFILE = "AGORA_AUDIO_PROFILE";
    public final static int DEFAULT_AUDIO_SCENARIO = 4;
    private final static String KEY_AUDIO_SCENARIO = "AGORA_AUDIO_SCENARIO";

    public final static int AUDIO_VOLUME_NOTIFY_INTERVAL = 500;
    private final static String KEY_AUDIO_VOLUME_INTERVAL = "KEY_AUDIO_VOLUME_INTERVAL";

    public final static int AUDIO_VOLUME_NOTIFY_INDICATION = 9;
    private final static String KEY_AUDIO_VOLUME_INDICATION = "KEY_AUDIO_VOLUME_INDICATION";

    /**
     * The constructor is private, so the only instance is the one the holder class creates.
     */
    private AgoraConfig() {

    }

    /**
     * The JVM initializes holder once, on the first call to instance(), so the singleton is
     * created lazily without explicit locking.
     */
    private static class holder {
        private final static AgoraConfig Instance = new AgoraConfig();
    }

    public static AgoraConfig instance() {
        return AgoraConfig.holder.Instance;
    }

    public int getAudioProfile() {
        return Config.getDefault(ServiceInit.context).getInt(KEY_AUDIO_PROFILE, DEFAULT_AUDIO_PROFILE);
    }

    /**
     * The int setters use putInt and return nothing, while the boolean setters use commitBoolean
     * and return its result.
     */
    public void setAudioProfile(int value) {
        Config.getDefault(ServiceInit.context).putInt(KEY_AUDIO_PROFILE, value);
    }

    public int getAudioScenario() {
        return Config.getDefault(ServiceInit.context).getInt(KEY_AUDIO_SCENARIO, DEFAULT_AUDIO_SCENARIO);
    }

    public void setAudioScenario(int value) {
        Config.getDefault(ServiceInit.context).putInt(KEY_AUDIO_SCENARIO, value);
    }

    /**
     * Returns whatever commitBoolean returns. Read the stored flag back with isEnableAgc.
     */
    public boolean enableAgc(boolean value) {
        return Config.getDefault(ServiceInit.context).commitBoolean(KEY_ENABLE_AGC, value);
    }

    public boolean isEnableAgc() {
        return Config.getDefault(ServiceInit.context).getBoolean(KEY_ENABLE_AGC, DEFAULT_ENABLE_AGC);
    }

    public int getRecordingSignalVolume() {
        return Config.getDefault(ServiceInit.context).getInt(KEY_RECORDING_SIGNAL, DEFAULT_RECORDING_SIGNAL);
    }

    public void setRecordingSignalVolume(int value) {
        Config.getDefault(ServiceInit.context).putInt(KEY_RECORDING_SIGNAL, value);
    }

    public int getPlaySignalVolume() {
        return Config.getDefault(ServiceInit.context).getInt(KEY_PLAY_SIGNAL, DEFAULT_PLAY_SIGNAL);
    }

    public void setPlaySignalVolume(int value) {
        Config.getDefault(ServiceInit.context).putInt(KEY_PLAY_SIGNAL, value);
    }

    public boolean enablePCMDump(boolean value) {
        return Config.getDefault(ServiceInit.context).commitBoolean(KEY_ENABLE_PCM_DUMP, value);
    }

    public boolean isEnablePCMDump() {
        return Config.getDefault(ServiceInit.context).getBoolean(KEY_ENABLE_PCM_DUMP, DEFAULT_ENABLE_PCM_DUMP);
    }

    /**
     * Interval and indication are stored under separate keys. Setting one leaves the other at its
     * stored value, or at its default of 500 or 9.
     */
    public void setPlayerVolumeNotifyInterval(int value) {
        Config.getDefault(ServiceInit.context).putInt(KEY_AUDIO_VOLUME_INTERVAL, value);
    }

    public int getPlayerVolumeNotifyInterval() {
        return Config.getDefault(ServiceInit.context).getInt(KEY_AUDIO_VOLUME_INTERVAL, AUDIO_VOLUME_NOTIFY_INTERVAL);
    }

    public void setPlayerVolumeNotifyIndication(int value) {
        Config.getDefault(ServiceInit.context).putInt(KEY_AUDIO_VOLUME_INDICATION, value);
    }

    public int getPlayerVolumeNotifyIndication() {
        return Config.getDefault(ServiceInit.context).getInt(KEY_AUDIO_VOLUME_INDICATION, AUDIO_VOLUME_NOTIFY_INDICATION);
    }

}
