/*
 * Profile editing screen: it loads the signed-in user's profile into editable fields and lets the
 * user change the avatar, sex, birth date, region, description and voice clip, then sends
 * everything back as a new UserInfo on save. Avatar images come back through the TakePhoto
 * callbacks, are uploaded through the file core, and return in onUpload, which keeps the URL only
 * while uploadingAvatar is set. The voice clip comes from the record dialog through
 * onChooseAudioResult. voiceUrl and selectedAudio together decide what save sends for voice.
 * voiceState, voiceCountdown and voiceTimer drive playback of the stored clip with a per-second
 * countdown.
 */
package com.jaldavia.mobile.ui.me.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.home.api.IHomeModuleSvr;
import com.jaldavia.mobile.ui.common.permission.PermissionActivity;
import com.jaldavia.mobile.ui.me.user.adapter.UserPhotoAdapter;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.mobile.utils.UIHelper;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.bean.AudioBean;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.BaseToolBar;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.EasyTimer;
import com.pelridor.erban.libcommon.widget.ButtonItem;
import com.pelridor.xchat_core.audio.AudioPlayAndRecordManager;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.file.IFileCore;
import com.pelridor.xchat_core.file.IFileCoreClient;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.user.bean.UserPhoto;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.ListUtils;
import com.pelridor.xchat_framework.util.util.StringUtils;
import com.pelridor.xchat_framework.util.util.TimeUtils;
import com.pelridor.xchat_framework.util.util.file.JXFileUtils;

import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 用户资料
 */
public class UserInfoModifyActivity extends TakePhotoActivity implements View.OnClickListener, UserPhotoAdapter.ImageClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * Fields marked BindView stay null until ButterKnife.bind runs in onCreate, so nothing that
     * touches a view may run before that call.
     */
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;

    @BindView(R.id.civ_avatar)
    RoundedImageView civAvatar;

    /**
     * On save this text is trimmed and has every space removed, and an empty result blocks the
     * save.
     */
    @BindView(R.id.tv_nick)
    EditText tvNick;
    @BindView(R.id.user_iv_nick_delete)
    ImageView userIvNickDelete;
    /**
     * The label text is also the sex state: save sends 1 when it reads "男" and 2 for anything
     * else.
     */
    @BindView(R.id.tv_sex)
    TextView tvSex;
    /**
     * The shown text is sent as the region, so the "province|city" form written by the city picker
     * is what the server receives.
     */
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * The label is sent as the birth string, so both writers keep the yyyy-MM-dd shape:
     * showUserInfo and onDateSet.
     */
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    /**
     * The same text is sent as both the user description and the signature.
     */
    @BindView(R.id.tv_desc)
    EditText tvDesc;
    @BindView(R.id.layout_birth)
    LinearLayout layoutBirth;
    @BindView(R.id.layout_address)
    LinearLayout layoutAddress;

    // 音频对象
    @BindView(R.id.user_iv_info_voice)
    ImageView userIvInfoVoice;
    @BindView(R.id.user_tv_info_time)
    TextView userTvInfoTime;
    @BindView(R.id.user_tv_info_duration)
    TextView userTvInfoDuration;
    @BindView(R.id.user_iv_info_speak)
    ImageView userIvInfoSpeak;
    @BindView(R.id.user_ll_info_voice)
    LinearLayout userLlInfoVoice;
    @BindView(R.id.user_iv_voice_delete)
    ImageView userVoiceDelete;

    /**
     * Set only by onUpload while uploadingAvatar is true, so it stays null unless a new avatar was
     * uploaded, and save passes it unchanged.
     */
    private String avatarUrl;

    /**
     * Both option lists are filled on first use and then reused, so their click handlers are built
     * once per screen.
     */
    private List<ButtonItem> avatarOptions = new ArrayList<>();
    private List<ButtonItem> sexOptions = new ArrayList<>();

    private JDCityPicker cityPicker;
    /**
     * Applied to cityConfig in onCreate, before the picker is first built with that config.
     */
    private JDCityConfig.ShowType showType = JDCityConfig.ShowType.PRO_CITY;
    private JDCityConfig cityConfig = new JDCityConfig.Builder().build();

    private AudioPlayer audioPlayer;

    /**
     * Seconds left in the current playback, lowered by one on each timer tick.
     */
    private int voiceCountdown;
    private EasyTimer voiceTimer;

    /**
     * URL of the voice shown in the profile. It is cleared by the delete button, and save reads it
     * only when no new clip is chosen.
     */
    private String voiceUrl;
    private String birthStr;
    private int voiceState = 0; // 0 无效果状态，1 播放状态

    /**
     * Profile read in onCreate. onCurrentUserInfoUpdate redraws the fields but does not replace
     * this field, so playback and the voice duration use the loaded profile.
     */
    private UserInfo userInfo;
    /**
     * Clip chosen in the record dialog. When it is non-null, its URL and duration win over
     * voiceUrl at save.
     */
    private AudioBean selectedAudio;


    @BindView(R.id.user_tv_edit_photo_count)
    TextView userTvEditPhotoCount;
    @BindView(R.id.user_svga_edit_voice)
    SVGAImageView userSvgaVoice;

    /**
     * Passed to checkPermission for the camera permission, and its callback starts capture.
     */
    PermissionActivity.CheckPermListener permissionCallback = () -> startCamera();
    /**
     * Comes from the "userId" extra and is 0 when the extra is absent. It is used to open photos
     * and to refresh the cache after saving.
     */
    private long userId;
    private AudioPlayAndRecordManager audioManager;
    /**
     * Set to true when the avatar menu opens and to false when the photo page opens, so onUpload
     * knows whether an upload is the avatar.
     */
    private boolean uploadingAvatar = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_modify);
        ButterKnife.bind(this);
        // Registers this screen for the CoreEvent callbacks below; onDestroy unregisters it.
        CoreUtils.register(this);
        setStatusBar();

        initAudioManager();
        initToolbar();

        cityConfig.setShowType(showType);

        userId = getIntent().getLongExtra("userId", 0);
        // showUserInfo ignores a null profile and leaves the layout as inflated.
        userInfo = CoreManager.getCore(IUserService.class).getProfile().getUserInfo();
        showUserInfo(userInfo);
    }

    @Override
    public void onPhotoClick(int position, UserPhoto item) {
        // A null item opens nothing. Any other item opens the photo page for userId, not for the
        // tapped position.
        if (item != null) {
            UIHelper.openUserPhotos(this, userId);
        }
    }

    @Override
    public void onAddClick() {

    }

    @OnClick(R.id.civ_avatar)
    public void onCivAvatarClicked() {
        initAvatarOptions();
        getDialogManager().showCommonPopupDialog(avatarOptions, "取消", false);
        // The flag is raised even if the dialog is cancelled, and it stays up until the photo page
        // is opened.
        uploadingAvatar = true;
    }

    @OnClick(R.id.user_iv_nick_delete)
    public void onUserIvNickDeleteClicked() {
        tvNick.setText("");
    }

    @OnClick(R.id.user_iv_desc_delete)
    public void onUserIvDescDeleteClicked() {
        tvDesc.setText("");
    }


    @OnClick(R.id.layout_sex)
    public void onTvSexClicked() {
        initSexOptions();
        getDialogManager().showCommonPopupDialog(sexOptions, "取消", false);
    }

    @OnClick(R.id.user_iv_voice_delete)
    public void onVoiceDeleteClicked() {
        // Stops the timer and playback and shows the empty voice state. Clearing both voice
        // sources makes save send an empty URL and a zero duration.
        stopVoicePlay();
        stopVoiceAnimation();
        showVoiceDuration(0);

        voiceUrl = null;
        selectedAudio = null;
    }

    @OnClick(R.id.layout_birth)
    public void onTvBirthClicked() {
        // A local copy is used, and no picker opens when the profile was never loaded.
        UserInfo userInfo = this.userInfo;
        if (userInfo != null) {
            // One is taken from the month because the picker counts months from zero; onDateSet
            // adds it back.
            birthDatePicker = DatePickerDialog.newInstance(this,
                    TimeUtils.getYear(userInfo.getBirth()),
                    TimeUtils.getMonth(userInfo.getBirth()) - 1,
                    TimeUtils.getDay(userInfo.getBirth()), true);
            birthDatePicker.setVibrate(true);
            birthDatePicker.setYearRange(1970, 2019);
            birthDatePicker.show(getSupportFragmentManager(), "DATEPICKER_TAG_1");
        }
    }

    @OnClick(R.id.layout_address)
    public void onLayoutAddressClicked() {
        showCityPicker();
    }

    @OnClick(R.id.user_ll_info_voice)
    public void onUserLlInfoVoiceClicked() {
        // Plays only while the profile voice is kept, choosing by the duration of the loaded
        // profile, not of a newly chosen clip. Otherwise it opens the recording flow instead.
        if (!TextUtils.isEmpty(voiceUrl) && userInfo.getVoiceDura() > 0) {
            toggleVoicePlay();
        } else {
            onUserLayoutVoiceClicked();
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoUpdate(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        showUserInfo(userInfo);
    }

    @OnClick(R.id.layout_voice)
    public void onUserLayoutVoiceClicked() {
        // Mode 3 marks the recording as being for this screen; onChooseAudioResult ignores results
        // in any other mode.
        CommonConstant.mode = 3;
        SC.get(IHomeModuleSvr.class).showAudioRecordDialog(this);
    }

    @OnClick(R.id.layout_photo)
    public void onUserIvEditAddPhotoClicked() {
        // Clears the flag so uploads that finish after this point do not replace the avatar.
        uploadingAvatar = false;
        // The photo page opens for the signed-in uid here, unlike onPhotoClick, which uses userId.
        UIHelper.openUserPhotos(this, CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    /**
     * 初始化工具栏
     */
    private void initToolbar() {
        back(toolbar);
        // The toolbar's right image button is the only save trigger shown.
        toolbar.setOnRightImgBtnClickListener(() -> onSaveClicked());
    }


    /**
     * 保存点击事件
     */
    private void onSaveClicked() {
        saveUserInfo();
    }


    /**
     * 切换语音播放状态
     */
    private void toggleVoicePlay() {
        // State 0 starts playback and state 1 stops it. A source is set only when the profile has
        // a voice URL, but the animation and countdown start either way.
        if (voiceState == 0) {
            voiceState = 1; // 播放状态
            if (!StringUtils.isEmpty(userInfo.getUserVoice())) {
                audioPlayer.setDataSource(userInfo.getUserVoice());
                audioManager.play();
            }
            refreshVoiceState();

            // The countdown starts from the stored duration: with 5, the ticks show 4", 3", 2",
            // 1", 0" before the reset.
            voiceCountdown = userInfo.getVoiceDura();
            startVoiceTimer();
        } else if (voiceState == 1) {
            voiceState = 0; // 无效果状态
            audioManager.stopPlay();
            refreshVoiceState();

            stopVoicePlay();
        }
    }


    /**
     * 开始语音播放定时器
     */
    private void startVoiceTimer() {
        // One timer is reused across plays, and its task and interval are set again on each start.
        if (voiceTimer == null) {
            voiceTimer = new EasyTimer();
        }
        voiceTimer.setInterval(1000);
        voiceTimer.setTask(new Runnable() {
            @Override
            public void run() {
                // Trace with 2 left: the first tick shows 1", the second shows 0", and the third
                // resets the state, restores 2" from the profile and stops the timer and player.
                if (voiceCountdown > 0) {
                    userTvInfoDuration.setText(--voiceCountdown + "\"");
                } else {
                    voiceState = 0;
                    stopVoiceAnimation();
                    showVoiceDuration(userInfo.getVoiceDura());
                    stopVoicePlay();
                }
            }
        });
        voiceTimer.start();
    }


    /**
     * 停止语音播放
     */
    private void stopVoicePlay() {
        // Both checks matter because delete and onDestroy can run before any playback has started.
        if (voiceTimer != null) {
            voiceTimer.stop();
        }
        if (audioManager != null) {
            audioManager.stopPlay();
        }
    }


    /**
     * 显示用户信息
     */
    private void showUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            // voiceUrl is taken from the profile being shown, which may be a pushed update rather
            // than the loaded one.
            voiceUrl = userInfo.getUserVoice();
            ImageLoadUtils.loadAvatar(this, userInfo.getAvatar(), civAvatar, R.drawable.ic_default_avatar_e);
            // Written in the same yyyy-MM-dd form that onDateSet uses, so save sends one format.
            birthStr = TimeUtils.formatTime(userInfo.getBirth(), "yyyy-MM-dd");
            tvBirth.setText(birthStr);
            tvNick.setText(userInfo.getNick());
            // An empty description leaves any text already in the field.
            if (!TextUtils.isEmpty(userInfo.getUserDesc())) {
                tvDesc.setText(userInfo.getUserDesc());
            }
            // Only gender 1 shows "男"; every other value, including 0, shows "女".
            if (userInfo.getGender() == 1) {
                tvSex.setText("男");
            } else {
                tvSex.setText("女");
            }
            tvAddress.setText(userInfo.getRegion());
            voiceCountdown = userInfo.getVoiceDura();
            showVoiceDuration(userInfo.getVoiceDura());

            RealmList<UserPhoto> photos = userInfo.getPrivatePhoto();
            // The count appears only when photos exist. For example, 4 photos shows "(4/9)";
            // otherwise the label keeps its layout text.
            if (photos != null && photos.size() > 0) {
                userTvEditPhotoCount.setText("(" + photos.size() + "/9)");
            }
        }
    }

    private void initSexOptions() {
        if (ListUtils.isListEmpty(sexOptions)) {

            ButtonItem nanItem = new ButtonItem("男", () -> selectMale());
            ButtonItem nvItem = new ButtonItem("女", () -> selectFemale());

            sexOptions.add(nanItem);
            sexOptions.add(nvItem);
        }
    }


    private void selectMale() {
        setSexText(1);
    }


    private void selectFemale() {
        setSexText(2);
    }


    /**
     * 设置性别数据
     */
    private void setSexText(int sex) {
        // Same mapping as showUserInfo: only 1 shows "男", and save turns the text back into 1 or
        // 2.
        if (sex == 1) {
            tvSex.setText("男");
        } else {
            tvSex.setText("女");
        }
    }


    private void initAudioManager() {
        // The manager comes from a shared instance and is released in onDestroy. The player is
        // built with no listeners, so the countdown timer, not the player, ends playback on
        // screen.
        audioManager = AudioPlayAndRecordManager.getInstance();
        audioPlayer = audioManager.getAudioPlayer(this, null, null);
    }


    /**
     * 刷新语音播放状态显示
     */
    private void refreshVoiceState() {
        // State 0 stops the animation and restores the stored duration label; state 1 starts the
        // animation.
        if (voiceState == 0) {
            stopVoiceAnimation();
            if (userInfo != null) {
                showVoiceDuration(userInfo.getVoiceDura());
            }
        } else if (voiceState == 1) {
            playVoiceAnimation();
        }
    }


    // 出生日期
    private DatePickerDialog birthDatePicker;


    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        String monthStr;
        String dayOfMonthStr;
        // Month and day are padded to two digits. For example, year 1995, monthOfYear 2 and day 7
        // give "1995-03-07". Only the label changes, so the picker reopens at the stored birth
        // date.
        int month = monthOfYear + 1;
        if (month < 10) {
            monthStr = "0" + month;
        } else {
            monthStr = String.valueOf(month);
        }
        if (dayOfMonth < 10) {
            dayOfMonthStr = "0" + dayOfMonth;
        } else {
            dayOfMonthStr = String.valueOf(dayOfMonth);
        }
        String date = year + "-" + monthStr + "-" + dayOfMonthStr;
        tvBirth.setText(date);
    }


    private void startCamera() {
        // The time in milliseconds makes each temp name distinct, and the parent directory is
        // created when missing.
        File tmp = JXFileUtils.getTempFile(this,
                "picture_" + System.currentTimeMillis() + ".jpg");
        if (!tmp.getParentFile().exists()) {
            tmp.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(tmp);
        CompressConfig config = new CompressConfig.Builder()
                .create();
        // Compression uses the default config; the second flag here differs from the one
        // pickFromGallery passes.
        getTakePhoto().onEnableCompress(config, false);
        CropOptions cropOptions = new CropOptions.Builder().setWithOwnCrop(true).create();
        // The cropped result comes back in takeSuccess or takeFail.
        getTakePhoto().onPickFromCaptureWithCrop(imageUri, cropOptions);
    }


    private void requestCameraPermission() {
        // Capture starts only through permissionCallback once this check calls it.
        checkPermission(permissionCallback, R.string.ask_camera, "android.permission.CAMERA");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call runs first so TakePhotoActivity can handle the result; this override only
        // logs codes other than OK.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            L.debug(getClass().getSimpleName(), "return is not ok,resultCode=" + resultCode);
        }
    }

    /**
     * 初始化头像修改选项数据
     */
    private void initAvatarOptions() {
        if (ListUtils.isListEmpty(this.avatarOptions)) {

            // Both menu entries lead into TakePhoto, so their results arrive in takeSuccess or
            // takeFail.
            ButtonItem cameraButton = new ButtonItem("拍照上传", () -> {
                requestCameraPermission();
            });

            ButtonItem galleryButton = new ButtonItem("本地相册", () -> {
                pickFromGallery();
            });

            this.avatarOptions.add(cameraButton);
            this.avatarOptions.add(galleryButton);
        }
    }

    private void pickFromGallery() {
        File tmp = JXFileUtils.getTempFile(this,
                "picture_" + System.currentTimeMillis() + ".jpg");
        if (!tmp.getParentFile().exists()) {
            tmp.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(tmp);
        CompressConfig config = new CompressConfig.Builder()
                .create();
        getTakePhoto().onEnableCompress(config, true);
        CropOptions cropOptions = new CropOptions.Builder().setWithOwnCrop(true).create();
        // Same temp file and crop setup as startCamera, but the source is the gallery.
        getTakePhoto().onPickFromGalleryWithCrop(imageUri, cropOptions);
    }


    @CoreEvent(coreClientClass = IFileCoreClient.class)
    public void onUpload(String url) {
        // Only uploads made while uploadingAvatar is true are shown in the avatar view and kept
        // for saving.
        if (uploadingAvatar) {
            avatarUrl = url;
            ImageLoadUtils.loadImage(this, url, civAvatar);
        }
        // The progress dialog from takeSuccess is closed whether or not the upload was an avatar.
        getDialogManager().dismissDialog();
    }


    @CoreEvent(coreClientClass = IFileCoreClient.class)
    public void onUploadFail() {
        toast("上传失败");
        getDialogManager().dismissDialog();
    }


    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestUserInfoUpdate(UserInfo userInfo) {
        getDialogManager().dismissDialog();
        // 更新用户资料缓存
        CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(userId, true);
        finish();
        toast("保存成功");
    }


    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestUserInfoUpdateError(String message) {
        getDialogManager().dismissDialog();
        toast(message);
    }


    @Override
    public void takeSuccess(TResult result) {
        // The progress dialog stays up until onUpload or onUploadFail dismisses it.
        getDialogManager().showProgressDialog(this, "请稍后");
        CoreManager.getCore(IFileCore.class).upload(new File(result.getImage().getCompressPath()));
    }


    @Override
    public void takeFail(TResult result, String msg) {
        toast(msg);
    }


    /**
     * 处理语音片段选择结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseAudioResult(HomeEvent.OnChooseAudioResult result) {
        L.debug("upload audio success");
        // A null audio in the result clears any earlier choice but leaves the duration label as it
        // was.
        if (CommonConstant.mode == 3) { // 编辑个人资料的录音
            selectedAudio = result.getAudio();
            if (selectedAudio != null) {
                showVoiceDuration(selectedAudio.getDuration());
            }
        }
    }


    private void showVoiceDuration(int duration) {
        // A positive duration shows the seconds label, the voice icon and the delete button. Zero
        // or less shows the prompt and speak icon instead.
        if (duration > 0) {
            userTvInfoDuration.setVisibility(View.VISIBLE);
            userTvInfoTime.setVisibility(View.GONE);
            userIvInfoSpeak.setVisibility(View.GONE);
            userIvInfoVoice.setVisibility(View.VISIBLE);
            userTvInfoDuration.setText(duration + "\"");
            userVoiceDelete.setVisibility(View.VISIBLE);
        } else {
            userTvInfoDuration.setVisibility(View.GONE);
            userTvInfoTime.setVisibility(View.VISIBLE);
            userIvInfoSpeak.setVisibility(View.VISIBLE);
            userIvInfoVoice.setVisibility(View.GONE);
            userVoiceDelete.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters before stopping playback and releasing the shared audio manager.
        CoreUtils.unregister(this);
        stopVoicePlay();
        if (audioManager != null) {
            audioManager.release();
        }
    }


    /**
     * 展示城市选择器
     */
    private void showCityPicker() {
        // The picker is built and configured once, and later taps only show it again.
        if (cityPicker == null) {
            cityPicker = new JDCityPicker();
            cityPicker.init(this);
            cityPicker.setConfig(cityConfig);
            cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                @Override
                public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                    // A missing province or city becomes empty text, and the district is ignored.
                    // For example, Zhejiang and Hangzhou give "Zhejiang|Hangzhou".
                    String provinceName = province != null ? province.getName() : "";
                    String cityName = city != null ? city.getName() : "";
                    tvAddress.setText(provinceName + "|" + cityName);
                }

                @Override
                public void onCancel() {

                }
            });
        }
        cityPicker.showCityPicker();
    }


    private void saveUserInfo() {
        UserInfo userInfo = new UserInfo();
        // Inner spaces are removed as well, so " Li Ming " becomes "LiMing".
        String nick = tvNick.getText().toString().trim().replaceAll(" ", "");
        if (TextUtils.isEmpty(nick)) {
            toast("昵称不能为空");
            return;
        }
        userInfo.setNick(nick);
        userInfo.setBirthStr(tvBirth.getText().toString());
        userInfo.setGender("男".equals(tvSex.getText().toString()) ? 1 : 2);
        userInfo.setUserDesc(tvDesc.getText().toString());
        userInfo.setSignture(tvDesc.getText().toString());

        // Stays null when no new avatar was uploaded during this visit.
        userInfo.setAvatar(avatarUrl);
        userInfo.setRegion(tvAddress.getText().toString());

        // Voice has three cases. With a chosen clip, the clip's uploaded URL is sent with its
        // duration. With no clip and an empty URL, voice is cleared to "" and 0. Otherwise the
        // voice fields are left unset.
        if (selectedAudio != null) {
            userInfo.setUserVoice(selectedAudio.getUrl());
            userInfo.setVoiceDura(selectedAudio.getDuration());
        } else if (TextUtils.isEmpty(voiceUrl)) {
            userInfo.setUserVoice("");
            userInfo.setVoiceDura(0);
        }

        // The request is sent for the signed-in uid, not for userId.
        userInfo.setUid(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // The dialog is closed by onRequestUserInfoUpdate or onRequestUserInfoUpdateError.
        getDialogManager().showProgressDialog(this, "请稍后");
        CoreManager.getCore(IUserCore.class).requestUpdateUserInfo(userInfo);
    }


    private void playVoiceAnimation() {
        try {
            SVGAParser parser = new SVGAParser(this);
            // The animation file is parsed again on each play. On completion the animated view
            // replaces the static voice icon, and on a parse error the icon stays as it was.
            parser.parse("home_voice.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    userSvgaVoice.setImageDrawable(drawable);
                    userSvgaVoice.startAnimation();
                    userSvgaVoice.setVisibility(View.VISIBLE);
                    userIvInfoVoice.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                }
            });
        } catch (Exception ex) {
        }
    }

    private void stopVoiceAnimation() {
        // Only the animated view is hidden here; showVoiceDuration brings back the static icon
        // when the duration is positive.
        if (userSvgaVoice != null) {
            userSvgaVoice.stopAnimation();
            userSvgaVoice.clearAnimation();
            userSvgaVoice.setVisibility(View.GONE);
        }
    }
}
