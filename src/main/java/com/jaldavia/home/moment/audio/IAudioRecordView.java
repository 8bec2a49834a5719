package com.jaldavia.home.moment.audio;

/**
 * The voice recording dialog as AudioRecordPresenter drives it. The presenter speaks in record
 * states (normal, recording, recorded, testing = playing the take back) and upload steps; the
 * dialog implements the screen changes under its own names. The default methods map one onto the
 * other.
 */
public interface IAudioRecordView {

    // --- implemented by the dialog ---

    /** Back to "tap to record": no take, timer cleared. */
    void resetView();

    /** Recording: hint and animation. */
    void onRecording();

    /** Starts the seconds counter of a new take. */
    void startRecordTimer();

    /** Take recorded: offer play back, redo and submit. */
    void onRecordFinished();

    /** Playing the take back. */
    void onPlayStart();

    /** Playback started: counter and animation run again. */
    void onRecordResume();

    /** Playback ended: animation stopped, the take's length shown again. */
    void onPlayStop();

    boolean checkRecordPermission();

    void showLoading();

    void hideLoading();

    /** The take is uploaded: the dialog closes. */
    void onFinish();

    // --- called by the presenter ---

    default void showNormalState() {
        resetView();
    }

    default void showRecordingState() {
        onRecording();
    }

    default void onStartRecording() {
        startRecordTimer();
    }

    default void showRecordSuccessState() {
        onRecordFinished();
    }

    default void showTestingState() {
        onPlayStart();
    }

    default void onPlayPrepared() {
        onRecordResume();
    }

    default void onPlayStopped() {
        onPlayStop();
    }

    default void showUploading() {
        showLoading();
    }

    default void hideUploading() {
        hideLoading();
    }

    default void onAudioUploaded() {
        onFinish();
    }

    /**
     * Whether a message to the user still makes sense; the presenter only calls this while the
     * view is attached, which the dialog is from creation until it is released.
     */
    default boolean isViewActive() {
        return true;
    }
}
