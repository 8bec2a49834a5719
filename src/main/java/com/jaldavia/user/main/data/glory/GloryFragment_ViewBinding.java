/*
 * Connects GloryFragment's view fields and click methods to the views inside a given root, and
 * undoes that in unbind. The constructor looks up each id, checks its type and assigns it to the
 * fragment field. For the six clickable ids it installs a listener that forwards to the matching
 * fragment method, and keeps the view so unbind can detach it. unbind clears target first, so a
 * second call throws. It then nulls every view field on the fragment and removes all six
 * listeners.
 */
package com.jaldavia.user.main.data.glory;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.user.R;

public class GloryFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the guard at the top of unbind relies on that.
   */
  private GloryFragment target;

  /**
   * The clickable views are stored only so unbind can remove their listeners. The fragment's own
   * fields for these views are cleared separately.
   */
  private View headMoreView;
  private View carMoreView;
  private View bubbleMoreView;
  private View micMoreView;
  private View giftMoreView;
  private View achievementMoreView;

  /**
   * Must run on the main thread, after the layout has been inflated into source. A missing id or a
   * view of the wrong class throws, with a message naming the field.
   */
  @UiThread
  public GloryFragment_ViewBinding(final GloryFragment target, View source) {
    this.target = target;

    View view;
    // Looks up the id and casts it to TextView. The quoted text is used only in the error message.
    target.userTvGiftNum = Utils.findRequiredViewAsType(source, R.id.user_tv_gift_num, "field 'userTvGiftNum'", TextView.class);
    target.userTvGiftMore = Utils.findRequiredViewAsType(source, R.id.user_tv_gift_more, "field 'userTvGiftMore'", TextView.class);
    target.userTvHeadNum = Utils.findRequiredViewAsType(source, R.id.user_tv_head_num, "field 'userTvHeadNum'", TextView.class);
    // For ids that are both a field and a click target, the view is looked up once, then cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.user_tv_head_more, "field 'userTvHeadMore' and method 'onUserTvHeadMoreClicked'");
    target.userTvHeadMore = Utils.castView(view, R.id.user_tv_head_more, "field 'userTvHeadMore'", TextView.class);
    headMoreView = view;
    // Debouncing ignores a click that arrives while an earlier one is still being handled, so a
    // fast double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUserTvHeadMoreClicked();
      }
    });
    target.userTvCarNum = Utils.findRequiredViewAsType(source, R.id.user_tv_car_num, "field 'userTvCarNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_tv_car_more, "field 'userTvCarMore' and method 'onUserTvCarMoreClicked'");
    target.userTvCarMore = Utils.castView(view, R.id.user_tv_car_more, "field 'userTvCarMore'", TextView.class);
    carMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUserTvCarMoreClicked();
      }
    });
    // The bubble and mic "more" views get listeners too, forwarding to their fragment methods like
    // the others.
    target.userTvBubbleNum = Utils.findRequiredViewAsType(source, R.id.user_tv_bubble_num, "field 'userTvBubbleNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_tv_bubble_more, "field 'userTvBubbleMore' and method 'onUserTvBubbleMoreClicked'");
    target.userTvBubbleMore = Utils.castView(view, R.id.user_tv_bubble_more, "field 'userTvBubbleMore'", TextView.class);
    bubbleMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUserTvBubbleMoreClicked();
      }
    });
    target.userRlBubbleLayout = Utils.findRequiredViewAsType(source, R.id.user_rl_bubble_layout, "field 'userRlBubbleLayout'", ConstraintLayout.class);
    target.userTvMicNum = Utils.findRequiredViewAsType(source, R.id.user_tv_mic_num, "field 'userTvMicNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_tv_mic_more, "field 'userTvMicMore' and method 'onUserTvMicMoreClicked'");
    target.userTvMicMore = Utils.castView(view, R.id.user_tv_mic_more, "field 'userTvMicMore'", TextView.class);
    micMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUserTvMicMoreClicked();
      }
    });
    target.userRlMicLayout = Utils.findRequiredViewAsType(source, R.id.user_rl_mic_layout, "field 'userRlMicLayout'", ConstraintLayout.class);
    target.userGvGiftWall = Utils.findRequiredViewAsType(source, R.id.user_gv_gift_wall, "field 'userGvGiftWall'", GridView.class);
    target.userGvHead = Utils.findRequiredViewAsType(source, R.id.user_gv_head, "field 'userGvHead'", GridView.class);
    target.userGvCar = Utils.findRequiredViewAsType(source, R.id.user_gv_car, "field 'userGvCar'", GridView.class);
    target.userTvNoGift = Utils.findRequiredViewAsType(source, R.id.user_tv_gift_wall_no, "field 'userTvNoGift'", TextView.class);
    target.userTvNoHead = Utils.findRequiredViewAsType(source, R.id.user_tv_head_no, "field 'userTvNoHead'", TextView.class);
    target.userTvNoCar = Utils.findRequiredViewAsType(source, R.id.user_tv_car_no, "field 'userTvNoCar'", TextView.class);
    target.userTvAchievementWallNo = Utils.findRequiredViewAsType(source, R.id.user_tv_achievement_wall_no, "field 'userTvAchievementWallNo'", TextView.class);
    target.userGvAchievementWall = Utils.findRequiredViewAsType(source, R.id.user_gv_achievement_wall, "field 'userGvAchievementWall'", GridView.class);
    target.userTvAchievementNum = Utils.findRequiredViewAsType(source, R.id.user_tv_achievement_num, "field 'userTvAchievementNum'", TextView.class);
    // This id has no field, only a click method. The view is kept solely so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.user_ll_gift_wall, "method 'onUserTvGiftMoreClicked'");
    giftMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUserTvGiftMoreClicked();
      }
    });
    // Like the gift wall container, this view is looked up only for its click method and stored
    // for unbind.
    view = Utils.findRequiredView(source, R.id.user_tv_achievement_more, "method 'onUserTvAchievementMoreClick'");
    achievementMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUserTvAchievementMoreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is nulled, so the rest of unbind can still
    // reach the fragment.
    GloryFragment target = this.target;
    // Calling unbind twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views after its layout is gone.
    target.userTvGiftNum = null;
    target.userTvGiftMore = null;
    target.userTvHeadNum = null;
    target.userTvHeadMore = null;
    target.userTvCarNum = null;
    target.userTvCarMore = null;
    target.userTvBubbleNum = null;
    target.userTvBubbleMore = null;
    target.userRlBubbleLayout = null;
    target.userTvMicNum = null;
    target.userTvMicMore = null;
    target.userRlMicLayout = null;
    target.userGvGiftWall = null;
    target.userGvHead = null;
    target.userGvCar = null;
    target.userTvNoGift = null;
    target.userTvNoHead = null;
    target.userTvNoCar = null;
    target.userTvAchievementWallNo = null;
    target.userGvAchievementWall = null;
    target.userTvAchievementNum = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so these views no
    // longer keep it reachable.
    headMoreView.setOnClickListener(null);
    headMoreView = null;
    carMoreView.setOnClickListener(null);
    carMoreView = null;
    bubbleMoreView.setOnClickListener(null);
    bubbleMoreView = null;
    micMoreView.setOnClickListener(null);
    micMoreView = null;
    giftMoreView.setOnClickListener(null);
    giftMoreView = null;
    achievementMoreView.setOnClickListener(null);
    achievementMoreView = null;
  }
}
