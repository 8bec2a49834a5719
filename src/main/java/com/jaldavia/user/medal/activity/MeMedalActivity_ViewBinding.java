/*
 * Wires a MeMedalActivity to its inflated layout. The constructor finds each required view in
 * source by id, casts it to the declared widget type and stores it in the activity's field. It
 * also attaches debounced click listeners that forward to onRuleClick, onCustomClick and
 * onBackClick. unbind reverses this, clearing the activity's view fields and detaching the three
 * listeners, and it may run only once per binding.
 */
package com.jaldavia.user.medal.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.user.R;

public class MeMedalActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; that null is also how a second unbind call is
   * detected.
   */
  private MeMedalActivity target;

  /**
   * Views that got click listeners are kept here so unbind can detach them; the rule view and
   * medal image are also stored on the activity, the back view is not.
   */
  private View tvMedalRuleView;

  private View ivMedalBackView;

  private View ivMedalImgView;
  /**
   * Must run on the main thread after a layout holding every listed id is in source; a missing id
   * or a view of another type fails with an exception naming the field or method from the
   * description string.
   */
  @UiThread
  public MeMedalActivity_ViewBinding(MeMedalActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_medal_rule,"field 'tvMedalRule' and method 'onRuleClick'");
    target.tvMedalRule = Utils.castView(view, R.id.tv_medal_rule,"field 'tvMedalRule'", TextView.class) ;

    tvMedalRuleView = view;
    // The debouncing listener ignores a click that arrives before the previous one was handled, so
    // a quick double tap calls onRuleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRuleClick();
      }

    });
    target.rvMedalList = Utils.findRequiredViewAsType(source, R.id.rv_medal_list,"field 'rvMedalList'", RecyclerView.class) ;

    target.ivMedalBigImg = Utils.findRequiredViewAsType(source, R.id.iv_medal_big_img,"field 'ivMedalBigImg'", ImageView.class) ;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout,"field 'smartRefreshLayout'", SwipeRefreshLayout.class) ;

    target.tvMedalText = Utils.findRequiredViewAsType(source, R.id.tv_medal_text,"field 'tvMedalText'", TextView.class) ;

    view = Utils.findRequiredView(source, R.id.iv_medal_img,"field 'ivMedalImg' and method 'onCustomClick'");
    target.ivMedalImg = Utils.castView(view, R.id.iv_medal_img,"field 'ivMedalImg'", ImageView.class) ;

    ivMedalImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCustomClick();
      }

    });
    target.tvItemMedal = Utils.findRequiredViewAsType(source, R.id.tv_item_medal,"field 'tvItemMedal'", TextView.class) ;

    target.rlItemMedal = Utils.findRequiredViewAsType(source, R.id.rl_item_medal,"field 'rlItemMedal'", RelativeLayout.class) ;

    target.ivMedalTestImg = Utils.findRequiredViewAsType(source, R.id.iv_medal_test_img,"field 'ivMedalTestImg'", ImageView.class) ;

    target.tvMedalEquipMent = Utils.findRequiredViewAsType(source, R.id.tv_medal_equipment,"field 'tvMedalEquipMent'", TextView.class) ;

    target.userIvMedal1 = Utils.findRequiredViewAsType(source, R.id.user_iv_medal_1,"field 'userIvMedal1'", ImageView.class) ;

    target.userTvMedalContent1 = Utils.findRequiredViewAsType(source, R.id.user_tv_medal_content_1,"field 'userTvMedalContent1'", TextView.class) ;

    target.userIvMedal2 = Utils.findRequiredViewAsType(source, R.id.user_iv_medal_2,"field 'userIvMedal2'", ImageView.class) ;

    target.userTvMedalContent2 = Utils.findRequiredViewAsType(source, R.id.user_tv_medal_content_2,"field 'userTvMedalContent2'", TextView.class) ;

    target.userFlMedal1 = Utils.findRequiredViewAsType(source, R.id.user_fl_medal_1,"field 'userFlMedal1'", FrameLayout.class) ;

    target.userFlMedal2 = Utils.findRequiredViewAsType(source, R.id.user_fl_medal_2,"field 'userFlMedal2'", FrameLayout.class) ;

    // Only a click handler is bound here; the activity has no field for this view, so it is
    // reached only through ivMedalBackView.
    view = Utils.findRequiredView(source, R.id.iv_medal_back,"method 'onBackClick'");
    ivMedalBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }

    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeMedalActivity target = this.target;
    // The first unbind nulls target, so any later call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every one of these activity fields is null, so any later use of them fails.
    target.tvMedalRule = null;
    target.rvMedalList = null;
    target.ivMedalBigImg = null;
    target.smartRefreshLayout = null;
    target.tvMedalText = null;
    target.ivMedalImg = null;
    target.tvItemMedal = null;
    target.rlItemMedal = null;
    target.ivMedalTestImg = null;
    target.tvMedalEquipMent = null;
    target.userIvMedal1 = null;
    target.userTvMedalContent1 = null;
    target.userIvMedal2 = null;
    target.userTvMedalContent2 = null;
    target.userFlMedal1 = null;
    target.userFlMedal2 = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the activity.
    tvMedalRuleView.setOnClickListener(null);
    tvMedalRuleView = null;
    ivMedalImgView.setOnClickListener(null);
    ivMedalImgView = null;
    ivMedalBackView.setOnClickListener(null);
    ivMedalBackView = null;
  }
}
