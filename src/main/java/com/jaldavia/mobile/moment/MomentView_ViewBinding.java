/*
 * Connects a MomentView to the child views in its layout and sends clicks on six of them to the
 * view's handler methods. The constructor looks up each required child in source by id, casts it
 * to the field's type and stores it on the target. For each clickable child, it also keeps the
 * View in a field of this class and attaches a listener that calls the matching handler. unbind
 * reverses this: it nulls every target field, detaches the six listeners and drops the kept
 * references. The constructor must run first, and unbind may succeed only once.
 */
package com.jaldavia.mobile.moment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.LevelView;

public class MomentView_ViewBinding implements Unbinder {
  /**
   * The bound view. unbind sets it to null, which makes any second unbind call fail.
   */
  private MomentView target;

  /**
   * Kept only so unbind can detach the click listener after the target's own field has been
   * cleared. The same holds for the five View fields below.
   */
  private View avatarView;

  private View followView;

  private View topicTagView;

  private View likeView;

  private View sendGiftView;

  private View actionView;

  @UiThread
  public MomentView_ViewBinding(MomentView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onIvAvatarClick'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    avatarView = view;
    // The listener calls the target passed to this constructor, not the field. The debouncing base
    // class filters out rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvAvatarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_follow, "field 'mIvFollow' and method 'onIvFollowClick'");
    target.mIvFollow = Utils.castView(view, R.id.iv_follow, "field 'mIvFollow'", ImageView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvFollowClick();
      }
    });
    // Views without a click handler are found and cast in one step, and this class keeps no
    // reference to them.
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
    target.mlvUser = Utils.findRequiredViewAsType(source, R.id.lv_user, "field 'mlvUser'", LevelView.class);
    target.mTvPublishState = Utils.findRequiredViewAsType(source, R.id.tv_publish_state, "field 'mTvPublishState'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_topic_tag, "field 'mTvTopicTag' and method 'onTvTopicTagClick'");
    target.mTvTopicTag = Utils.castView(view, R.id.tv_topic_tag, "field 'mTvTopicTag'", TextView.class);
    topicTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvTopicTagClick();
      }
    });
    target.mFlMedia = Utils.findRequiredViewAsType(source, R.id.fl_media, "field 'mFlMedia'", FrameLayout.class);
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
    target.mAudio = Utils.findRequiredViewAsType(source, R.id.audio, "field 'mAudio'", AudioView.class);
    target.mFlVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'mFlVideo'", FrameLayout.class);
    target.mIvVideoImage = Utils.findRequiredViewAsType(source, R.id.iv_video_image, "field 'mIvVideoImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'mTvLike' and method 'onTvLikeClick'");
    target.mTvLike = Utils.castView(view, R.id.tv_like, "field 'mTvLike'", TextView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvLikeClick();
      }
    });
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mLlForward = Utils.findRequiredViewAsType(source, R.id.ll_forward, "field 'mLlForward'", LinearLayout.class);
    target.mAudioForward = Utils.findRequiredViewAsType(source, R.id.audio_forward, "field 'mAudioForward'", AudioView.class);
    target.mIvPhotoForward = Utils.findRequiredViewAsType(source, R.id.iv_photo_forward, "field 'mIvPhotoForward'", ImageView.class);
    target.mFlVideoForward = Utils.findRequiredViewAsType(source, R.id.fl_video_forward, "field 'mFlVideoForward'", FrameLayout.class);
    target.mIvVideoImageForward = Utils.findRequiredViewAsType(source, R.id.iv_video_image_forward, "field 'mIvVideoImageForward'", ImageView.class);
    target.mTvForwardContent = Utils.findRequiredViewAsType(source, R.id.tv_forward_content, "field 'mTvForwardContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_gift, "field 'mTvSendGift' and method 'onTvSendGiftClick'");
    target.mTvSendGift = Utils.castView(view, R.id.tv_send_gift, "field 'mTvSendGift'", TextView.class);
    sendGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSendGiftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action, "field 'mIvAction' and method 'onIvActionClick'");
    target.mIvAction = Utils.castView(view, R.id.iv_action, "field 'mIvAction'", ImageView.class);
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvActionClick();
      }
    });
    target.mMomentIvLocation = Utils.findRequiredViewAsType(source, R.id.moment_iv_location, "field 'mMomentIvLocation'", ImageView.class);
    target.mMomentClOption = Utils.findRequiredViewAsType(source, R.id.moment_cl_option, "field 'mMomentClOption'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before anything else. A repeated unbind then
    // throws at once instead of working on views that were already cleared.
    MomentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, every view field on the target bound by the constructor holds null.
    target.mIvAvatar = null;
    target.mIvFollow = null;
    target.mTvNickname = null;
    target.mIvGender = null;
    target.mlvUser = null;
    target.mTvPublishState = null;
    target.mTvContent = null;
    target.mTvTopicTag = null;
    target.mFlMedia = null;
    target.mRvPhoto = null;
    target.mAudio = null;
    target.mFlVideo = null;
    target.mIvVideoImage = null;
    target.mTvLike = null;
    target.mTvComment = null;
    target.mLlForward = null;
    target.mAudioForward = null;
    target.mIvPhotoForward = null;
    target.mFlVideoForward = null;
    target.mIvVideoImageForward = null;
    target.mTvForwardContent = null;
    target.mTvSendGift = null;
    target.mIvAction = null;
    target.mMomentIvLocation = null;
    target.mMomentClOption = null;

    // Listeners are removed through the kept views, because the matching target fields were nulled
    // above. Removing them also drops each listener's reference to the target.
    avatarView.setOnClickListener(null);
    avatarView = null;
    followView.setOnClickListener(null);
    followView = null;
    topicTagView.setOnClickListener(null);
    topicTagView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    sendGiftView.setOnClickListener(null);
    sendGiftView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
