/*
 * Plays a video from a URL passed in the launching intent using ExoPlayer, and a tap on a mask
 * view toggles pause and play. launch stores the URL, setView reads it and builds the player, and
 * the mask click, onPause and onDestroy then drive that player. The player stays null when the URL
 * was empty and becomes null after onDestroy, so each entry point checks it first.
 */
package com.jaldavia.home.moment.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.home.R;
import com.jaldavia.ui.BaseToast;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.dalvenix.core.log.L;

public class VideoActivity extends MVPBaseActivity implements IVideoView {

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @BindView(R.id.play_view)
    PlayerView mPlayerView;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    private String videoUrl;
    private MediaSource mediaSource;
    private SimpleExoPlayer player;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_video;
    }

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return createVideoPresenter();
    }

    @NonNull
    protected VideoPersenter createVideoPresenter() {
        return new VideoPersenter();
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    /**
     * Relies on findView having already bound mPlayerView and mIvPlay, since startPlayback uses
     * both.
     */
    @Override
    public void setView() {
        readIntentUrl(getIntent());
        startPlayback();
    }

    @Override
    public void setListener() {

    }

    private void readIntentUrl(Intent intent) {
        videoUrl = intent.getStringExtra("url");
    }

    private void startPlayback() {
        // With no URL the method returns before creating a player, which leaves player null for
        // the rest of the activity's life.
        if (TextUtils.isEmpty(videoUrl)) {
            BaseToast.show("来源视频地址不存在");
            return;
        }
        player = new SimpleExoPlayer.Builder(this).build();
        DefaultDataSourceFactory factory = new DefaultDataSourceFactory(this,Util.getUserAgent(this, "bells"));
        mediaSource = new ProgressiveMediaSource.Factory(factory).createMediaSource(Uri.parse(videoUrl));
        // Added before prepare so the listener sees the first state changes. The icon follows
        // playWhenReady, except at STATE_ENDED, where playWhenReady stays true: with true and
        // ENDED, the icon is first hidden, then shown.
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                mIvPlay.setVisibility(playWhenReady ? View.GONE : View.VISIBLE);
                if (playbackState == Player.STATE_ENDED) {
                   mIvPlay.setVisibility(View.VISIBLE);
                }
                L.warn("playWhenReady ->" + playWhenReady + " video state" + playbackState);
            }
        });
        // Built-in controls are off, so the mask tap is the only way to pause or resume.
        mPlayerView.setUseController(false);
        player.prepare(mediaSource);
        resumePlayback();
        mIvPlay.setVisibility(View.GONE);
        mPlayerView.setPlayer(player);
    }

    @OnClick
    public void onVideoMaskClick() {
        // no player when the url was missing
        if (player == null) {
            return;
        }
        // Pauses only when playing and not finished. Otherwise, for example after the video ends,
        // the source is prepared again so that resuming plays it anew.
        if (player.getPlayWhenReady() && player.getPlaybackState() != Player.STATE_ENDED) {
            pausePlayback();
        } else {
            if (player.getPlaybackState() == SimpleExoPlayer.STATE_ENDED) {
                player.prepare(mediaSource);
            }
            resumePlayback();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausePlayback();
    }

    private void pausePlayback() {
        if (player != null && player.getPlayWhenReady()) {
            player.setPlayWhenReady(false);
        }
    }

    private void resumePlayback() {
        // STATE_ENDED is let through even when playWhenReady is already true, so a finished video
        // counts as resumable.
        if (player != null && (!player.getPlayWhenReady() || player.getPlaybackState() == Player.STATE_ENDED)) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after release makes the later null checks skip the released player.
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
