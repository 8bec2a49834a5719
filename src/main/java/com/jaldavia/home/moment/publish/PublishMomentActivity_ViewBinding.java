/*
 * Binds PublishMomentActivity to its layout with Butter Knife. The constructor looks up each
 * required view in the source hierarchy and stores it in the activity's fields. It also attaches
 * debounced click listeners that forward taps to the activity's handler methods. Views that get a
 * click handler are also kept in this object's own fields, because unbind needs them to detach
 * those listeners. The constructor must run on the UI thread before the activity reads any bound
 * field, and unbind may run only once; afterwards every field it bound on the activity is null.
 */
package com.jaldavia.home.moment.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.home.R;
import com.jaldavia.mobile.moment.AudioView;
import com.jaldavia.ui.BaseToolBar;

public class PublishMomentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind. Its null state is what marks the
   * bindings as already cleared, so a second unbind fails at once.
   */
  private PublishMomentActivity target;

  /**
   * This field and the eleven View fields below each hold a view that received a click listener.
   * They are kept only so unbind can detach that listener, and they are non-null from construction
   * until unbind.
   */
  private View audioClickView;

  private View videoClickView;

  private View locationCloseView;

  private View btnVideoView;

  private View publishLocationView;

  private View btnAlbumsView;

  private View btnVoiceView;

  private View voiceRecordView;

  private View voiceDeleteView;

  private View hotTopicView;

  private View publishScopeView;

  private View videoDeleteView;

  /**
   * Each findRequiredView lookup throws if the id is absent from source, so a layout missing any
   * of these ids fails here rather than later as a null field. The description string names the
   * field or method for that error.
   */
  @UiThread
  public PublishMomentActivity_ViewBinding(PublishMomentActivity target, View source) {
    this.target = target;

    target.mBaseToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mBaseToolBar'", BaseToolBar.class);
    target.mEtMomentContent = Utils.findRequiredViewAsType(source, R.id.et_moment_content, "field 'mEtMomentContent'", EditText.class);
    target.mTvMomentLength = Utils.findRequiredViewAsType(source, R.id.tv_moment_length, "field 'mTvMomentLength'", TextView.class);
    target.mGpPublishButton = Utils.findRequiredViewAsType(source, R.id.gp_publish_button, "field 'mGpPublishButton'", Group.class);
    target.mClForward = Utils.findRequiredViewAsType(source, R.id.cl_forward, "field 'mClForward'", ConstraintLayout.class);
    target.mClPublish = Utils.findRequiredViewAsType(source, R.id.cl_publish, "field 'mClPublish'", ConstraintLayout.class);
    target.mGpPublishVoice = Utils.findRequiredViewAsType(source, R.id.gp_publish_voice, "field 'mGpPublishVoice'", Group.class);
    // Reused for each view that gets both a field and a listener. The view is first found untyped
    // so it can be kept as a click view, then cast to the field's type with castView, which names
    // the same field if the type does not match.
    View view;
    view = Utils.findRequiredView(source, R.id.audio, "field 'mAudioView' and method 'onAudioClick'");
    target.mAudioView = Utils.castView(view, R.id.audio, "field 'mAudioView'", AudioView.class);
    audioClickView = view;
    // DebouncingOnClickListener drops clicks that arrive while it is disabled after a previous
    // click, until it re-enables itself on the main thread. Near-simultaneous taps therefore call
    // onAudioClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAudioClick();
      }
    });
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
    // The iv_publish_hot_topic image is stored in mIvPublishTopTopic; search by the id, not the
    // field name, when tracing this view.
    target.mIvPublishTopTopic = Utils.findRequiredViewAsType(source, R.id.iv_publish_hot_topic, "field 'mIvPublishTopTopic'", ImageView.class);
    target.mTvPublishHotTopic = Utils.findRequiredViewAsType(source, R.id.tv_publish_hot_topic, "field 'mTvPublishHotTopic'", TextView.class);
    target.mIvPublishScope = Utils.findRequiredViewAsType(source, R.id.iv_publish_scope, "field 'mIvPublishScope'", ImageView.class);
    target.mTvPublishScope = Utils.findRequiredViewAsType(source, R.id.tv_publish_scope, "field 'mTvPublishScope'", TextView.class);
    target.mTvPublishScopeLabel = Utils.findRequiredViewAsType(source, R.id.tv_publish_scope_label, "field 'mTvPublishScopeLabel'", TextView.class);
    // The video frame is both a field and the onVideoClick target; the separate iv_video_delete
    // icon bound further down has its own handler.
    view = Utils.findRequiredView(source, R.id.fl_video, "field 'mFlVideo' and method 'onVideoClick'");
    target.mFlVideo = Utils.castView(view, R.id.fl_video, "field 'mFlVideo'", FrameLayout.class);
    videoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoClick();
      }
    });
    target.mIvVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'mIvVideo'", ImageView.class);
    target.mFlForwardPhotoOrVideo = Utils.findRequiredViewAsType(source, R.id.fl_forward_photo_or_video, "field 'mFlForwardPhotoOrVideo'", FrameLayout.class);
    target.mFlForwardVideo = Utils.findRequiredViewAsType(source, R.id.fl_forward_video, "field 'mFlForwardVideo'", FrameLayout.class);
    target.mIvForwardVideo = Utils.findRequiredViewAsType(source, R.id.iv_forward_video, "field 'mIvForwardVideo'", ImageView.class);
    target.mIvForwardPhoto = Utils.findRequiredViewAsType(source, R.id.iv_forward_photo, "field 'mIvForwardPhoto'", ImageView.class);
    target.mTvForwardAuthor = Utils.findRequiredViewAsType(source, R.id.tv_forward_author, "field 'mTvForwardAuthor'", TextView.class);
    target.mTvForwardContent = Utils.findRequiredViewAsType(source, R.id.tv_forward_content, "field 'mTvForwardContent'", TextView.class);
    target.mAudioForward = Utils.findRequiredViewAsType(source, R.id.audio_forward, "field 'mAudioForward'", AudioView.class);
    target.mIvPublishLocation = Utils.findRequiredViewAsType(source, R.id.iv_publish_location, "field 'mIvPublishLocation'", ImageView.class);
    target.mTvPublishLocation = Utils.findRequiredViewAsType(source, R.id.tv_publish_location, "field 'mTvPublishLocation'", TextView.class);
    // The location close icon is kept as a field and also wired to onPublishLocationCloseClick,
    // the same pattern as the audio and video views above.
    view = Utils.findRequiredView(source, R.id.iv_publish_location_close, "field 'mIvPublishLocationClose' and method 'onPublishLocationCloseClick'");
    target.mIvPublishLocationClose = Utils.castView(view, R.id.iv_publish_location_close, "field 'mIvPublishLocationClose'", ImageView.class);
    locationCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPublishLocationCloseClick();
      }
    });
    // From here on the views get only a click listener and no field on the activity, so the
    // description names just the method. After this constructor they are reachable only through
    // this binding's own fields.
    view = Utils.findRequiredView(source, R.id.ll_btn_video, "method 'onBtnVideoClick'");
    btnVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnVideoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_publish_location, "method 'onPublishLocationClick'");
    publishLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPublishLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_albums, "method 'onBtnAlbumsClick'");
    btnAlbumsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnAlbumsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_voice, "method 'onBtnVoiceClick'");
    btnVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnVoiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice_record, "method 'onTvVoiceRecordClick'");
    voiceRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvVoiceRecordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice_delete, "method 'onIvVoiceDeleteClick'");
    voiceDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvVoiceDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_publish_hot_topic, "method 'onPublishHotTopicClick'");
    hotTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPublishHotTopicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_publish_scope, "method 'onPublishScope'");
    publishScopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPublishScope();
      }
    });
    // This is the last binding; unbind detaches the listeners in this same order, ending with this
    // view.
    view = Utils.findRequiredView(source, R.id.iv_video_delete, "method 'onVideoDeleteClick'");
    videoDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishMomentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every view found in the constructor, so the activity no
    // longer holds the layout through these fields.
    target.mBaseToolBar = null;
    target.mEtMomentContent = null;
    target.mTvMomentLength = null;
    target.mGpPublishButton = null;
    target.mClForward = null;
    target.mClPublish = null;
    target.mGpPublishVoice = null;
    target.mAudioView = null;
    target.mRvPhoto = null;
    target.mIvPublishTopTopic = null;
    target.mTvPublishHotTopic = null;
    target.mIvPublishScope = null;
    target.mTvPublishScope = null;
    target.mTvPublishScopeLabel = null;
    target.mFlVideo = null;
    target.mIvVideo = null;
    target.mFlForwardPhotoOrVideo = null;
    target.mFlForwardVideo = null;
    target.mIvForwardVideo = null;
    target.mIvForwardPhoto = null;
    target.mTvForwardAuthor = null;
    target.mTvForwardContent = null;
    target.mAudioForward = null;
    target.mIvPublishLocation = null;
    target.mTvPublishLocation = null;
    target.mIvPublishLocationClose = null;

    // Detaching each listener also drops the anonymous listener's reference to target; then the
    // binding's own view field is cleared. The pairs follow the constructor's binding order.
    audioClickView.setOnClickListener(null);
    audioClickView = null;
    videoClickView.setOnClickListener(null);
    videoClickView = null;
    locationCloseView.setOnClickListener(null);
    locationCloseView = null;
    btnVideoView.setOnClickListener(null);
    btnVideoView = null;
    publishLocationView.setOnClickListener(null);
    publishLocationView = null;
    btnAlbumsView.setOnClickListener(null);
    btnAlbumsView = null;
    btnVoiceView.setOnClickListener(null);
    btnVoiceView = null;
    voiceRecordView.setOnClickListener(null);
    voiceRecordView = null;
    voiceDeleteView.setOnClickListener(null);
    voiceDeleteView = null;
    hotTopicView.setOnClickListener(null);
    hotTopicView = null;
    publishScopeView.setOnClickListener(null);
    publishScopeView = null;
    videoDeleteView.setOnClickListener(null);
    videoDeleteView = null;
  }
}
