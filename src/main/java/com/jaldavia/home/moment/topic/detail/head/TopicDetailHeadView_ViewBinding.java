/*
 * Binds the views of a TopicDetailHeadView to its fields from a source view hierarchy, and wires
 * two clickable images to the view's click handlers. The constructor looks up each view by id,
 * casts it to the field's type and assigns it to the target. It also keeps the two clickable views
 * in its own fields. unbind later clears every target field and detaches those two listeners.
 * Construction must come before unbind, and unbind can succeed only once, because a second call
 * finds the target already cleared and throws.
 */
package com.jaldavia.home.moment.topic.detail.head;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.home.R;

public class TopicDetailHeadView_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterward, which is how unbind detects a repeated call.
   */
  private TopicDetailHeadView target;

  /**
   * Kept only so unbind can remove the click listener from the red-side image after the target's
   * field has been cleared.
   */
  private View viewIvTopicPartakeRed;

  private View viewIvTopicPartakeBlue;

  @UiThread
  public TopicDetailHeadView_ViewBinding(final TopicDetailHeadView target, View source) {
    this.target = target;

    View view;
    target.mIvTopicImage = Utils.findRequiredViewAsType(source, R.id.iv_topic_image, "field 'mIvTopicImage'", ImageView.class);
    target.mIvTopicType = Utils.findRequiredViewAsType(source, R.id.iv_topic_type, "field 'mIvTopicType'", ImageView.class);
    target.mIvTopicSupport = Utils.findRequiredViewAsType(source, R.id.iv_topic_support, "field 'mIvTopicSupport'", ImageView.class);
    target.mTvTopicPartake = Utils.findRequiredViewAsType(source, R.id.tv_topic_partake, "field 'mTvTopicPartake'", TextView.class);
    target.mTvTopicTag = Utils.findRequiredViewAsType(source, R.id.tv_topic_tag, "field 'mTvTopicTag'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mLLTopicPartake = Utils.findRequiredViewAsType(source, R.id.ll_topic_partake, "field 'mLLTopicPartake'", LinearLayout.class);
    target.mTvTopicPartakeRedTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_partake_red_title, "field 'mTvTopicPartakeRedTitle'", TextView.class);
    target.mTvRedCount = Utils.findRequiredViewAsType(source, R.id.tv_red_count, "field 'mTvRedCount'", TextView.class);
    target.mTvTopicPartakeBlueTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_partake_blue_title, "field 'mTvTopicPartakeBlueTitle'", TextView.class);
    target.mTvBlueCount = Utils.findRequiredViewAsType(source, R.id.tv_blue_count, "field 'mTvBlueCount'", TextView.class);
    // The description names both the field and the handler, so a failed lookup reports both uses
    // of this id.
    view = Utils.findRequiredView(source, R.id.iv_topic_partake_red, "field 'mIvTopicPartakeRed' and method 'onIvTopicPartakeRedClick'");
    target.mIvTopicPartakeRed = Utils.castView(view, R.id.iv_topic_partake_red, "field 'mIvTopicPartakeRed'", ImageView.class);
    viewIvTopicPartakeRed = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding the click to the
    // target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvTopicPartakeRedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_topic_partake_blue, "field 'mIvTopicPartakeBlue' and method 'onIvTopicPartakeBlueClick'");
    target.mIvTopicPartakeBlue = Utils.castView(view, R.id.iv_topic_partake_blue, "field 'mIvTopicPartakeBlue'", ImageView.class);
    viewIvTopicPartakeBlue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvTopicPartakeBlueClick();
      }
    });
    target.mClTopicPartake = Utils.findRequiredViewAsType(source, R.id.cl_topic_partake, "field 'mClTopicPartake'", ConstraintLayout.class);
    target.mLLTopicMomentCount = Utils.findRequiredViewAsType(source, R.id.ll_topic_moment_count, "field 'mLLTopicMomentCount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailHeadView target = this.target;
    // A second unbind throws instead of passing silently, because target was set to null the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTopicImage = null;
    target.mIvTopicType = null;
    target.mIvTopicSupport = null;
    target.mTvTopicPartake = null;
    target.mTvTopicTag = null;
    target.mTvContent = null;
    target.mLLTopicPartake = null;
    target.mTvTopicPartakeRedTitle = null;
    target.mTvRedCount = null;
    target.mTvTopicPartakeBlueTitle = null;
    target.mTvBlueCount = null;
    target.mIvTopicPartakeRed = null;
    target.mIvTopicPartakeBlue = null;
    target.mClTopicPartake = null;
    target.mLLTopicMomentCount = null;

    // Listeners are removed through the stored views because the target's fields were nulled
    // above. The anonymous listeners capture target, so leaving them attached would keep it
    // reachable from the views.
    viewIvTopicPartakeRed.setOnClickListener(null);
    viewIvTopicPartakeRed = null;
    viewIvTopicPartakeBlue.setOnClickListener(null);
    viewIvTopicPartakeBlue = null;
  }
}
