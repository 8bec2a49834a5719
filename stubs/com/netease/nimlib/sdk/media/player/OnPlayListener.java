// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.media.player.OnPlayListener): playback events
// of AudioPlayer.
package com.netease.nimlib.sdk.media.player;

public interface OnPlayListener {
    void onPrepared();

    void onCompletion();

    void onInterrupt();

    void onError(String error);

    void onPlaying(long curPosition);
}
