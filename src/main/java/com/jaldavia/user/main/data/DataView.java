/*
 * Renders one user's profile card (nickname, follow and fan counts, levels, ID, age, star sign,
 * region, medal and badges) and runs a short voice clip that can be played, or recorded on the
 * user's own profile. bindUserInfo accepts data only for targetUid, which onCreate reads from the
 * host UserInfoActivity, so onCreate must run before any binding is kept. Playback state is shared
 * between voiceState and voiceDuration: toggleVoicePlayback starts the audio, swaps the static
 * icon for an SVGA animation and starts a one-second timer that counts the label down, then resets
 * the view and stops the audio. onDestroy stops the timer and releases the audio manager.
 */
package com.jaldavia.user.main.data;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.home.api.IHomeModuleSvr;
import com.jaldavia.mobile.ui.message.activity.AttentionListActivity;
import com.jaldavia.mobile.ui.message.activity.FansListActivity;
import com.jaldavia.mobile.ui.widget.LevelView;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseFrameLayout;
import com.jaldavia.user.R;
import com.jaldavia.user.main.UserInfoActivity;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.EasyTimer;
import com.dalvenix.core.util.LimitClickUtils;
import com.pelridor.xchat_core.audio.AudioPlayAndRecordManager;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;
import com.pelridor.xchat_framework.util.util.StringUtils;

import java.util.Calendar;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class DataView extends MVPBaseFrameLayout implements IDataView {
    /**
     * We need to collect the user profile, this variable we collect the id of the user profile
     */
    private long targetUid;
    /**
     * Last accepted profile. It stays null until a matching bindUserInfo, and the copy and voice
     * click handlers check for that before acting.
     */
    private UserInfo userInfo;

    @BindView(R.id.user_tv_data_name)
    TextView userTvDataName;
    @BindView(R.id.user_ll_data_level)
    LevelView userLlDataLevel;
    @BindView(R.id.user_tv_attentions)
    TextView userTvAttentions;
    @BindView(R.id.user_me_ll_attention)
    LinearLayout userMeLlAttention;
    @BindView(R.id.user_tv_fans)
    TextView userTvFans;
    @BindView(R.id.user_me_ll_fans)
    LinearLayout userMeLlFans;
    @BindView(R.id.user_tv_liveness)
    TextView userTvLiveness;
    @BindView(R.id.me_tabs)
    LinearLayout meTabs;
    @BindView(R.id.user_iv_info_gender)
    ImageView userIvIntoGender;
    @BindView(R.id.user_iv_auth)
    ImageView userIvAuth;
    @BindView(R.id.user_iv_nice_num)
    ImageView userIvNiceNum;
    @BindView(R.id.user_tv_copy_id)
    TextView userTvCopyId;
    @BindView(R.id.user_tv_birth)
    TextView userTvBirth;
    @BindView(R.id.user_tv_star)
    TextView userTvStar;
    @BindView(R.id.user_tv_address)
    TextView userTvAddress;
    @BindView(R.id.user_iv_info_voice)
    ImageView userIvInfoVoice;
    @BindView(R.id.user_iv_info_speak)
    ImageView userIvInfoSpeak;
    @BindView(R.id.user_tv_info_time)
    TextView userTvInfoTime;
    @BindView(R.id.user_ll_info_voice)
    LinearLayout userLlInfoVoice;
    @BindView(R.id.user_tv_sign)
    TextView userTvSign;
    @BindView(R.id.user_tv_info_duration)
    TextView userTvDuration;
    @BindView(R.id.user_iv_info_medal)
    ImageView userIvMedal;
    @BindView(R.id.user_svga_info_voice)
    SVGAImageView userSvgaVoice;

    /**
     * Read by the follow and fans handlers with a 500 ms window per view id.
     */
    private LimitClickUtils clickLimiter;
    private AudioPlayAndRecordManager audioManager;
    private AudioPlayer audioPlayer;
    /**
     * Changed only by toggleVoicePlayback and by the timer's end-of-countdown branch;
     * updateVoiceState reads it to choose the idle or animated view.
     */
    private int voiceState; // 0:nothing 1:playing
    /**
     * Remaining seconds shown while playing. It is set to the full clip length by bindUserInfo and
     * at each play start, then lowered by one on each timer tick.
     */
    private int voiceDuration; // In seconds
    /**
     * Created on the first play and reused afterwards; stopVoicePlayback stops it but keeps the
     * instance.
     */
    private EasyTimer voiceTimer;
    /**
     * Clipboard used to copy user Id
     */
    private ClipboardManager clipboardManager;

    /**
     * Delegates to createDataPresenter so a subclass can return a different DataPresenter.
     */
    @NonNull
    @Override protected BasePresenter createPresenter() {
        return createDataPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.user_data_view;
    }

    @NonNull
    protected DataPresenter createDataPresenter() {
        return new DataPresenter();
    }

    @Override protected void bindViews() {
        ButterKnife.bind(this);
    }

    @Override protected void initListener() {

    }

    @Override protected void initData() {

    }

    @OnClick(R.id.user_me_ll_attention)
    public void onUserAttentionClicked() {
        // A second tap on the same view within 500 ms is ignored.
        if (clickLimiter.isRepeatClick(R.id.user_me_ll_attention, 500)) return;

        // Jump to my following interface
        if (isSelfProfile()) {
            AttentionListActivity.start(getContext());
        }
    }

    @OnClick(R.id.user_me_ll_fans)
    public void onUserFansClicked() {
        if (clickLimiter.isRepeatClick(R.id.user_me_ll_fans, 500)) return;

        // Jump to my fans interface
        if (isSelfProfile()) {
            FansListActivity.start(getContext());
        }
    }

    /**
     * Ignores null and any profile for a uid other than targetUid, so update events for other
     * users leave this card unchanged. Signature and region are written only when non-empty, so an
     * empty new value leaves the previous text on screen.
     */
    @Override public void bindUserInfo(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUid() == targetUid) {
            this.userInfo = userInfo;

            // nickname
            userTvDataName.setText(userInfo.getNick());
            // Number of followed
            userTvAttentions.setText(String.valueOf(userInfo.getFollowNum()));
            // fan number
            userTvFans.setText(String.valueOf(userInfo.getFansNum()));

            // liveness
            userTvLiveness.setText(String.valueOf(userInfo.getLiveness()));
            // Charm and experience level
            int charmLevel = userInfo.getCharmLevel(); //Charm rating
            userLlDataLevel.setCharmLevel(charmLevel);
            int experLevel = userInfo.getExperLevel(); //Experience level
            userLlDataLevel.setExperLevel(experLevel);

            // id
            userTvCopyId.setText("ID:" + userInfo.getErbanNo() + " | 复制");

            if (!TextUtils.isEmpty(userInfo.getUserDesc())) {
                userTvSign.setText("签名：" + userInfo.getUserDesc());
            }

            //Constellations
            userTvStar.setText(getConstellationByBirth(userInfo.getBirth()));

            // Age
            userTvBirth.setText(getAge(userInfo.getBirth()) + "岁");

            // address
            if (!TextUtils.isEmpty(userInfo.getRegion())) {
                userTvAddress.setText(userInfo.getRegion());
            }

            // Display user medal
            if (!TextUtils.isEmpty(userInfo.getLabelUrl())) {
                userIvMedal.setVisibility(VISIBLE);
                ImageLoadUtils.loadImage(getContext(), userInfo.getLabelUrl(), userIvMedal);
            } else {
                userIvMedal.setVisibility(GONE);
            }

            //Authentication
            if (userInfo.isHasAuthentication()) {
                userIvAuth.setVisibility(VISIBLE);
            } else {
                userIvAuth.setVisibility(GONE);
            }

            // audio
            voiceDuration = userInfo.getVoiceDura();
            // A positive length switches to the playback layout through setVoiceTime; zero or a
            // negative value shows the record prompt instead.
            if (userInfo.getVoiceDura() > 0) {
                // There is audio, display playback interface
                setVoiceTime(userInfo.getVoiceDura());
            } else {
                // Without audio, the sound recording interface is displayed according to whether it is my information page
                userIvInfoVoice.setVisibility(GONE);
                userTvDuration.setVisibility(GONE);
                userTvInfoTime.setVisibility(VISIBLE);
                userIvInfoSpeak.setVisibility(VISIBLE);
                // Own profile gets the active record prompt with accent colour; others get a
                // muted, non-clickable-looking prompt with grey text.
                if (isSelfProfile()) {
                    userLlInfoVoice.setBackgroundResource(R.drawable.user_bg_info_record);
                    userIvInfoSpeak.setImageResource(R.drawable.user_icon_info_speak);
                    userTvInfoTime.setText("录制语音");
                    userTvInfoTime.setTextColor(getContext().getResources().getColor(R.color.color_3467FA));
                } else {
                    userLlInfoVoice.setBackgroundResource(R.drawable.shape_f2f2f2_20dp);
                    userIvInfoSpeak.setImageResource(R.drawable.user_icon_info_un_speak);
                    userTvInfoTime.setText("未录制语音");
                    userTvInfoTime.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                }
            }

            // Vanity number
            if (userInfo.isHasPretty()) {
                userIvNiceNum.setVisibility(VISIBLE);
            } else {
                userIvNiceNum.setVisibility(GONE);
            }

            // Gender
            if (userInfo.getGender() == 1) {
                userIvIntoGender.setImageResource(R.drawable.common_gender_man);
            } else {
                userIvIntoGender.setImageResource(R.drawable.common_gender_women);
            }
            // Hidden only when both levels are zero or below; for example charm 0 with experience
            // 3 still shows the level view.
            if (charmLevel <= 0 && experLevel <= 0) {
                userLlDataLevel.setVisibility(GONE);
            } else {
                userLlDataLevel.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * The host activity must be a UserInfoActivity. With no activity, targetUid stays 0 and no
     * audio player is created.
     */
    @Override public void onCreate() {
        super.onCreate();
        if (this.getActivity() == null) {
            return;
        }
        targetUid = ((UserInfoActivity) this.getActivity()).getProfileUid();
        initAudioPlayer();
    }

    /**
     * Reads the logged-in uid from IAuthCore at each call, so the result follows the current
     * login.
     */
    private boolean isSelfProfile() {
        return targetUid == CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    /**
     * Initialize the sound recording and playback manager
     */
    private void initAudioPlayer() {
        // Shared singleton; the player returned here gets its data source in toggleVoicePlayback,
        // and playback is started and stopped through the manager.
        audioManager = AudioPlayAndRecordManager.getInstance();
        audioPlayer = audioManager.getAudioPlayer(getContext(), null, null);
    }

    /**
     * Idle state hides the animation, restores the static icon and the full-length label. Playing
     * state starts the SVGA animation.
     */
    private void updateVoiceState() {
        if (voiceState == 0) {
            resetVoiceView();
            if (userInfo != null) {
                this.setVoiceTime(userInfo.getVoiceDura());
            }
        } else if (voiceState == 1) {
            playSvgaVoice();
        }
    }

    /**
     * The asset is parsed asynchronously. The animation replaces the static icon only in
     * onComplete; on a parse error it is only logged and the static icon stays visible.
     */
    private void playSvgaVoice() {
        try {
            SVGAParser parser = new SVGAParser(getContext());
            parser.parse("home_voice.svga", new SVGAParser.ParseCompletion() {
                @Override public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    userSvgaVoice.setImageDrawable(drawable);
                    userSvgaVoice.startAnimation();
                    userSvgaVoice.setVisibility(VISIBLE);
                    userIvInfoVoice.setVisibility(GONE);
                }

                @Override public void onError() {
                    L.error(TAG, "drawSvgaEffect onError");
                }
            });
        } catch (Exception e) {
            L.error(TAG, "drawSvgaEffect: ", e);
        }
    }

    /**
     * The null check lets this run after unbind has cleared the animation view; the static icon is
     * always shown again.
     */
    private void resetVoiceView() {
        if (userSvgaVoice != null) {
            userSvgaVoice.stopAnimation();
            userSvgaVoice.clearAnimation();
            userSvgaVoice.setVisibility(GONE);
        }
        userIvInfoVoice.setVisibility(VISIBLE);
    }

    /**
     * start timer
     */
    private void startVoiceTimer() {
        if (voiceTimer == null) {
            voiceTimer = new EasyTimer();
        }
        if (voiceTimer.isRunning()) return;
        voiceTimer.setInterval(1000);
        voiceTimer.setTask(new Runnable() {
            @Override public void run() {
                L.debug(TAG, "mVoiceTime = " + voiceDuration);
                if (voiceDuration > 0) {
                    userTvDuration.setText((--voiceDuration) + " S");
                } else {
                    voiceState = 0;
                    resetVoiceView();
                    setVoiceTime(userInfo.getVoiceDura());
                    stopVoicePlayback();
                }
            }
        });
        voiceTimer.start();
    }

    /**
     * The null checks let this run before any playback has started, as onDestroy does.
     */
    private void stopVoicePlayback() {
        if (voiceTimer != null) {
            voiceTimer.stop();
        }
        if (audioManager != null) {
            audioManager.stopPlay();
        }
    }

    /**
     * Copies the ErbanNo shown in the ID label, not the uid, as plain text. The clipboard service
     * is fetched on the first use and then cached.
     */
    @OnClick(R.id.user_tv_copy_id)
    public void onUserTvCopyIdClicked() {
        if (userInfo == null) {
            BellToast.show("复制用户ID失败");
            return;
        }

        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        }

        ClipData data = ClipData.newPlainText("用户ID复制成功!", String.valueOf(userInfo.getErbanNo()));
        clipboardManager.setPrimaryClip(data);
        BellToast.show("用户ID复制成功!");
    }

    /**
     * With a recorded voice the tap toggles playback. Without one, only the own profile opens the
     * record dialog, after setting CommonConstant.mode to 2; NewDataPresenter checks that value to
     * save the chosen clip as this user's voice.
     */
    @OnClick(R.id.user_ll_info_voice)
    public void onUserLlInfoVoiceClicked() {
        if (userInfo == null) return;

        // Play the voice, or record one on the own profile
        if (userInfo.getVoiceDura() > 0) {
            toggleVoicePlayback();
        } else {
            if (isSelfProfile()) {
                CommonConstant.mode = 2;
                SC.get(IHomeModuleSvr.class).showAudioRecordDialog(getContext());
            }
        }
    }

    /**
     * From idle: marks the state as playing and starts audio only when a voice URL exists; the
     * animation and countdown run even without one, restarting at the full length. From playing:
     * stops the audio, resets the view and stops the timer.
     */
    private void toggleVoicePlayback() {
        if (voiceState == 0) {
            voiceState = 1;
            if (!StringUtils.isEmpty(userInfo.getUserVoice())) {
                audioPlayer.setDataSource(userInfo.getUserVoice());
                audioManager.play();
            }
            updateVoiceState();
            voiceDuration = userInfo.getVoiceDura();
            startVoiceTimer();
        } else if (voiceState == 1) {
            voiceState = 0;
            audioManager.stopPlay();
            updateVoiceState();
            stopVoicePlayback();
        }
    }

    /**
     * Returns the star sign for the given month (1-12) and day of month.
     */
    private String getConstellation(int month, int day) {
        L.debug(TAG, "getAstro: month = " + month + ", day = " + day);

        switch (month) {
            case 1:
                return (day < 21) ? "摩羯座" : "水瓶座";
            case 2:
                return (day < 20) ? "水瓶座" : "双鱼座";
            case 3:
                return (day < 21) ? "双鱼座" : "白羊座";
            case 4:
                return (day < 21) ? "白羊座" : "金牛座";
            case 5:
                return (day < 22) ? "金牛座" : "双子座";
            case 6:
                return (day < 22) ? "双子座" : "巨蟹座";
            case 7:
                return (day < 23) ? "巨蟹座" : "狮子座";
            case 8:
                return (day < 24) ? "狮子座" : "处女座";
            case 9:
                return (day < 24) ? "处女座" : "天秤座";
            case 10:
                return (day < 24) ? "天秤座" : "天蝎座";
            case 11:
                return (day < 23) ? "天蝎座" : "射手座";
            case 12:
                return (day < 22) ? "射手座" : "摩羯座";
            default:
                return "";
        }
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1. The date is read in the device's default time
     * zone.
     */
    private String getConstellationByBirth(long birth) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(birth));
        return getConstellation(cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE));
    }

    /**
     * Computes whole years. A future birth time throws inside the try and falls through to return
     * 0.
     */
    private int getAge(long birth) {
        int age = 0;
        try {
            Date birDay = new Date(birth);
            Calendar cal = Calendar.getInstance();
            // Verify that the birthday is not greater than the current date
            if (cal.getTime().before(birDay)) {
                throw new IllegalArgumentException("The birthDay is before Now.It's nbelievable!");
            }
            int yearNow = cal.get(Calendar.YEAR);
            int monthNow = cal.get(Calendar.MONTH);
            int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
            cal.setTime(birDay);
            int yearBirth = cal.get(Calendar.YEAR);
            int monthBirth = cal.get(Calendar.MONTH);
            int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
            age = yearNow - yearBirth;
            // Subtracts a year when this year's birthday is still ahead. Example: today is day 5
            // of month 3 and birth was day 10 of month 3, 24 years earlier; months are equal and 5
            // < 10, so 24 becomes 23.
            if (monthNow <= monthBirth) {
                if (monthNow == monthBirth) {
                    if (dayOfMonthNow < dayOfMonthBirth) {
                        age--;
                    }
                } else {
                    age--;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return age;
    }

    /**
     * A positive time shows the play icon with an "N S" label. Zero or less shows the record
     * prompt views instead.
     */
    private void setVoiceTime(int voiceTime) {
        if (voiceTime > 0) {
            userTvDuration.setText(voiceTime + " S");
            userIvInfoVoice.setVisibility(VISIBLE);
            userTvDuration.setVisibility(VISIBLE);
            userTvInfoTime.setVisibility(GONE);
            userIvInfoSpeak.setVisibility(GONE);
        } else {
            userIvInfoVoice.setVisibility(GONE);
            userTvDuration.setVisibility(GONE);
            userTvInfoTime.setVisibility(VISIBLE);
            userIvInfoSpeak.setVisibility(VISIBLE);
        }
    }

    /**
     * Stops the timer and audio before releasing the shared manager, so no tick touches the player
     * after release.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        stopVoicePlayback();
        if (audioManager != null) {
            audioManager.release();
        }
    }

    protected DataView() {
        super(null);
    }
}
