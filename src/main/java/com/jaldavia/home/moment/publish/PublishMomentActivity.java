/*
 * Composes a new moment or forwards an existing one, then hands it to PublishMomentPresenter to
 * send. setView reads the intent extras and styles the toolbar's right title as the submit button.
 * It then shows either the compose panel or the forwarded moment's author, text and first
 * attachment. The presenter reports back through the IPublishMomentView callbacks. setVideo,
 * addPhoto and setAudio each reset publishType and mediaUrl first, so only one kind of attachment
 * (photos, video or voice) is held at a time. Location and submit requests open a non-cancelable
 * progress dialog that stays up until dismissLoading or showPublishing.
 */
package com.jaldavia.home.moment.publish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.home.R;
import com.jaldavia.home.R2;
import com.jaldavia.home.moment.audio.AudioRecordDialog;
import com.jaldavia.home.moment.publish.scope.PublishScopeActivity;
import com.jaldavia.home.moment.topic.TopicActivity;
import com.jaldavia.home.moment.video.VideoActivity;
import com.jaldavia.mobile.base.GridWrapContentLLManager;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.moment.ActivityUtil;
import com.jaldavia.mobile.moment.AudioView;
import com.jaldavia.mobile.moment.NinePhotoAdapter;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.home.bean.AudioBean;
import com.jaldavia.service.api.home.bean.MomentBean;
import com.jaldavia.service.api.home.bean.ScopeBean;
import com.jaldavia.service.api.home.bean.TopicBean;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_framework.util.util.ImeUtil;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the Chronometer tick listener, and onChronometerTick formats the elapsed count
 * through the presenter.
 */
public class PublishMomentActivity extends MVPBaseActivity<IPublishMomentView,
        PublishMomentPresenter> implements Chronometer.OnChronometerTickListener, IPublishMomentView {
    private static final String TAG = "PublishMomentActivity";
    @BindView(R2.id.toolbar)
    BaseToolBar mBaseToolBar;
    @BindView(R2.id.et_moment_content)
    EditText mEtMomentContent;
    @BindView(R2.id.iv_video)
    ImageView mIvVideo;
    @BindView(R2.id.tv_moment_length)
    TextView mTvMomentLength;
    @BindView(R2.id.rv_photo)
    RecyclerView mRvPhoto;
    @BindView(R2.id.iv_publish_location)
    ImageView mIvPublishLocation;
    @BindView(R2.id.tv_publish_location)
    TextView mTvPublishLocation;
    @BindView(R2.id.iv_publish_location_close)
    ImageView mIvPublishLocationClose;
    @BindView(R2.id.tv_publish_hot_topic)
    TextView mTvPublishHotTopic;
    @BindView(R2.id.iv_publish_hot_topic)
    ImageView mIvPublishTopTopic;
    @BindView(R2.id.iv_publish_scope)
    ImageView mIvPublishScope;
    @BindView(R2.id.tv_publish_scope)
    TextView mTvPublishScope;
    @BindView(R2.id.tv_publish_scope_label)
    TextView mTvPublishScopeLabel;
    @BindView(R2.id.audio)
    AudioView mAudioView;
    @BindView(R2.id.cl_publish)
    ConstraintLayout mClPublish;
    @BindView(R2.id.audio_forward)
    AudioView mAudioForward;
    @BindView(R2.id.iv_forward_video)
    ImageView mIvForwardVideo;
    @BindView(R2.id.iv_forward_photo)
    ImageView mIvForwardPhoto;
    @BindView(R2.id.fl_forward_video)
    FrameLayout mFlForwardVideo;
    @BindView(R2.id.fl_forward_photo_or_video)
    FrameLayout mFlForwardPhotoOrVideo;
    @BindView(R2.id.tv_forward_content)
    TextView mTvForwardContent;
    @BindView(R2.id.tv_forward_author)
    TextView mTvForwardAuthor;
    @BindView(R2.id.cl_forward)
    ConstraintLayout mClForward;
    @BindView(R2.id.gp_publish_voice)
    Group mGpPublishVoice;
    @BindView(R2.id.fl_video)
    FrameLayout mFlVideo;
    @BindView(R2.id.gp_publish_button)
    Group mGpPublishButton;

    /**
     * Held through a WeakReference. dismissRecordDialog closes and drops it before a new one opens
     * and whenever the activity stops.
     */
    private WeakReference<AudioRecordDialog> recordDialog;
    /**
     * Tick counter for onChronometerTick. resetState sets it to 0, and -2 tells the next tick to
     * adopt the chronometer's base.
     */
    private long recordBase;

    // 加载对话弹窗
    private DialogManager dialogManager;

    private NinePhotoAdapter photoAdapter;
    /**
     * 0 means no attachment, 1 photos, 2 video and 3 voice, matching the values set in resetState,
     * addPhoto, setVideo and setAudio.
     */
    private int publishType;
    /**
     * Video path or uploaded audio url. For photos it is filled only at submit time from the
     * adapter's list.
     */
    private String mediaUrl;
    private TopicBean topic;
    private ScopeBean scope;
    /**
     * True for a new moment and false for a forward. The intent extra defaults to true as well.
     */
    private boolean isPublish = true;
    private TextView rightTitleView;
    /**
     * Moment being forwarded, or null when composing a new one.
     */
    private MomentBean originMoment;

    @NonNull
    @Override
    protected PublishMomentPresenter createPresenter() {
        // newPresenter is protected, so a subclass can supply a different presenter without
        // overriding this method.
        return newPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.home_activity_moment_publish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setView() {
        // parseIntent must run first because switchMode and updateTopicView read isPublish,
        // originMoment and topic from it. initPublishButton must set rightTitleView before
        // anything calls updateSubmitState.
        parseIntent(getIntent());
        initPublishButton();
        switchMode(isPublish);
        initRecyclerView();
        updateTopicView(topic);
        // No intent extra carries a scope, so on first display scope is normally null and the
        // label shows the default text unselected.
        updateScopeView(scope, false);
    }

    private void initRecyclerView() {
        // Lays the photos out in a three-column grid.
        mRvPhoto.setLayoutManager(new GridWrapContentLLManager(this, 3));
        photoAdapter = new NinePhotoAdapter();
        photoAdapter.setShowDelete(true);
        photoAdapter.setOnItemClickListener(this::onPhotoItemClick);
        photoAdapter.setOnItemChildClickListener(this::onPhotoChildClick);
        mRvPhoto.setAdapter(photoAdapter);
    }

    private void onPhotoItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter keeps a placeholder item with the value "ADD" after the photo paths, and
        // tapping it opens the album.
        if ("ADD".equals(adapter.getData().get(position))) {
            openAlbum();
        } else {
            // The tapped position indexes the adapter data, add item included, but the add item
            // sits last, so positions still match the filtered list. With data [a, b, ADD],
            // tapping 1 previews index 1 of [a, b], which is b.
            List<String> mediaUrls = getSelectedPhotos();
            if (mediaUrls.size() > 0) {
                ActivityUtil.showPhotoPreview(this, position, mediaUrls);
            }
        }
    }

    private void onPhotoChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_delete) {
            // The add item is restored if it was hidden, since addPhoto removes it once the grid
            // is full.
            adapter.getData().remove(position);
            if (!photoAdapter.isAddItemShown()) {
                photoAdapter.addAddItem();
            }
            adapter.notifyDataSetChanged();
            // Size 1 means only the add item is left. For example, deleting a from [a, ADD] leaves
            // [ADD], so the view returns to the attachment buttons with no attachment.
            if (adapter.getData().size() == 1) {
                showPublishButtons();
                resetState();
                updateSubmitState();
            }
        }
    }

    private List<String> getSelectedPhotos() {
        List<String> mediaUrls = new ArrayList<>();
        if (photoAdapter == null) {
            return mediaUrls;
        }
        // A list holding just the add item yields an empty result.
        if (photoAdapter.getData().size() > 1) {
            if (photoAdapter.isAddItemShown()) {
                // The adapter's data is raw, so it is cast to a list of path strings.
                for (String url : (List<String>) photoAdapter.getData()) {
                    if (photoAdapter.isAddItem(url)) {
                        continue;
                    }
                    mediaUrls.add(url);
                }
            } else {
                mediaUrls.addAll(photoAdapter.getData());
            }
        }
        return mediaUrls;
    }

    private String getPhotoUrlString() {
        List<String> mediaUrls = getSelectedPhotos();
        // The presenter turns the path list into the single mediaUrl string sent with the moment.
        return mPresenter.transformPhotoUrls(mediaUrls);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void setListener() {
        mBaseToolBar.setOnBackBtnListener(this::onBackClick);
        // Tapping the styled right title submits the moment.
        mBaseToolBar.setOnRightTitleClickListener(this::submitMoment);
        mEtMomentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change refreshes the submit state and the character counter.
                updateSubmitState();
                updateLengthText(s.length());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void submitMoment() {
        // The progress dialog stays up until dismissLoading or showPublishing dismisses it.
        getDialogManager().showProgressDialog(this, "请稍后");
        String content = mEtMomentContent.getText().toString();
        // 1 = photos
        if (publishType == 1) {
            // Video and voice set mediaUrl when they arrive. Photos are collected here so
            // deletions made in the grid are reflected.
            mediaUrl = getPhotoUrlString();
        }
        // 0 is sent when no topic was chosen.
        int topicId = topic != null ? topic.getTopicId() : 0;
        // A non-null originMoment marks the request as a forward.
        mPresenter.publishMoment(content, topicId, publishType, mediaUrl, originMoment);
    }

    @OnClick(R2.id.ll_btn_video)
    public void onBtnVideoClick() {
        if (isPublish) {
        }
    }

    @OnClick(R2.id.ll_publish_location)
    public void onPublishLocationClick() {
        // setLocation closes this dialog through dismissLoading when the presenter answers.
        getDialogManager().showProgressDialog(this, "请稍后");
        mPresenter.requestLocation();
    }

    @OnClick(R2.id.ll_btn_albums)
    public void onBtnAlbumsClick() {
        openAlbum();
    }

    @OnClick(R2.id.ll_btn_voice)
    public void onBtnVoiceClick() {
        startVoiceRecord();
    }

    @OnClick(R2.id.audio)
    public void onAudioClick() {
        mAudioView.togglePlay();
    }

    @OnClick(R2.id.tv_voice_record)
    public void onTvVoiceRecordClick() {
        startVoiceRecord();
    }

    @OnClick(R2.id.iv_voice_delete)
    public void onIvVoiceDeleteClick() {
        // Playback stops before the state is cleared, and resetState drops mediaUrl and sets
        // publishType back to 0.
        mAudioView.stopAudio();
        showPublishButtons();
        resetState();
        updateSubmitState();
    }

    private void openAlbum() {
        if (isPublish) {
        }
    }

    private void startVoiceRecord() {
        // Any open record dialog is closed first, so at most one stays tracked in recordDialog.
        dismissRecordDialog();
        AudioRecordDialog audioRecordDialog = new AudioRecordDialog(PublishMomentActivity.this);
        recordDialog = new WeakReference<>(audioRecordDialog);
        audioRecordDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The views are checked for null because they are bound only in findView.
        if (mEtMomentContent != null) {
            mEtMomentContent.clearFocus();
            ImeUtil.hideIme(this, mEtMomentContent);
        }
        if (mAudioView != null) {
            mAudioView.stopAudio();
        }
    }

    @Override
    protected void onStop() {
        // Closes any open record dialog before the activity leaves the screen.
        dismissRecordDialog();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAudioView != null) {
            mAudioView.release();
        }
    }

    private void dismissRecordDialog() {
        // If the referent was already collected, nothing is dismissed and the stale reference is
        // kept.
        if (this.recordDialog != null && this.recordDialog.get() != null) {
            this.recordDialog.get().dismiss();
            this.recordDialog.clear();
            this.recordDialog = null;
        }
    }

    @OnClick(R2.id.ll_publish_hot_topic)
    public void onPublishHotTopicClick() {
        // Passes the current topic, which is null if none has been chosen.
        TopicActivity.startForSelection(this, topic);
    }

    @OnClick(R2.id.ll_publish_scope)
    public void onPublishScope() {
        // Passes the current scope, which is null until setScope has been called.
        PublishScopeActivity.start(this, scope);
    }

    @OnClick(R2.id.iv_publish_location_close)
    public void onPublishLocationCloseClick() {
    }

    @OnClick(R2.id.fl_video)
    public void onVideoClick() {
        // With no video path set, the tap does nothing.
        if (!TextUtils.isEmpty(mediaUrl)) {
            VideoActivity.launch(this, mediaUrl);
        }
    }

    @OnClick(R2.id.iv_video_delete)
    public void onVideoDeleteClick() {
        // The panel is switched back and the presenter drops its video before the local state is
        // cleared.
        showPublishButtons();
        mPresenter.deleteVideo();
        resetState();
        updateSubmitState();
    }

    private void updateLengthText(int length) {
        // A count of 42 shows "42/300".
        mTvMomentLength.setText(MessageFormat.format("{0}/{1}", length,
                300));
    }

    private void initPublishButton() {
        rightTitleView = mBaseToolBar.getTvRightTitle();
        ViewGroup.LayoutParams layoutParams = rightTitleView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rightTitleView.setLayoutParams(layoutParams);
        rightTitleView.setTextSize(13);
        mBaseToolBar.setRightBtnTitleColor(getResources().getColor(R.color.color_000000));
        // Adding 0.5f rounds the dimension to the nearest pixel, so 9.6 becomes 10.1 and truncates
        // to 10.
        int padH = (int) (getResources().getDimension(com.jaldavia.app.R.dimen.qb_px_10) + 0.5f);
        int padV = (int) (getResources().getDimension(com.jaldavia.app.R.dimen.qb_px_4) + 0.5f);
        rightTitleView.setPadding(padH, padV, padH, padV);
        rightTitleView.setBackgroundResource(R.drawable.home_publish_submit_selector);
        rightTitleView.setEnabled(true);
    }

    private void parseIntent(Intent intent) {
        isPublish = intent.getBooleanExtra("key_is_publish", true);
        // This is null when the extra is absent, as with start and startWithTopic.
        originMoment = intent.getParcelableExtra("key_origin_moment");
        // Only startWithTopic puts this extra.
        topic = intent.getParcelableExtra("topic");
    }

    /**
     * 启动 PublishMomentActivity
     *
     * @param context     上下文
     * @param originMoment 转发时的动态
     * @param isPublish    是否是发布
     */
    private static void launch(final Context context, MomentBean originMoment,
                               boolean isPublish) {
        Intent intent = new Intent(context, PublishMomentActivity.class);
        intent.putExtra("key_is_publish", isPublish);
        // The cast selects the Parcelable overload of putExtra, and the value is null for new
        // moments.
        intent.putExtra("key_origin_moment", (Parcelable) originMoment);
        context.startActivity(intent);
    }

    /**
     * 新建动态
     *
     * @param context 上下文
     */
    public static void start(final Context context) {
        launch(context, null, true);
    }

    /**
     * 转发动态
     *
     * @param context     上下文
     * @param originMoment 转发时的动态
     */
    public static void startForward(final Context context, MomentBean originMoment) {
        launch(context, originMoment, false);
    }


    /**
     * Builds its own intent because launch carries no topic. isPublish is fixed to true.
     */
    public static void startWithTopic(final Context context, TopicBean topic) {
        Intent intent = new Intent(context, PublishMomentActivity.class);
        intent.putExtra("key_is_publish", true);
        intent.putExtra("topic", (Parcelable) topic);
        context.startActivity(intent);
    }

    @NonNull
    protected PublishMomentPresenter newPresenter() {
        return new PublishMomentPresenter();
    }

    @Override
    public void setVideo(String videoPath) {
        // Any earlier attachment is cleared, and photos are removed, before the video becomes the
        // single attachment.
        resetState();
        clearPhotoAdapter();
        mediaUrl = videoPath;
        // 2 = video
        publishType = 2;
        dismissLoading();
        showVideoPanel();
        // 填充视频框
        ImageLoadUtils.loadCenterCropRounded(this, videoPath, mIvVideo);
        updateSubmitState();
    }

    @Override
    public void addPhoto(String path) {
        // publishType is reset and then set to 1, while the photos already in the adapter are
        // kept.
        resetState();
        // 1 = photos
        publishType = 1;
        dismissLoading();
        showPhotoPanel();
        // 填充相册
        if (photoAdapter != null) {
            // With eight photos plus the add item (size 9), the add item is removed so no further
            // add is offered.
            if (photoAdapter.getData().size() > 8) {
                photoAdapter.removeAddItem();
            }
            photoAdapter.notifyDataSetChanged();
            // Inserting at size - 1 places the new path before the last item, which is the add
            // item while it is shown. For example, [a, ADD] becomes [a, b, ADD]. An empty list is
            // clamped to position 0.
            int position = photoAdapter.getData().size() - 1;
            if (position < 0) {
                position = 0;
            }
            photoAdapter.addData(position, path);
        }
        updateSubmitState();
    }

    @Override
    public void setAudio(AudioBean audioBean) {
        resetState();
        clearPhotoAdapter();
        // 3 = voice
        publishType = 3;
        showVoicePanel();
        // The view plays getOrigin, while getUrl is what gets submitted as mediaUrl.
        mAudioView.setDuration(audioBean.getDuration());
        mAudioView.setDataSource(audioBean.getOrigin());
        mediaUrl = audioBean.getUrl();
        updateSubmitState();
    }

    public DialogManager getDialogManager() {
        // Created on first use. It cannot be cancelled, so the progress dialog stays until
        // dismissLoading dismisses it.
        if (dialogManager == null) {
            dialogManager = new DialogManager(this);
            dialogManager.setCancelable(false);
        }
        return dialogManager;
    }

    private void resetState() {
        // 0 is the "no attachment" type, and the recording counter restarts from zero.
        publishType = 0;
        mediaUrl = null;
        recordBase = 0;
    }

    private void clearPhotoAdapter() {
        if (photoAdapter != null) {
            photoAdapter.clearPhotos();
        }
    }

    @Override
    public void dismissLoading() {
        getDialogManager().dismissDialog();
    }

    @Override
    public void setLocation(String title) {
        dismissLoading();
        updateLocationView(title, true);
    }

    private void updateLocationView(String title, boolean selected) {
        // The location is marked selected only when a non-empty title arrives. A null or empty
        // title always shows unselected.
        selected = !TextUtils.isEmpty(title) && selected;
        mIvPublishLocation.setSelected(selected);
        mTvPublishLocation.setSelected(selected);
        mTvPublishLocation.setText(title);

    }


    @Override
    public void setTopic(TopicBean topic) {
        this.topic = topic;
        updateTopicView(topic);
    }

    private void updateTopicView(TopicBean topic) {
        // The icon and label are selected exactly when a topic is set.
        mIvPublishTopTopic.setSelected(topic != null);
        mTvPublishHotTopic.setSelected(topic != null);
        if (topic != null) {
            mTvPublishHotTopic.setText(topic.getTitle());
        } else {
            mTvPublishHotTopic.setText("热门话题");
        }
    }

    @Override
    public void setScope(ScopeBean scopeBean) {
        this.scope = scopeBean;
        // Marks the scope selected even for null, in which case the default label "公开" is shown
        // selected.
        updateScopeView(scopeBean, true);
    }

    private void updateScopeView(ScopeBean scopeBean, boolean selected) {
        mIvPublishScope.setSelected(selected);
        mTvPublishScope.setSelected(selected);
        mTvPublishScopeLabel.setSelected(selected);
        if (scopeBean != null) {
            mTvPublishScope.setText(scopeBean.getName());
        } else {
            mTvPublishScope.setText("公开");
        }
    }

    private void switchMode(boolean isPublish) {
        // Compose mode starts on the attachment buttons, while forward mode hides the compose area
        // and shows the original moment.
        if (isPublish) {
            mClPublish.setVisibility(View.VISIBLE);
            mClForward.setVisibility(View.GONE);
            showPublishButtons();
        } else {
            mClPublish.setVisibility(View.GONE);
            mClForward.setVisibility(View.VISIBLE);
            fillForwardContent();
        }
    }

    private void fillForwardContent() {
        if (originMoment != null) {
            // The author's nickname is shown prefixed with "@ ".
            mTvForwardAuthor.setText("@ " + originMoment.getNickName());
            mTvForwardContent.setText(originMoment.getContent());
            fillForwardAttachment();
        }
    }

    private void fillForwardAttachment() {
        // Nothing is previewed without attachments, and otherwise only the first attachment is
        // shown.
        if (originMoment.getAttachments() == null
                || originMoment.getAttachments().size() <= 0) {
            return;
        }
        List<MomentBean.AttachmentsBean> attachmentsBeans = originMoment.getAttachments();
        MomentBean.AttachmentsBean attachmentsBean = attachmentsBeans.get(0);
        // 3 = voice
        boolean isAudio = attachmentsBean.getAttachmentType() == 3;
        mFlForwardPhotoOrVideo.setVisibility(isAudio ? View.GONE : View.VISIBLE);
        mAudioForward.setVisibility(isAudio ? View.VISIBLE : View.GONE);
        if (isAudio) {
            mAudioForward.setDuration(attachmentsBean.getAttachmentOnTime());
            mAudioForward.setDataSource(attachmentsBean.getAttachmentUrl());
        } else {
            // 2 = video
            boolean isVideo = attachmentsBean.getAttachmentType() == 2;
            mIvForwardVideo.setVisibility(isVideo ? View.VISIBLE : View.GONE);
            mIvForwardPhoto.setVisibility(isVideo ? View.GONE : View.VISIBLE);
            if (isVideo) {
                ImageLoadUtils.loadRoundedCover(this, attachmentsBean.getAttachmentUrl(), mIvForwardVideo);
            } else {
                ImageLoadUtils.loadRoundedCover(this, attachmentsBean.getAttachmentUrl(), mIvForwardPhoto);
            }
        }
    }

    private void showPublishButtons() {
        // Each show method hides the other three areas, so exactly one of buttons, photos, video
        // or voice is visible.
        mRvPhoto.setVisibility(View.GONE);
        mFlVideo.setVisibility(View.GONE);
        mGpPublishVoice.setVisibility(View.GONE);
        mGpPublishButton.setVisibility(View.VISIBLE);
    }

    private void showPhotoPanel() {
        mGpPublishButton.setVisibility(View.GONE);
        mFlVideo.setVisibility(View.GONE);
        mGpPublishVoice.setVisibility(View.GONE);
        mRvPhoto.setVisibility(View.VISIBLE);
    }

    private void showVideoPanel() {
        mGpPublishButton.setVisibility(View.GONE);
        mRvPhoto.setVisibility(View.GONE);
        mGpPublishVoice.setVisibility(View.GONE);
        mFlVideo.setVisibility(View.VISIBLE);
    }

    private void showVoicePanel() {
        mGpPublishButton.setVisibility(View.GONE);
        mRvPhoto.setVisibility(View.GONE);
        mFlVideo.setVisibility(View.GONE);
        mGpPublishVoice.setVisibility(View.VISIBLE);
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        // A value of -2 makes the tick adopt the chronometer's base. Any other value counts up by
        // one per tick, so 0 becomes 1 and parseTime(1) is shown. A value still below zero is not
        // displayed.
        if (recordBase == -2) {
            recordBase = chronometer.getBase();
        } else {
            recordBase++;
        }
        if (recordBase < 0) {
            return;
        }
        String text = mPresenter.parseTime(recordBase);
        // Logs at warn level on every tick.
        L.warn("onChronometerTick -> " + text);
        chronometer.setText(text);
    }


    @Override
    public void showPublishing() {
        // The progress dialog is dismissed before finish, so it is closed before the activity
        // ends.
        dismissLoading();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored.
        if (data == null) {
            return;
        }
    }

    private void updateSubmitState() {
        // Returns at once until initPublishButton has set rightTitleView.
        if (rightTitleView == null) {
            return;
        }
    }
}
