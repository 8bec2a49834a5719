/*
 * Shows one user's profile inside a frame layout: a photo banner with a synced thumbnail strip,
 * name, avatar, counts, levels, a zodiac sign and age worked out from the birth time, region,
 * medal, and a playable voice intro. initData2 reads the profile uid from the hosting
 * UserInfoActivity and gets the audio player, and bindUserInfo fills the views only for a UserInfo
 * with that uid. Voice playback is driven by playState, a one-second EasyTimer that counts
 * mVoiceTime down, and an SVGA animation; releaseResources stops all of them. Clicks copy the ID
 * or open the photo viewer; opening the follow or fan lists and recording a voice work only on the
 * viewer's own profile.
 */
package com.jaldavia.user.main.data;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.mobile.home.api.IHomeModuleSvr;
import com.jaldavia.mobile.ui.me.user.activity.ShowPhotoActivity;
import com.jaldavia.mobile.ui.me.user.adapter.PhotosBannerAdapter;
import com.jaldavia.mobile.ui.message.activity.AttentionListActivity;
import com.jaldavia.mobile.ui.message.activity.FansListActivity;
import com.jaldavia.mobile.ui.widget.Banner;
import com.jaldavia.mobile.ui.widget.LevelView;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.mobile.utils.UIHelper;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseFrameLayout;
import com.jaldavia.user.R;
import com.jaldavia.user.R2;
import com.jaldavia.user.main.UserInfoActivity;
import com.jaldavia.user.main.photo.PhotoAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.rollviewpager.HintView;
import com.jude.rollviewpager.RollPagerView;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.EasyTimer;
import com.dalvenix.core.util.Json;
import com.dalvenix.core.util.LimitClickUtils;
import com.pelridor.xchat_core.audio.AudioPlayAndRecordManager;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.user.bean.UserPhoto;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.ListUtils;
import com.pelridor.xchat_framework.util.util.BellToast;
import com.pelridor.xchat_framework.util.util.StringUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NewDataView extends MVPBaseFrameLayout<INewDataView, NewDataPresenter> implements INewDataView {

    @BindView(R2.id.user_me_ll_attention)
    LinearLayout userMeLlAttention;
    @BindView(R2.id.user_me_ll_fans)
    LinearLayout userMeLlFans;
    @BindView(R2.id.me_tabs)
    LinearLayout meTabs;
    @BindView(R2.id.view_banner)
    View DefaultBanner;
    @BindView(R2.id.user_main_banner)
    Banner userMainBanner;
    @BindView(R2.id.user_iv_photo_recycler)
    RecyclerView userPhotoRecycler;
    @BindView(R2.id.user_photo_shadow)
    View userShadowView;
    @BindView(R2.id.user_iv_head)
    ImageView userIvHead;
    @BindView(R2.id.user_iv_nice_num)
    ImageView userIvNiceNum;
    @BindView(R2.id.user_view_info_bg)
    View userViewBg;
    @BindView(R2.id.user_svga_info_voice)
    SVGAImageView userSvgaVoice;
    @BindView(R2.id.user_iv_info_voice)
    ImageView userIvInfoVoice;
    @BindView(R2.id.user_iv_auth)
    ImageView userIvAuth;
    @BindView(R2.id.user_iv_info_gender)
    ImageView userIvIntoGender;
    @BindView(R2.id.user_ll_data_level)
    LevelView userLlDataLevel;
    @BindView(R2.id.user_tv_data_name)
    TextView userTvDataName;
    @BindView(R2.id.user_tv_star)
    TextView userTvStar;
    @BindView(R2.id.user_tv_birth)
    TextView userTvBirth;
    @BindView(R2.id.user_tv_address)
    TextView userTvAddress;
    @BindView(R2.id.user_tv_sign)
    TextView userTvSign;
    @BindView(R2.id.user_tv_liveness)
    TextView userTvLiveness;
    @BindView(R2.id.user_ll_info_voice)
    LinearLayout userLlInfoVoice;
    @BindView(R2.id.user_tv_copy_id)
    TextView userTvCopyId;
    @BindView(R2.id.user_iv_info_medal)
    ImageView userIvMedal;

    /**
     * Last UserInfo accepted by bindUserInfo; the click handlers return early or show a failure
     * toast while it is still null.
     */
    private UserInfo userInfo;

    private PhotoAdapter photoAdapter;
    /**
     * Photo list behind both the banner adapter and the thumbnail adapter; it is cleared and
     * refilled in place on each bind, and it stays null until a bind that has photos.
     */
    private List<UserPhoto> photos;
    private PhotosBannerAdapter bannerAdapter;
    @BindView(R2.id.user_tv_info_duration)
    TextView userTvDuration;
    @BindView(R2.id.user_tv_info_time)
    TextView userTvInfoTime;
    @BindView(R2.id.user_iv_info_speak)
    ImageView userIvInfoSpeak;
    @BindView(R2.id.user_tv_attentions)
    TextView userTvAttentions;
    @BindView(R2.id.user_tv_fans)
    TextView userTvFans;
    @BindView(R2.id.user_tv_id)
    TextView userTvId;

    private static final String tag = "NewDataView";
    /**
     * Uid of the profile being shown; it is 0 until initData2 runs, so isSelfProfile and the uid
     * check in bindUserInfo compare against 0 before then.
     */
    private long targetUid;
    /**
     * Voice state: 0 is stopped and 1 is playing; other values fall through every switch and do
     * nothing.
     */
    private int playState = 0;

    private ClipboardManager clipboardManager;

    /**
     * Drops a second click on the same view id within 500 ms, so a double tap cannot open two list
     * screens.
     */
    private LimitClickUtils clickLimiter = new LimitClickUtils();

    private AudioPlayAndRecordManager audioManager;
    private AudioPlayer audioPlayer;



    public NewDataView(@NonNull Context context) {
        super(context);
    }

    public NewDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initData() {}

    @Override
    public void initData2() {
        super.initData2();
        // With no activity there is no profile uid to read, so targetUid stays 0 and no audio
        // player is created.
        if (getActivity() == null) {
            return;
        }

        // Requires the host activity to be a UserInfoActivity; any other host makes this cast
        // throw ClassCastException.
        targetUid = ((UserInfoActivity) getActivity()).getProfileUid();
        initAudioPlayer();
    }

    /**
     * 初始化音频播放器
     */
    private void initAudioPlayer() {
        audioManager = AudioPlayAndRecordManager.getInstance();
        // Gets a player from the shared manager; toggleVoicePlay gives this player the voice URL
        // and starts playback through the manager.
        audioPlayer = audioManager.getAudioPlayer(getContext(), null, null);
    }

    /**
     * 更新语音视图状态
     */
    private void updateVoiceViewState() {
        switch (playState) {
            case 0:
                // The timer has lowered the duration text, so stopping must also restore the full
                // length from userInfo.
                stopVoiceAnimation();
                // 重置为正确的语音时长
                if (userInfo != null) {
                    setVoiceTime(userInfo.getVoiceDura());
                }
                break;
            case 1:
                // For state 1 only the animation starts; the countdown is started separately by
                // toggleVoicePlay.
                playSvgaVoiceAnimation();
                break;
            default:
                break;
        }
    }

    private void playSvgaVoiceAnimation() {
        try {
            SVGAParser parser = new SVGAParser(getContext());
            // The SVGA asset is parsed again on every play; the static icon is swapped for the
            // animated view only inside onComplete.
            parser.parse("home_voice.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    userSvgaVoice.setImageDrawable(drawable);
                    userSvgaVoice.startAnimation();
                    userSvgaVoice.setVisibility(VISIBLE);
                    userIvInfoVoice.setVisibility(GONE);
                }

                @Override
                public void onError() {
                    // On a parse error only a log line is written, so the static voice icon stays
                    // visible while the audio and countdown still run.
                    L.error(tag, "drawSvgaEffect onError");
                }
            });
        } catch (Exception e) {
            L.error(tag, "drawSvgaEffect: ", e);
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.user_new_data_view;
    }

    @Override
    @NonNull
    protected NewDataPresenter createPresenter() {
        // Delegates to an overridable factory method so a subclass can provide a different
        // presenter.
        return createNewDataPresenter();
    }

    @NonNull
    protected NewDataPresenter createNewDataPresenter() {
        return new NewDataPresenter();
    }

    @Override
    protected void initView() {
        // Binds every @BindView field and @OnClick handler; all view fields are null until this
        // runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R2.id.user_me_ll_attention)
    public void onUserAttentionClicked() {
        if (clickLimiter.isRepeatClick(R.id.user_me_ll_attention, 500)) {
            return;
        }

        // On another user's profile the click passes the limiter and then does nothing.
        if (isSelfProfile()) {
            AttentionListActivity.start(getContext());
        }
    }

    @OnClick(R2.id.user_me_ll_fans)
    public void onUserFansClicked() {
        if (clickLimiter.isRepeatClick(R.id.user_me_ll_fans, 500)) {
            return;
        }

        if (isSelfProfile()) {
            FansListActivity.start(getContext());
        }
    }

    @OnClick(R2.id.user_tv_copy_id)
    public void onUserTvCopyIdClicked() {
        if (userInfo == null) {
            BellToast.show("复制用户ID失败");
            return;
        }

        if (clipboardManager == null) {
            // The clipboard service is looked up once and cached; this needs a non-null activity.
            clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        }
        // The copied text is the user's number from getErbanNo; the first argument is only the
        // clip's label.
        ClipData clip = ClipData.newPlainText("用户ID复制成功!", String.valueOf(userInfo.getErbanNo()));
        clipboardManager.setPrimaryClip(clip);
        BellToast.show("用户ID复制成功!");
    }

    @OnClick(R2.id.user_iv_head)
    public void onUserIvHeadClicked() {

    }

    @OnClick(R2.id.user_ll_info_voice)
    public void onUserLlInfoVoiceClicked() {
        if (userInfo == null) {
            return;
        }

        // A positive duration means a recorded voice exists, so the click plays or stops it; with
        // no voice, only the profile owner is offered recording.
        if (userInfo.getVoiceDura() > 0) {
            toggleVoicePlay();
        } else if (isSelfProfile()) {
            // 当前音频无时长
            CommonConstant.mode = 2;
            SC.get(IHomeModuleSvr.class).showAudioRecordDialog(getContext());
        }
    }

    /**
     * 是否是本人资料页
     */
    private boolean isSelfProfile() {
        // Compares the shown uid with the logged-in uid from the auth core; this is false for
        // every real user until initData2 has set targetUid.
        return targetUid == CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    /**
     * Seconds left in the countdown shown during playback; it is reset to the full duration on
     * bind and on each play.
     */
    private int mVoiceTime;
    /**
     * Created lazily and reused across plays; stopVoicePlayback stops it but keeps the instance.
     */
    private EasyTimer voiceTimer;

    private void startVoiceTimer() {
        if (voiceTimer == null) {
            voiceTimer = new EasyTimer();
        }

        // If a countdown is already running, the call returns early so a second task is not
        // started alongside it.
        if (voiceTimer.isRunning()) {
            return;
        }

        voiceTimer.setInterval(1000);
        voiceTimer.setTask(new Runnable() {
            @Override
            public void run() {
                L.debug(tag, "mVoiceTime = " + mVoiceTime);
                if (mVoiceTime > 0) {
                    // Pre-decrement: with 3 seconds left the label shows 2", then 1", then 0", and
                    // on the next tick the else branch resets the view.
                    userTvDuration.setText(--mVoiceTime + "\"");
                } else {
                    // When the countdown ends, the state returns to stopped, the icon and the full
                    // duration come back, and the timer and audio are stopped.
                    playState = 0;
                    stopVoiceAnimation();
                    // Safe from a null dereference here because toggleVoicePlay, the only caller
                    // of startVoiceTimer, runs only after userInfo was checked as non-null.
                    setVoiceTime(userInfo.getVoiceDura());
                    stopVoicePlayback();
                }
            }
        });
        voiceTimer.start();
    }

    private void stopVoicePlayback() {
        if (voiceTimer != null) {
            voiceTimer.stop();
        }

        if (audioManager != null) {
            audioManager.stopPlay();
        }
    }

    private void stopVoiceAnimation() {
        if (userSvgaVoice != null) {
            userSvgaVoice.stopAnimation();
            userSvgaVoice.clearAnimation();
            userSvgaVoice.setVisibility(View.GONE);
        }
        // The static icon is shown again without a null check, so this must not run before
        // ButterKnife has bound the views.
        userIvInfoVoice.setVisibility(View.VISIBLE);
    }

    private void toggleVoicePlay() {
        switch (playState) {
            case 0:
                // 停止->播放
                playState = 1;

                // With an empty voice URL nothing is played, but the animation and countdown still
                // run for the stored duration.
                if (!StringUtils.isEmpty(userInfo.getUserVoice())) {
                    audioPlayer.setDataSource(userInfo.getUserVoice());
                    audioManager.play();
                }
                updateVoiceViewState();
                // Restart the countdown from the full duration, since an earlier play may have
                // left mVoiceTime lower.
                mVoiceTime = userInfo.getVoiceDura();
                startVoiceTimer();
                break;

            case 1:
                // 播放->停止
                playState = 0;
                // The view resets before the timer stops; stopVoicePlayback also calls stopPlay
                // again after the timer has stopped.
                audioManager.stopPlay();
                updateVoiceViewState();
                stopVoicePlayback();
                break;

            default:
                break;
        }
    }

    /**
     * 根据月份和日期获取星座
     * 水瓶座 1.21-2.19
     * 双鱼座 2.20-3.20
     * 白羊座 3.21-4.20
     * 金牛座 4.21-5.21
     * 双子座 5.22-6.21
     * 巨蟹座 6.22-7.22
     * 狮子座 7.23-8.23
     * 处女座 8.24-9.23
     * 天秤座 9.24-10.23
     * 天蝎座 10.24-11.22
     * 射手座 11.23-12.21
     * 摩羯座 12.22-1.20
     */
    private String getConstellation(int month, int day) {
        L.debug(tag, "getAstro: month = " + month + ", day = " + day);

        // Months outside 1 to 12 go to the default branch and return an empty string.
        String astro = "";
        switch (month) {
            case 1:
                // Each month switches sign at a single day: for example, month 3 with day 20 gets
                // the first name and day 21 gets the second, matching the ranges in the comment
                // above.
                if (day < 21) {
                    astro = "摩羯座";
                } else {
                    astro = "水瓶座";
                }
                break;
            case 2:
                if (day < 20) {
                    astro = "水瓶座";
                } else {
                    astro = "双鱼座";
                }
                break;
            case 3:
                if (day < 21) {
                    astro = "双鱼座";
                } else {
                    astro = "白羊座";
                }
                break;
            case 4:
                if (day < 21) {
                    astro = "白羊座";
                } else {
                    astro = "金牛座";
                }
                break;
            case 5:
                if (day < 22) {
                    astro = "金牛座";
                } else {
                    astro = "双子座";
                }
                break;
            case 6:
                if (day < 22) {
                    astro = "双子座";
                } else {
                    astro = "巨蟹座";
                }
                break;
            case 7:
                if (day < 23) {
                    astro = "巨蟹座";
                } else {
                    astro = "狮子座";
                }
                break;

            case 8:
                if (day < 24) {
                    astro = "狮子座";
                } else {
                    astro = "处女座";
                }
                break;

            case 9:
                if (day < 24) {
                    astro = "处女座";
                } else {
                    astro = "天秤座";
                }
                break;

            case 10:
                if (day < 24) {
                    astro = "天秤座";
                } else {
                    astro = "天蝎座";
                }
                break;

            case 11:
                if (day < 23) {
                    astro = "天蝎座";
                } else {
                    astro = "射手座";
                }
                break;

            case 12:
                if (day < 22) {
                    astro = "射手座";
                } else {
                    astro = "摩羯座";
                }
                break;
            default:
                astro = "";
                break;
        }

        return astro;
    }

    /**
     * 根据出生日期获取星座
     */
    private String getBirthConstellation(long time) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added to turn it into the 1 to 12 month that
        // getConstellation expects.
        calendar.setTime(new Date(time));
        return getConstellation(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    private int getAge(long birth) {
        int age = 0;
        try {
            Date birthDay = new Date(birth);
            Calendar cal = Calendar.getInstance();

            // A birth time after now throws; the catch below swallows the exception and the method
            // returns 0.
            if (cal.getTime().before(birthDay)) { //出生日期晚于当前时间，无法计算
                throw new IllegalArgumentException(
                        "The birthDay is before Now.It's nbelievable!");
            } else {
                int yearNow = cal.get(Calendar.YEAR);  //当前年份
                int monthNow = cal.get(Calendar.MONTH);  //当前月份
                int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH); //当前日期
                cal.setTime(birthDay);
                int yearBirth = cal.get(Calendar.YEAR);
                int monthBirth = cal.get(Calendar.MONTH);
                int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
                age = yearNow - yearBirth;   //计算整岁数
                // Months from Calendar count from 0 on both sides, so comparing them is
                // consistent. Example: a year difference of 30, birth on day 10 of month 4 and
                // today day 9 of month 4 gives 29; from day 10 on it gives 30.
                if (monthNow <= monthBirth) {
                    if (monthNow == monthBirth) {
                        if (dayOfMonthNow < dayOfMonthBirth) {
                            age--;//当前日期在生日之前，年龄减一
                        }
                    } else {
                        age--;//当前月份在生日之前，年龄减一
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return age;
    }

    private void setVoiceTime(int time) {
        // With a positive length the label reads, for example, 15" next to the voice icon; with 0
        // or less the record prompt and speak icon are shown instead.
        if (time > 0) {
            userTvDuration.setText(time + "\"");
            userIvInfoVoice.setVisibility(View.VISIBLE);
            userTvDuration.setVisibility(View.VISIBLE);
            userTvInfoTime.setVisibility(View.GONE);
            userIvInfoSpeak.setVisibility(View.GONE);
        } else {
            userIvInfoVoice.setVisibility(View.GONE);
            userTvDuration.setVisibility(View.GONE);
            userTvInfoTime.setVisibility(View.VISIBLE);
            userIvInfoSpeak.setVisibility(View.VISIBLE);
        }
    }

    private void setPhotoAdapter(RealmList<UserPhoto> privatePhoto) {
        // A null or empty list leaves the adapters and photos unchanged.
        if (privatePhoto != null && privatePhoto.size() > 0) {
            // Filtering removes entries from the RealmList passed in, not from a copy.
            privatePhoto = filterDefaultPhotos(privatePhoto);
            if (photos == null) {
                photos = new ArrayList<>();
            } else {
                photos.clear();
            }
            photos.addAll(privatePhoto);

            if (bannerAdapter == null) {
                bannerAdapter = new PhotosBannerAdapter(photos, getContext());
                bannerAdapter.setListener(new PhotosBannerAdapter.ImageClickListener() {
                    @Override
                    public void onImageClick(int position) {
                        showPhoto(position);
                    }
                });

                // As the banner moves, the matching thumbnail is marked selected;
                // onPhotoItemClicked moves the other way, so the strip and the banner stay in
                // sync.
                userMainBanner.setHintViewDelegate(new RollPagerView.HintViewDelegate() {
                    @Override
                    public void setCurrentPosition(int position, HintView hintView) {
                        if (photoAdapter != null) {
                            photoAdapter.setSelectedPosition(position);
                            photoAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void initView(int length, int gravity, HintView hintView) {

                    }
                });
                userMainBanner.setAdapter(bannerAdapter);
                // Page animation of 500 ms; the banner advances every 3000 ms.
                userMainBanner.setAnimationDurtion(500);
                userMainBanner.setPlayDelay(3000);

            } else {
                // Both adapters were built from the same photos list refilled above, so the banner
                // only needs a notify while the strip gets setNewData.
                bannerAdapter.notifyDataSetChanged();
            }


            if (photoAdapter == null) {
                photoAdapter = new PhotoAdapter(photos);
                WrapContentLLManager layoutManager = new WrapContentLLManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                userPhotoRecycler.setLayoutManager(layoutManager);
                userPhotoRecycler.setAdapter(photoAdapter);
                photoAdapter.setOnItemClickListener((adapter, view, position) -> onPhotoItemClicked(adapter, view, position));
            } else {
                photoAdapter.setNewData(photos);
            }
        }
    }

    private void onPhotoItemClicked(BaseQuickAdapter adapter, View view, int position) {
        userMainBanner.getViewPager().setCurrentItem(position);
    }

    private RealmList<UserPhoto> filterDefaultPhotos(RealmList<UserPhoto> photos) {
        if (!ListUtils.isEmpty(photos)) {
            // Walks backwards so that removing index i does not shift the items not yet checked:
            // with 3 items, a removal at 2 leaves 0 and 1 where they were.
            for (int i = photos.size() - 1; i >= 0; i--) {
                // Entries whose URL equals the fixed default photo URL are dropped; a null photo
                // URL would throw here.
                if (photos.get(i).getPhotoUrl().equals("https://pic.photos.example/default.png")) {
                    photos.remove(i);
                }
            }
        }
        return photos;
    }

    public void showPhoto(int index) {
        // Returns early with no viewer when photos has never been filled.
        Json jsonData = buildPhotoJson(photos);
        if (jsonData == null) {
            return;
        }

        Intent intent = new Intent(getActivity(), ShowPhotoActivity.class);
        intent.putExtra("position", index);
        // The viewer receives the index that was tapped and every photo as one JSON string.
        intent.putExtra("photoJsonData", jsonData.toString());
        getActivity().startActivity(intent);
    }

    private Json buildPhotoJson(List<UserPhoto> photos) {
        if (photos == null) {
            return null;
        }

        Json json = new Json();
        for (int i = 0; i < photos.size(); i++) {
            UserPhoto photo = photos.get(i);
            Json photoJson = new Json();
            photoJson.putLong("pid", photo.getPid());
            photoJson.putStr("photoUrl", photo.getPhotoUrl());
            // Keys are the list indexes as strings, "0", "1" and so on, and each value is the
            // photo's pid and photoUrl serialized as a nested JSON string.
            json.putStr("" + i, photoJson.toString());
        }

        return json;
    }

    @Override
    public void bindUserInfo(UserInfo userInfo) {
        // Data for any uid other than targetUid is ignored, so only the profile that initData2 set
        // up is bound.
        if (userInfo != null && userInfo.getUid() == targetUid) {
            this.userInfo = userInfo;

            userTvDataName.setText(userInfo.getNick());
            ImageLoadUtils.loadImageNoCrop(getContext(), userInfo.getAvatar(), userIvHead);

            RealmList<UserPhoto> photos = userInfo.getPrivatePhoto();
            if (ListUtils.isEmpty(photos)) {
                L.debug(tag, "initView: uid = " + userInfo.getUid());
                userViewBg.setVisibility(View.VISIBLE);
                userMainBanner.setVisibility(View.GONE);
                userShadowView.setVisibility(View.GONE);
                // Only the profile owner gets a click on the empty-photo area that opens photo
                // management.
                if (isSelfProfile()) {
                    DefaultBanner.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UIHelper.openUserPhotos(getActivity(), CoreManager.getCore(IAuthCore.class).getCurrentUid());
                        }
                    });
                }
            } else {
                userViewBg.setVisibility(View.GONE);
                userMainBanner.setVisibility(View.VISIBLE);
                DefaultBanner.setClickable(false);
                userShadowView.setVisibility(View.VISIBLE);
                setPhotoAdapter(photos);
            }

            userTvAttentions.setText(String.valueOf(userInfo.getFollowNum()));
            userTvFans.setText(String.valueOf(userInfo.getFansNum()));
            userTvLiveness.setText(String.valueOf(userInfo.getLiveness()));

            int charmLevel = userInfo.getCharmLevel();
            userLlDataLevel.setCharmLevel(charmLevel);
            int experLevel = userInfo.getExperLevel();
            userLlDataLevel.setExperLevel(experLevel);
            userTvId.setText("ID:" + userInfo.getErbanNo());

            // Sign and region are written only when present, so the layout's existing text stays
            // when they are empty.
            if (!TextUtils.isEmpty(userInfo.getUserDesc())) {
                userTvSign.setText("签名：" + userInfo.getUserDesc());
            }

            userTvStar.setText(getBirthConstellation(userInfo.getBirth()));
            // A birth time in the future gives an age of 0.
            userTvBirth.setText(getAge(userInfo.getBirth()) + "岁");

            if (!TextUtils.isEmpty(userInfo.getRegion())) {
                userTvAddress.setText(userInfo.getRegion());
            }

            if (!TextUtils.isEmpty(userInfo.getLabelUrl())) {
                userIvMedal.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadPlainImage(getContext(), userInfo.getLabelUrl(), userIvMedal);
            } else {
                userIvMedal.setVisibility(View.GONE);
            }

            if (userInfo.isHasAuthentication()) {
                userIvAuth.setVisibility(View.VISIBLE);
            } else {
                userIvAuth.setVisibility(View.GONE);
            }

            // Kept in step with the bound duration so a later play starts its countdown from the
            // right value.
            mVoiceTime = userInfo.getVoiceDura();
            if (userInfo.getVoiceDura() > 0) {
                setVoiceTime(userInfo.getVoiceDura());
            } else {
                userIvInfoVoice.setVisibility(View.GONE);
                userTvDuration.setVisibility(View.GONE);
                userTvInfoTime.setVisibility(View.VISIBLE);
                userIvInfoSpeak.setVisibility(View.VISIBLE);
                // With no voice, the owner sees a colored record prompt and other users see a grey
                // not-recorded label; onUserLlInfoVoiceClicked opens recording only for the owner.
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

            userIvNiceNum.setSelected(userInfo.isHasPretty());

            // Only gender 1 gets the male icon; any other value, including unset, gets the female
            // icon.
            if (userInfo.getGender() == 1) {
                userIvIntoGender.setImageResource(R.drawable.common_gender_man);
            } else {
                userIvIntoGender.setImageResource(R.drawable.common_gender_women);
            }
            // The level view is hidden only when both the charm level and the experience level are
            // 0 or less.
            if (charmLevel > 0 || experLevel > 0) {
                userLlDataLevel.setVisibility(View.VISIBLE);
            } else {
                userLlDataLevel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void releaseResources() {
        super.releaseResources();

        // The countdown and playback are stopped before the shared audio manager is released.
        stopVoicePlayback();

        if (audioManager != null) {
            audioManager.release();
        }
    }
}
