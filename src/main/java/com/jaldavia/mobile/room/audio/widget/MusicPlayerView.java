/*
 * Shows a slide-in panel for room music playback, with play/pause, next and previous buttons, a
 * song progress bar and two volume bars. Every control reads from or writes to the IMusicService
 * core. An EventBus show event slides the panel in. Player core events each call
 * refreshPlayerState, which redraws the controls and starts or stops a one-second timer that moves
 * the progress bar while a song plays. Registrations made in initViews are undone in release when
 * the view is detached from its window.
 */
package com.jaldavia.mobile.room.audio.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.music.api.IMusicModulesSvr;
import com.jaldavia.mobile.room.audio.MusicAction;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil;
import com.jaldavia.service.api.music.IMusicService;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.DensityUtil;
import com.dalvenix.core.util.EasyTimer;
import com.dalvenix.core.util.TimeUtil;
import com.pelridor.xchat_core.player.IPlayerCoreClient;
import com.pelridor.xchat_core.player.bean.LocalMusicInfo;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicPlayerView extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private View rootView;
    private LinearLayout musicBoxLayout;
    private ImageView playPauseButton, nextButton, forwardButton, listMoreButton;
    private TextView nameText, musicVolumeText, recordingVolumeText;
    private SeekBar musicVolumeBar, recordingVolumeBar;
    private SeekBar songProgressBar;
    private TextView currentTimeText, allTimeText;
    /**
     * Exists only while a song plays; stopProgressTimer nulls it, so the next start builds a fresh
     * timer.
     */
    private EasyTimer progressTimer;

    public MusicPlayerView(Context context) {
        super(context);
        initViews();
    }

    public MusicPlayerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public MusicPlayerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initViews();
    }

    /**
     * Shared by all three constructors, so every way of creating the view registers it for events
     * and inflates the same layout.
     */
    private void initViews() {
        CoreManager.addClient(this);
        CoreUtils.register(this);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_music_player_view, this, true);
        //播放控制区域
        rootView = findViewById(R.id.fl_root);
        rootView.setOnClickListener(this);
        // The full-size root only takes taps while the panel is shown; onShowMusicView turns this
        // on and a tap on the root turns it off again.
        rootView.setClickable(false);
        musicBoxLayout = (LinearLayout) findViewById(R.id.music_box_layout);
        // The box gets this listener only so it becomes clickable and consumes its own taps;
        // onClick has no branch for its id, and without this a tap inside the box would reach
        // fl_root and hide the panel.
        musicBoxLayout.setOnClickListener(this);
        listMoreButton = (ImageView) findViewById(R.id.music_list_more);
        listMoreButton.setOnClickListener(this);
        //当前播放设置
        musicVolumeText = (TextView) findViewById(R.id.music_tv_music_number);
        recordingVolumeText = (TextView) findViewById(R.id.music_tv_people_number);
        musicVolumeBar = (SeekBar) findViewById(R.id.music_sb_music_bar);
        recordingVolumeBar = (SeekBar) findViewById(R.id.music_sb_people_bar);
        musicVolumeBar.setMax(100);
        musicVolumeBar.setOnSeekBarChangeListener(this);
        recordingVolumeBar.setMax(100);
        recordingVolumeBar.setOnSeekBarChangeListener(this);
        //播放控件
        playPauseButton = (ImageView) findViewById(R.id.music_play_pause);
        currentTimeText = (TextView) findViewById(R.id.music_tv_current_time);
        allTimeText = (TextView) findViewById(R.id.music_tv_all_time);
        songProgressBar = (SeekBar) findViewById(R.id.music_sb_song_bar);
        songProgressBar.setMax(100);
        songProgressBar.setOnSeekBarChangeListener(this);
        playPauseButton.setOnClickListener(this);
        nameText = (TextView) findViewById(R.id.music_name);
        nextButton = (ImageView) findViewById(R.id.music_play_next);
        nextButton.setOnClickListener(this);
        forwardButton = (ImageView) findViewById(R.id.music_play_forward);
        forwardButton.setOnClickListener(this);
        //获取最新的音乐状态
        refreshPlayerState();
    }


    private void prepareRotateAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_quick_anim);
        animation.setInterpolator(new LinearInterpolator());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMusicView(MusicAction.OnShowMusicView msg) {
        // Lets a tap outside the box close it through the fl_root branch of onClick.
        rootView.setClickable(true);
        refreshPlayerState();
        showMusicBox();
    }


    /**
     * Slides the box from its resting offset to one screen width off the left edge, after a 150 ms
     * delay over 150 ms. Only at the end does it hide the box and stop the progress timer.
     */
    public void hideMusicBox() {
        float density = getContext().getResources().getDisplayMetrics().density;
        ObjectAnimator animator = ObjectAnimator.ofFloat(musicBoxLayout, "translationX", DensityUtil.dip2px(getContext(), 35) - 35 * density, -UIUtil.getScreenWidth(getContext()));
        animator.setDuration(150);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setStartDelay(150);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                musicBoxLayout.setVisibility(GONE);
                stopProgressTimer();
            }
        });
    }

    /**
     * The reverse of hideMusicBox, from off screen to the resting offset. The box is made visible
     * and refreshed when the animation starts, so it is drawn while it slides.
     */
    private void showMusicBox() {
        float density = getContext().getResources().getDisplayMetrics().density;
        ObjectAnimator animator = ObjectAnimator.ofFloat(musicBoxLayout, "translationX", -UIUtil.getScreenWidth(getContext()), DensityUtil.dip2px(getContext(), 35) - 35 * density);
        animator.setDuration(150);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setStartDelay(150);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                musicBoxLayout.setVisibility(VISIBLE);
                refreshPlayerState();
            }
        });
    }


    /**
     * Runs only in state 1. Any other state stops the timer, so a paused or stopped player never
     * ticks. The isRunning check keeps repeated refreshes from restarting a running timer.
     */
    private void startProgressTimer() {
        // state 1: playing
        if (CoreManager.getCore(IMusicService.class).getState() == 1) {
            if (progressTimer == null) {
                progressTimer = new EasyTimer();
            }
            if (progressTimer.isRunning()) return;
            progressTimer.setInterval(1000);
            progressTimer.setTask(new Runnable() {
                @Override
                public void run() {
                    updateSongProgress();
                    setCurrentTime(CoreManager.getCore(IMusicService.class).getCurrentMusicTime());
                }
            });
            progressTimer.start();
        } else {
            stopProgressTimer();
        }
    }

    /**
     * Maps play time to the 0–100 bar with integer division. For example, 45 of 180 gives 4500 /
     * 180 = 25. A zero or negative total gives 0 instead of dividing by zero.
     */
    private void updateSongProgress() {
        int progress;
        int currentTime = CoreManager.getCore(IMusicService.class).getCurrentMusicTime();
        int allTime = CoreManager.getCore(IMusicService.class).getMusicAllTime();
        if (allTime > 0) {
            progress = currentTime * 100 / allTime;
            songProgressBar.setProgress(progress);
        } else {
            songProgressBar.setProgress(0);
        }
    }

    private void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.stop();
            progressTimer = null;
        }
    }

    /**
     * Undoes both registrations made in initViews and stops the timer. Because it is called from
     * onDetachedFromWindow, a detached view no longer reacts to player or show events.
     */
    public void release() {
        CoreManager.removeClient(this);
        CoreUtils.unregister(this);
        stopProgressTimer();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.fl_root) {
            rootView.setClickable(false);
            hideMusicBox();
        } else if (viewId == R.id.music_list_more) {
            SC.get(IMusicModulesSvr.class).launchMusic(getContext());
            hideMusicBox();
        } else if (viewId == R.id.music_play_pause) {
            List<LocalMusicInfo> localMusicInfos = CoreManager.getCore(IMusicService.class).getPlayerListMusicInfos();
            if (localMusicInfos != null && localMusicInfos.size() > 0) {
                int state = CoreManager.getCore(IMusicService.class).getState();
                // 1: playing, 2: paused
                if (state == 1) {
                    CoreManager.getCore(IMusicService.class).pause();
                } else if (state == 2) {
                    CoreManager.getCore(IMusicService.class).play(null);
                } else {
                    int result = CoreManager.getCore(IMusicService.class).playNext();
                    if (result < 0) {
                        showPlayError(result);
                    }
                }
            } else {
                SC.get(IMusicModulesSvr.class).launchMusic(getContext());
                hideMusicBox();
            }

        } else if (viewId == R.id.music_play_next) {
            List<LocalMusicInfo> localMusicInfos = CoreManager.getCore(IMusicService.class).getPlayerListMusicInfos();
            if (localMusicInfos != null && localMusicInfos.size() > 0) {
                int result = CoreManager.getCore(IMusicService.class).playNext();
                if (result < 0) {
                    showPlayError(result);
                }
            } else {
                SC.get(IMusicModulesSvr.class).launchMusic(getContext());
                hideMusicBox();
            }

        } else if (viewId == R.id.music_play_forward) {
            List<LocalMusicInfo> localMusicInfos = CoreManager.getCore(IMusicService.class).getPlayerListMusicInfos();
            if (localMusicInfos != null && localMusicInfos.size() > 0) {
                int result = CoreManager.getCore(IMusicService.class).playForward();
                if (result < 0) {
                    showPlayError(result);
                }
            } else {
                SC.get(IMusicModulesSvr.class).launchMusic(getContext());
                hideMusicBox();
            }
        }
    }

    private void showPlayError(int result) {
        // A result of -3 gets the empty-playlist message. Every other negative result gets the
        // file-error message.
        if (result == -3) {
            BellToast.show("播放列表中还没有歌曲哦！");
        } else {
            BellToast.show("播放失败，文件异常");
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The volume branches do not check fromUser, so setProgress calls in refreshPlayerState
        // also pass through here and apply the bar value to the service.
        if (seekBar == musicVolumeBar) {
            CoreManager.getCore(IMusicService.class).seekVolume(progress);
            musicVolumeText.setText(progress + "%");

        } else if (seekBar == recordingVolumeBar) {
            // The recording bar shows half the service value. Bar 40 sends 80 here, and
            // refreshPlayerState divides the service value by 2 on the way back.
            CoreManager.getCore(IMusicService.class).seekRecordingVolume(progress * 2);
            recordingVolumeText.setText(progress + "%");

        } else if (seekBar == songProgressBar) {
            L.debug("dev", "fromUser = " + fromUser);
            // The timer's setProgress also lands here. Without this check every tick would seek
            // playback to the truncated bar position.
            if (fromUser) {
                // Turns the bar position back into play time. For example, a total of 180 at 25
                // gives 180 * 25 / 100 = 45.
                int seekPosition = CoreManager.getCore(IMusicService.class).getMusicAllTime() * progress / 100;
                CoreManager.getCore(IMusicService.class).setCurrentMusicTime(seekPosition);
                setCurrentTime(CoreManager.getCore(IMusicService.class).getCurrentMusicTime());
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public View getRootView() {
        // Returns the inflated fl_root view held in rootView, not the result of the FrameLayout
        // implementation.
        return this.rootView;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }


    /**
     * Redraws names, times, icons and volumes from the service's current state. With no current
     * song it shows a placeholder name and zero times. It ends with startProgressTimer, so each
     * refresh also starts or stops the ticking to match the play state.
     */
    private void refreshPlayerState() {
        musicVolumeBar.setProgress(CoreManager.getCore(IMusicService.class).getCurrentVolume());
        recordingVolumeBar.setProgress(CoreManager.getCore(IMusicService.class).getCurrentRecordingVolume() / 2);
        LocalMusicInfo current = CoreManager.getCore(IMusicService.class).getCurrent();
        if (current != null) {
            nameText.setText(current.getSongName());
            // state 1: playing
            if (CoreManager.getCore(IMusicService.class).getState() == 1) {
                playPauseButton.setImageResource(R.drawable.music_btn_play);
            } else {
                playPauseButton.setImageResource(R.drawable.music_btn_pause);
            }
            prepareRotateAnimation();
            setCurrentTime(CoreManager.getCore(IMusicService.class).getCurrentMusicTime());
            setAllTime(CoreManager.getCore(IMusicService.class).getMusicAllTime());
        } else {
            nameText.setText("暂无歌曲播放");
            playPauseButton.setImageResource(R.drawable.music_btn_pause);
            setCurrentTime(0);
            setAllTime(0);
        }
        startProgressTimer();
    }


    private void setCurrentTime(int currentTime) {
        currentTimeText.setText(TimeUtil.formatTime(currentTime));
    }

    private void setAllTime(int allTime) {
        allTimeText.setText(TimeUtil.formatTime(allTime));
    }

    /**
     * Each of the four player callbacks below redraws the whole panel through refreshPlayerState.
     */
    @CoreEvent(clientClass = IPlayerCoreClient.class)
    public void onMusicPlaying(LocalMusicInfo localMusicInfo) {
        refreshPlayerState();
        prepareRotateAnimation();
    }

    @CoreEvent(clientClass = IPlayerCoreClient.class)
    public void onMusicPause(LocalMusicInfo localMusicInfo) {
        refreshPlayerState();
    }

    @CoreEvent(clientClass = IPlayerCoreClient.class)
    public void onMusicStop() {
        refreshPlayerState();
    }

    @CoreEvent(clientClass = IPlayerCoreClient.class)
    public void onCurrentMusicUpdate(LocalMusicInfo music) {
        refreshPlayerState();
    }

    public void onIdle() {
    }
}
