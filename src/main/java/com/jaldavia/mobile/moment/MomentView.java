/*
 * Renders one moment item inside a FrameLayout. bindMoment fills in the author header, the text,
 * the counters and the publish line. It then picks a photo grid, a video cover, an audio player or
 * a forwarded-moment block from the first attachment's type. bindMoment reads freshData,
 * showInUser and phoneVisible while it binds, so their setters must run before it; position,
 * dialogManager and the request listener are read only when the user taps. Follow, like and detail
 * requests are not carried out here but handed to OnRequestListener with the bound bean and
 * position, and navigation goes through CommonConstant helpers. The more-actions popup is kept in
 * a field so it can be dismissed when the view leaves its window.
 */
package com.jaldavia.mobile.moment;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.base.GridWrapContentLLManager;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.gift.api.GiftOptions;
import com.jaldavia.mobile.gift.api.IGiftModuleSvr;
import com.jaldavia.mobile.ui.widget.LevelView;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.mobile.utils.NumberUtils;
import com.jaldavia.service.api.home.bean.MomentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MomentView extends FrameLayout {

    /**
     * Every BindView field stays null until initView runs ButterKnife.bind after inflating
     * common_moment_item, so each id used here must exist in that layout.
     */
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.iv_gender)
    ImageView mIvGender;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_topic_tag)
    TextView mTvTopicTag;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.tv_like)
    TextView mTvLike;
    @BindView(R.id.tv_publish_state)
    TextView mTvPublishState;
    @BindView(R.id.rv_photo)
    RecyclerView mRvPhoto;
    @BindView(R.id.audio)
    AudioView mAudio;
    @BindView(R.id.fl_media)
    FrameLayout mFlMedia;
    @BindView(R.id.iv_video_image)
    ImageView mIvVideoImage;
    @BindView(R.id.fl_video)
    FrameLayout mFlVideo;
    @BindView(R.id.tv_send_gift)
    TextView mTvSendGift;
    @BindView(R.id.iv_action)
    ImageView mIvAction;
    @BindView(R.id.iv_follow)
    ImageView mIvFollow;
    @BindView(R.id.moment_cl_option)
    ConstraintLayout mMomentClOption;
    @BindView(R.id.ll_forward)
    LinearLayout mLlForward;
    @BindView(R.id.iv_photo_forward)
    ImageView mIvPhotoForward;
    @BindView(R.id.tv_forward_content)
    TextView mTvForwardContent;
    @BindView(R.id.audio_forward)
    AudioView mAudioForward;
    @BindView(R.id.fl_video_forward)
    FrameLayout mFlVideoForward;
    @BindView(R.id.iv_video_image_forward)
    ImageView mIvVideoImageForward;
    @BindView(R.id.moment_iv_location)
    ImageView mMomentIvLocation;
    @BindView(R.id.lv_user)
    LevelView mlvUser;

    /**
     * Set to true by the first local audio tap in onAudioClick and not reset anywhere in this
     * class; isAudioStarted reports it.
     */
    private boolean audioStarted;
    private MomentMorePopupWindow morePopupWindow;
    private MomentBean momentBean;
    private OnRequestListener requestListener;
    /**
     * Read once in initView; isOwnMoment compares the bound author uid against it to hide the
     * follow and gift buttons for the user's own moments.
     */
    private long currentUid;
    private OnAudioViewClickListener audioViewClickListener;
    private boolean showMoreAction;
    /**
     * The list position set by the host; it is passed back in every listener callback and handed
     * to the popup, and is not used for layout.
     */
    private int position;
    /**
     * When true, bindMoment hides both the follow icon and the option bar, whoever the author is.
     */
    private boolean freshData;
    private DialogManager dialogManager;
    /**
     * When true, updateMediaVisibility does not make the photo grid visible for image moments,
     * leaving it as it was before.
     */
    private boolean phoneVisible = false;
    private boolean showInUser;
    /**
     * Forwarded to the popup through setOwnerId when the more-actions popup opens.
     */
    private int momentTabType;
    /**
     * Used only by requestDetail, to build a placeholder bean when nothing has been bound yet.
     */
    private int momentId;

    public MomentView(@NonNull Context context) {
        super(context);
        initView();
    }

    public MomentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflating with this view as root attaches the layout's children directly to this
     * FrameLayout; binding has to come after inflation or the ids would not resolve.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_moment_item, this);
        ButterKnife.bind(this);
        currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    /**
     * Each click handler below only delegates to a private method that first checks that a moment
     * is bound.
     */
    @OnClick
    public void onIvActionClick() {
        showMorePopup();
    }

    @OnClick
    public void onTvSendGiftClick() {
        sendGift();
    }

    @OnClick
    public void onIvFollowClick() {
        toggleFollow();
    }

    @OnClick
    public void onTvLikeClick() {
        likeMoment();
    }

    @OnClick
    public void onTvTopicTagClick() {
        openTopic();
    }

    @OnClick
    public void onIvAvatarClick() {
        openUserProfile();
    }

    private void showMorePopup() {
        // A click does nothing unless a bean is bound, more actions are enabled and a dialog
        // manager was supplied; each allowed click builds a new popup and replaces the stored
        // reference.
        if (momentBean == null || !showMoreAction || dialogManager == null) {
            return;
        }
        morePopupWindow = new MomentMorePopupWindow(
                getContext(),
                dialogManager,
                momentBean.getDynamicId()
        );
        morePopupWindow.setAuthor(isOwnMoment());
        morePopupWindow.setMoment(momentBean);
        // The popup receives the tab type as its owner id and the list position as its moment id;
        // the bean's dynamic id goes in through the constructor.
        morePopupWindow.setOwnerId(momentTabType);
        morePopupWindow.setMomentId(position);
        // Anchored to the action icon that was tapped.
        morePopupWindow.show(mIvAction);
    }

    private boolean isOwnMoment() {
        // False when no bean is bound, so an unbound view is treated as someone else's moment.
        return momentBean != null && momentBean.getUid() == currentUid;
    }

    private void sendGift() {
        if (momentBean == null) {
            return;
        }

        GiftOptions options = new GiftOptions();
        options.setTargetUid(momentBean.getUid());
        // The gift dialog is opened with a fixed count of 2 for the moment's author, using the app
        // context from the activity stack rather than this view's context.
        options.setCount(2);
        SC.get(IGiftModuleSvr.class).showGiftDialog(BaseApp.activityStack.getAppContext() , options);
    }

    private void toggleFollow() {
        if (momentBean == null) {
            return;
        }
        // When the author is already followed and a dialog manager exists, the listener is called
        // only after the user confirms; if there is no dialog manager, it is called straight away.
        // The listener decides whether this follows or unfollows.
        if (momentBean.isFansFlag() && dialogManager != null) {
            dialogManager.showConfirmDialog(
                    "是否取消关注",
                    new DialogManager.OnDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            // The confirm callback reads the fields when it runs, so it uses
                            // whatever bean and position are bound at that moment, not the ones
                            // present when the dialog opened.
                            if (requestListener != null) {
                                requestListener.onFollow(momentBean, position);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }
            );
            return;
        }
        if (requestListener != null) {
            requestListener.onFollow(momentBean, position);
        }
    }

    private void likeMoment() {
        if (momentBean == null) {
            return;
        }
        // Like requests go straight to the listener with no confirmation; without a listener the
        // tap is ignored.
        if (requestListener != null) {
            requestListener.onLike(momentBean, position);
        }
    }

    private void openTopic() {
        if (momentBean == null) {
            return;
        }
        // Opens the topic screen with the bound topic id, even though the tag itself is hidden by
        // bindMoment when the id is not positive or the title is empty.
        CommonConstant.gotoTopicDetail(
                getContext(),
                momentBean.getTopicId()
        );
    }

    private void openUserProfile() {
        // A uid of zero or below is treated as having no profile to open.
        if (momentBean == null || momentBean.getUid() <= 0) {
            return;
        }
        CommonConstant.gotoUserInfo(getContext(), momentBean.getUid());
    }

    private void openMomentDetail() {
        if (momentBean == null) {
            return;
        }
        // Reached only through the whole-item click listener set in setShowInList.
        CommonConstant.gotoMomentDetail(getContext(), momentBean);
    }

    public void setShowMoreAction(boolean showMoreAction){
        this.showMoreAction = showMoreAction;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    private void onMomentClick(View view) {
        openMomentDetail();
    }

    public void setShowInList(boolean showInList){
        // Passing true installs the whole-item click listener; passing false does not remove one
        // installed earlier.
        if (showInList){
            setOnClickListener((view)->onMomentClick(view));
        }
    }

    public void setDialogManager(DialogManager dialogManager) {
        this.dialogManager = dialogManager;
    }

    /**
     * The host performs the network work; this view only reports which bean and position the user
     * acted on.
     */
    public interface OnRequestListener {
        void onFollow(MomentBean momentBean, int position);

        void onLike(MomentBean momentBean, int position);

        void onRequestDetail(MomentBean momentBean, int position);

    }

    /**
     * Gives a no-op onRequestDetail so that callers need to implement only onFollow and onLike.
     */
    public static abstract class OnDefaultRequestListener implements OnRequestListener {
        @Override
        public void onRequestDetail(MomentBean momentBean, int position) {

        }
    }

    public void setOnRequestListener(OnRequestListener requestListener){
        this.requestListener = requestListener;
    }

    public void setOnAudioViewClickListener(OnAudioViewClickListener audioViewClickListener) {
        this.audioViewClickListener = audioViewClickListener;
    }

    public interface OnAudioViewClickListener {
        void onClick(AudioView audioView);
    }

    public void setIsFreshData(boolean freshData) {
        this.freshData = freshData;
    }

    public void setPhoneVisible(boolean phoneVisible) {
        this.phoneVisible = phoneVisible;
    }


    public void requestDetail() {
        // Without a listener nothing happens. With no bound bean, a placeholder holding only the
        // id from setMomentId is created and stored in momentBean, so click handlers use it until
        // bindMoment replaces it.
        if (requestListener != null) {
            if (momentBean == null) {
                momentBean = new MomentBean();
                momentBean.setDynamicId(momentId);
            }
            requestListener.onRequestDetail(momentBean, position);
        }
    }

    /**
     * Stops only the main audio view; the forwarded-moment audio view is never played from this
     * class.
     */
    public void stopAudio() {
        if (mAudio != null) {
            mAudio.stopAudio();
        }
    }

    public boolean isAudioStarted() {
        return audioStarted;
    }

    public void setMomentTabType(int tabType) {
        this.momentTabType = tabType;
    }

    /**
     * A null bean is ignored and the previously bound bean and views stay as they were.
     */
    public void bindMoment(MomentBean momentBean) {
        if (momentBean == null) {
            return;
        }
        this.momentBean = momentBean;

        //是否新数据，显示操作栏和关注按钮
        if (freshData){
            // Freshly created data hides the follow icon and option bar; otherwise the follow icon
            // shows only for other users' moments.
            mIvFollow.setVisibility(GONE);
            mMomentClOption.setVisibility(GONE);
        }else {
            mIvFollow.setVisibility(isOwnMoment() ? GONE : VISIBLE);
            mMomentClOption.setVisibility(VISIBLE);
        }
        // The gift button depends only on ownership, not on freshData or showInUser.
        mTvSendGift.setVisibility(isOwnMoment() ? GONE : VISIBLE);
        // On a user's own page the header is collapsed: avatar, gender, level and follow are
        // hidden, and the nickname is set to zero width and height rather than GONE, so it stays
        // in the layout while taking no space.
        if (showInUser) {
            //个人信息页面
            mIvAvatar.setVisibility(GONE);
            ViewGroup.LayoutParams layoutParams = mTvNickname.getLayoutParams();
            layoutParams.width = 0;
            layoutParams.height = 0;
            mTvNickname.setLayoutParams(layoutParams);
            mIvGender.setVisibility(GONE);
            mlvUser.setVisibility(GONE);
            mIvFollow.setVisibility(GONE);
        } else {
            ImageLoadUtils.loadAvatarDefault(getContext(), momentBean.getAvatar(), mIvAvatar);
            // This first setText is always overwritten by the branch below, which prefers
            // getNickName and falls back to getNick when it is empty.
            mTvNickname.setText(momentBean.getNickName());
            if (TextUtils.isEmpty(momentBean.getNickName())) {
                mTvNickname.setText(momentBean.getNick());
            } else {
                mTvNickname.setText(momentBean.getNickName());
            }
            // The gender icon is selected only when gender equals 2; any other value leaves it
            // unselected.
            mIvGender.setSelected(momentBean.getGender() == 2);
            mlvUser.setExperLevel(momentBean.getUserLevel());
            mlvUser.setCharmLevel(momentBean.getUserCharm());
            // The follow icon's selected state mirrors the fans flag that toggleFollow also reads.
            mIvFollow.setSelected(momentBean.isFansFlag());
        }

        // The text prefers getContent, then getDynamicContent, and the view is hidden only when
        // both are empty.
        if (TextUtils.isEmpty(momentBean.getContent())) {
            if (TextUtils.isEmpty(momentBean.getDynamicContent())) {
                //都为空时隐藏文案
                mTvContent.setVisibility(GONE);
            } else {
                mTvContent.setVisibility(VISIBLE);
                mTvContent.setText(momentBean.getDynamicContent());
            }
        } else {
            mTvContent.setVisibility(VISIBLE);
            mTvContent.setText(momentBean.getContent());
        }


        mTvTopicTag.setText(momentBean.getTopicTitle());
        // Counts prefer the primary field and fall back to the alternate one only when the primary
        // is zero; for example, comments 0 and commentNum 12 shows formatCount(12), and both zero
        // shows formatCount(0). Likes follow the same rule.
        if (momentBean.getComments() == 0) {
            if (momentBean.getCommentNum() != 0) {
                mTvComment.setText(NumberUtils.formatCount(momentBean.getCommentNum()));
            } else {
                mTvComment.setText(NumberUtils.formatCount(momentBean.getComments()));
            }
        } else {
            mTvComment.setText(NumberUtils.formatCount(momentBean.getComments()));
        }
        if (momentBean.getLikes() == 0) {
            if (momentBean.getLikesNum() != 0) {
                mTvLike.setText(NumberUtils.formatCount(momentBean.getLikesNum()));
            } else {
                mTvLike.setText(NumberUtils.formatCount(momentBean.getLikes()));
            }
        } else {
            mTvLike.setText(NumberUtils.formatCount(momentBean.getLikes()));
        }


        // The like button's selected state shows whether the current user has liked this moment.
        mTvLike.setSelected(momentBean.isLikeFlag());
        // Publish line: with a location it shows the location and time and the location icon;
        // otherwise the time text alone with the icon hidden; otherwise, with a non-zero
        // createTime, the coordinate and the formatted createTime.
        if (!TextUtils.isEmpty(momentBean.getLocation())) {
            mMomentIvLocation.setVisibility(VISIBLE);
            mTvPublishState.setText(MessageFormat.format("{0} I {1} 发布",
                    momentBean.getLocation(),
                    momentBean.getShowTimeText()));
        } else if (!TextUtils.isEmpty(momentBean.getShowTimeText())) {
            mTvPublishState.setText(MessageFormat.format("{0} 发布", momentBean.getShowTimeText()));
            mMomentIvLocation.setVisibility(GONE);
        } else {
            if (momentBean.getCreateTime() != 0) {
                // This branch does not touch the location icon, so it keeps whatever visibility an
                // earlier bind gave it.
                mTvPublishState.setText(MessageFormat.format("{0} I {1} 发布",
                        momentBean.getCoordinate(),
                        formatTime(momentBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
            } else {
                // showTimeText is already known to be empty here, so the inner else runs and
                // formats a createTime of 0 with formatTime.
                mMomentIvLocation.setVisibility(GONE);
                if (!TextUtils.isEmpty(momentBean.getShowTimeText())) {
                    mTvPublishState.setText(MessageFormat.format("{0} 发布", momentBean.getShowTimeText()));
                } else {
                    mTvPublishState.setText(MessageFormat.format("{0} 发布",
                            formatTime(momentBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
                }
            }
        }
        // The topic tag is shown only when the topic id is positive and the title is non-empty.
        mTvTopicTag.setVisibility(momentBean.getTopicId() > 0
                && !TextUtils.isEmpty(momentBean.getTopicTitle()) ? VISIBLE : GONE);
        // The type comes from the first attachment only; 0, or any value other than 1, 2 or 3,
        // shows no media.
        int attachmentType = getAttachmentType(momentBean);
        //是否为转发动态
        if (momentBean.getForwardFlag() == 0) {
            updateMediaVisibility(attachmentType);
            bindMedia(momentBean, attachmentType);
        } else {
            // 料框显示与隐藏
            mFlMedia.setVisibility(VISIBLE);
            //隐藏普通动态控件显示转发布局
            mRvPhoto.setVisibility(GONE);
            // Own media views are hidden so that only the forward block shows inside the media
            // frame.
            mAudio.setVisibility(GONE);
            mFlVideo.setVisibility(GONE);
            mLlForward.setVisibility(VISIBLE);
            // If the forwarded object is missing, the forward block is hidden while the media
            // frame itself stays visible.
            if (momentBean.getForwardObjec() != null) {
                Resources resources = getResources();
                // The forwarded text is built by SpannerUtil from an empty prefix, the forwarded
                // author's nickname, the forwarded content and three color resources.
                SpannerUtil.setForwardText(mTvForwardContent,
                        "",
                        momentBean.getForwardObjec().getNickName(),
                        momentBean.getForwardObjec().getContent(),
                        resources.getColor(R.color.color_333333),
                        resources.getColor(R.color.color_CCCCCC),
                        resources.getColor(R.color.color_666666));
                int forwardType = getAttachmentType(momentBean.getForwardObjec());
                updateForwardMediaVisibility(forwardType);
                bindForwardMedia(momentBean.getForwardObjec(), forwardType);
            } else {
                //不显示转发的对象数据
                mLlForward.setVisibility(GONE);
            }
        }
    }


    /**
     * For an image forward, only the first attachment is shown as a rounded cover, and tapping the
     * forward block opens the forwarded moment; video and audio are delegated with isForward set
     * to true.
     */
    private void bindForwardMedia(MomentBean forwardObject, int attachmentType) {
        switch (attachmentType) {
            default:
                break;
            case 1: // 图片
                String attachment = getFirstAttachmentUrl(forwardObject.getAttachments());
                ImageLoadUtils.loadRoundedCover(getContext(), attachment, mIvPhotoForward);
                mLlForward.setOnClickListener((view) -> openForwardMoment(forwardObject, view));
                break;
            case 2: // 视频
                bindVideo(mFlVideoForward, mIvVideoImageForward, forwardObject, true);
                break;
            case 3: // 音频
                bindAudio(mAudioForward, forwardObject, false, true);
                break;

        }
    }

    private void openForwardMoment(MomentBean forwardObject, View view) {
        CommonConstant.gotoMomentDetail(getContext(), forwardObject);
    }

    /**
     * Picks a URL for the first attachment: attachmentUrl when it is non-empty, else url when that
     * is non-empty, else attachmentUrl again, which may be empty or null. It returns null for a
     * null or empty list.
     */
    private String getFirstAttachmentUrl(List<MomentBean.AttachmentsBean> attachments) {
        if (attachments == null || attachments.size() == 0) {
            return null;
        }
        if (TextUtils.isEmpty(attachments.get(0).getAttachmentUrl())) {
            if (!TextUtils.isEmpty(attachments.get(0).getUrl())) {
                return attachments.get(0).getUrl();
            } else {
                return attachments.get(0).getAttachmentUrl();
            }
        } else {
            return attachments.get(0).getAttachmentUrl();
        }
    }

    /**
     * Returns the first attachment's type when it is non-zero, else its attachmentType; it returns
     * 0 when there is no bean, no attachments or a null first element.
     */
    private int getAttachmentType(MomentBean momentBean) {
        if (momentBean != null && momentBean.getAttachments() != null && momentBean.getAttachments().size() > 0) {
            MomentBean.AttachmentsBean attachmentsBean = momentBean.getAttachments().get(0);
            if (attachmentsBean != null) {
                if (attachmentsBean.getType() != 0){
                    return attachmentsBean.getType();
                } else {
                    return attachmentsBean.getAttachmentType();
                }
            }
        }
        return 0;
    }

    private void updateForwardMediaVisibility(int attachmentType) {
        // All three forward media views are hidden first, so an unknown type leaves none of them
        // visible; the per-case lines repeat those resets.
        mIvPhotoForward.setVisibility(View.GONE);
        mAudioForward.setVisibility(View.GONE);
        mFlVideoForward.setVisibility(View.GONE);
        switch (attachmentType) {
            default:
                break;
            case 1: // 图片
                mIvPhotoForward.setVisibility(VISIBLE);
                mAudioForward.setVisibility(GONE);
                mFlVideoForward.setVisibility(GONE);
                break;
            case 3: // 音频
                mIvPhotoForward.setVisibility(GONE);
                mAudioForward.setVisibility(VISIBLE);
                mFlVideoForward.setVisibility(GONE);
                break;
            case 2: // 视频
                mIvPhotoForward.setVisibility(GONE);
                mAudioForward.setVisibility(GONE);
                mFlVideoForward.setVisibility(VISIBLE);
                break;
        }

    }

    /**
     * Only the types 1, 2 and 3 bind anything; for other types the views were already hidden by
     * updateMediaVisibility.
     */
    private void bindMedia(MomentBean momentBean, int attachmentType) {
        switch (attachmentType) {
            default:
                break;
            case 1: // 图片
                List<String> psPhotoUrls = getPhotoUrls(momentBean.getAttachments());
                if (psPhotoUrls != null) {
                    // Each bind creates a new 3-column layout manager and a new adapter holding at
                    // most nine URLs, with delete controls turned off; nested scrolling is
                    // disabled so the grid does not scroll on its own inside the item.
                    GridWrapContentLLManager gridWrapContentLLManager = new GridWrapContentLLManager(getContext(), 3);
                    mRvPhoto.setLayoutManager(gridWrapContentLLManager);
                    mRvPhoto.setNestedScrollingEnabled(false);
                    NinePhotoAdapter ninePhotoAdapter = new NinePhotoAdapter(psPhotoUrls);
                    // Inside the lambda, position is the tapped grid index, which shadows the
                    // field of the same name.
                    ninePhotoAdapter.setOnItemClickListener((adapter, view, position) -> onPhotoItemClick(adapter, view, position));
                    ninePhotoAdapter.setShowDelete(false);
                    mRvPhoto.setAdapter(ninePhotoAdapter);
                } else {
                    mRvPhoto.setVisibility(GONE);
                }
                break;

            case 2: // 视频
                bindVideo(mFlVideo, mIvVideoImage, momentBean, false);
                break;

            case 3: // 音频
                bindAudio(mAudio, momentBean, true, false);
                break;
        }
    }

    private void onPhotoItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The preview opens at the tapped index over the adapter's full URL list.
        ActivityUtil.showPhotoPreview(getContext(), position, adapter.getData());
    }

    //绑定音频
    private void bindAudio(AudioView audioView, MomentBean momentBean, boolean durationVisible, boolean isForward) {
        // The audio view is hidden when there is no first attachment, its URL is empty, or its
        // duration is zero or below. The duration label shows for own moments and is hidden for
        // forwarded ones.
        MomentBean.AttachmentsBean attachmentsBean = getFirstAttachment(momentBean);
        if (attachmentsBean == null ||  TextUtils.isEmpty(attachmentsBean.getAttachmentUrl()) || attachmentsBean.getAttachmentOnTime() <= 0){
            audioView.setVisibility(GONE);
            return;
        }
        audioView.setDuration(attachmentsBean.getAttachmentOnTime());
        audioView.setDurationVisible(durationVisible);
        // The data source is not set while binding; onAudioClick sets it on each tap.
        audioView.setOnClickListener((view) -> onAudioClick(isForward, audioView, attachmentsBean, view));
        // Also sets the forward block's click, which opens the moment only when isForward is true
        // and is ignored otherwise.
        mLlForward.setOnClickListener((view)-> openForwardMoment(isForward,momentBean,view));
    }

    //普通动态音频的点击
    private void onAudioClick(boolean isForwardAudio, AudioView audioView, MomentBean.AttachmentsBean attachmentsBean, View view) {
        // Taps on forwarded audio do nothing here; the forward block's own click opens that moment
        // instead.
        if (isForwardAudio) {
            //转发里的音频不在此播放
            return;
        }
        // Source and duration are set again before each toggle, so playback always matches this
        // attachment; then the flag is set and the host listener is given the view.
        audioView.setDataSource(attachmentsBean.getAttachmentUrl());
        audioView.setDuration(attachmentsBean.getAttachmentOnTime());
        audioView.togglePlay();
        audioStarted = true;
        if (audioViewClickListener != null) {
            audioViewClickListener.onClick(audioView);
        }
    }

    //转发音频点击
    private void openForwardMoment(boolean isForwardAudio, MomentBean momentBean, View view) {
        // Does nothing for the view's own moment, so the forward block click stays harmless there.
        if (!isForwardAudio) {
            return;
        }
        CommonConstant.gotoMomentDetail(getContext(), momentBean);
    }

    //绑定视频
    private void bindVideo(View flVideo, ImageView ivVideoImage, MomentBean momentBean, boolean isForward) {
        // The video frame is hidden when there is no first attachment or its URL is empty.
        MomentBean.AttachmentsBean attachmentsBean = getFirstAttachment(momentBean);
        if (attachmentsBean == null || TextUtils.isEmpty(attachmentsBean.getAttachmentUrl())) {
            flVideo.setVisibility(View.GONE);
            return;
        }
        // The cover image is loaded from the attachment URL itself, with center crop and rounded
        // corners.
        ImageLoadUtils.loadCenterCropRounded(
                getContext(),
                attachmentsBean.getAttachmentUrl(),
                ivVideoImage
        );
        // Own videos open the video screen on tap, while forwarded ones ignore the tap and rely on
        // the forward block click set below.
        flVideo.setOnClickListener((view) -> onVideoClick(isForward, attachmentsBean, view));
        mLlForward.setOnClickListener((view)-> openMoment(isForward,momentBean,view));
    }

    //普通动态视频点击
    private void onVideoClick(boolean isForwardVideo, MomentBean.AttachmentsBean attachmentsBean, View view) {
        if (isForwardVideo) {
            //转发里的视频不在此播放
            return;
        }
        // Opens the video screen with the attachment URL.
        CommonConstant.gotoVideo(getContext(),attachmentsBean.getAttachmentUrl());
    }

    private void openMoment(boolean isForwardVideo, MomentBean momentBean, View view) {
        // Only a forwarded video opens the moment; for own moments this click has no effect.
        if (isForwardVideo) {
            //转发里打开原动态
            CommonConstant.gotoMomentDetail(getContext(), momentBean);
            return;
        }
    }

    @Nullable
    private MomentBean.AttachmentsBean getFirstAttachment(MomentBean momentBean) {
        // momentBean is not null-checked here; every caller passes either the bean bound by
        // bindMoment or a forward object already checked for null.
        List<MomentBean.AttachmentsBean> attachments = momentBean.getAttachments();
        if (attachments != null && attachments.size() > 0) {
            return attachments.get(0);
        }
        return null;
    }

    @Nullable
    private List<String> getPhotoUrls(@Nullable List<MomentBean.AttachmentsBean> attachments) {
        // Null for a missing or empty list. Otherwise each element uses the same URL fallback as
        // getFirstAttachmentUrl, so empty entries can be added.
        if (attachments == null || attachments.size() == 0) {
            return null;
        }
        List<String> photos = new ArrayList<>();
        for (MomentBean.AttachmentsBean attachmentsBean : attachments) {
            if (TextUtils.isEmpty(attachmentsBean.getAttachmentUrl())) {
                if (!TextUtils.isEmpty(attachmentsBean.getUrl())) {
                    photos.add(attachmentsBean.getUrl());
                } else {
                    photos.add(attachmentsBean.getAttachmentUrl());
                }
            } else {
                photos.add(attachmentsBean.getAttachmentUrl());
            }
        }
        // Capped at nine through a subList view; for example, 12 attachments yield the first 9
        // URLs.
        if (photos.size() > 9) {
            return photos.subList(0, 9);
        }
        return photos;
    }

    private void updateMediaVisibility(int attachmentType) {
        //隐藏转发布局
        mLlForward.setVisibility(GONE);
        switch (attachmentType) {
            default:
                // No recognized media type hides the whole media frame.
                mFlMedia.setVisibility(GONE);
                break;

            case 1: // 图片
                mFlMedia.setVisibility(VISIBLE);
                // With phoneVisible true the grid is not shown here, though it is not hidden
                // either.
                if (!phoneVisible) {
                    mRvPhoto.setVisibility(VISIBLE);
                }
                mAudio.setVisibility(GONE);
                mFlVideo.setVisibility(GONE);
                break;

            case 2: // 视频
                mFlMedia.setVisibility(VISIBLE);
                mRvPhoto.setVisibility(GONE);
                mAudio.setVisibility(GONE);
                mFlVideo.setVisibility(VISIBLE);
                break;

            case 3: // 音频
                mFlMedia.setVisibility(VISIBLE);
                mRvPhoto.setVisibility(GONE);
                mAudio.setVisibility(VISIBLE);
                mFlVideo.setVisibility(GONE);
                break;
        }
    }

    /**
     * 格式化
     */
    public static String formatTime(long timeStamp, String type) {
        // The timestamp is taken as milliseconds since the epoch, and a new formatter is made on
        // each call using the default locale and time zone; for example, 0 with the pattern used
        // above gives 1970-01-01 00:00:00 in a UTC zone.
        Date date = new Date(timeStamp);
        SimpleDateFormat format = new SimpleDateFormat(type, Locale.getDefault());
        return format.format(date);
    }

    public void setMomentId(int momentId) {
        // Read only by requestDetail when no bean has been bound.
        this.momentId = momentId;
    }

    public void setShowInUser(boolean showInUser) {
        // Must be set before bindMoment, which chooses the collapsed header layout from it.
        this.showInUser = showInUser;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismisses any popup opened from this view so it does not outlive the view's window.
        if (morePopupWindow != null) {
            morePopupWindow.dismiss();
        }
    }
}
