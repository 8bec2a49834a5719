/*
 * Connects OneGiftActivity's annotated fields and click handlers to the views of a given root
 * view. The constructor looks up each view by id, checks its type, and stores it in the matching
 * field of target. It keeps the three avatar views and gives each one a debounced click listener
 * that calls target's handler. unbind reverses this: it nulls every field, detaches the avatar
 * listeners, and may run only once per binding.
 */
package com.jaldavia.mobile.ui.rank.gift.one;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;
import com.jaldavia.ui.BaseToolBar;

public class OneGiftActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it as the marker that bindings are already cleared.
   */
  private OneGiftActivity target;

  /**
   * The avatar views are kept here so that unbind can remove the listeners it attached, even after
   * target's fields have been nulled.
   */
  private View avatarFirstView;

  private View avatarSecondView;

  private View avatarThirdView;

  @UiThread
  public OneGiftActivity_ViewBinding(final OneGiftActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type.
    // The quoted text names the field in that error.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", BaseToolBar.class);
    target.userRankIvTop = Utils.findRequiredViewAsType(source, R.id.user_rank_iv_top, "field 'userRankIvTop'", ImageView.class);
    View view;
    // The avatars are found and then cast in two steps, because the raw view is needed afterwards
    // for the click listener. The error text names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.avatar_first, "field 'avatarFirst' and method 'onAvatarFirstClicked'");
    target.avatarFirst = Utils.castView(view, R.id.avatar_first, "field 'avatarFirst'", CircleImageView.class);
    avatarFirstView = view;
    // DebouncingOnClickListener filters out rapid repeat taps before calling doClick. The
    // anonymous listener captures target, so it keeps the activity reachable for as long as it
    // stays attached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarFirstClicked();
      }
    });
    target.nicknameFirst = Utils.findRequiredViewAsType(source, R.id.nickname_first, "field 'nicknameFirst'", TextView.class);
    target.tvCountTextFirst = Utils.findRequiredViewAsType(source, R.id.tv_count_text_first, "field 'tvCountTextFirst'", TextView.class);
    target.giftIvFirstGift = Utils.findRequiredViewAsType(source, R.id.gift_iv_first_gift, "field 'giftIvFirstGift'", ImageView.class);
    target.tvCountFirst = Utils.findRequiredViewAsType(source, R.id.tv_count_first, "field 'tvCountFirst'", TextView.class);
    target.userRankLlFirst = Utils.findRequiredViewAsType(source, R.id.user_rank_ll_first, "field 'userRankLlFirst'", LinearLayout.class);
    // The second avatar follows the same find, cast, keep and listen steps as the first.
    view = Utils.findRequiredView(source, R.id.avatar_second, "field 'avatarSecond' and method 'onAvatarSecondClicked'");
    target.avatarSecond = Utils.castView(view, R.id.avatar_second, "field 'avatarSecond'", CircleImageView.class);
    avatarSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarSecondClicked();
      }
    });
    target.nicknameSecond = Utils.findRequiredViewAsType(source, R.id.nickname_second, "field 'nicknameSecond'", TextView.class);
    target.tvDistanceTextSecond = Utils.findRequiredViewAsType(source, R.id.tv_distance_text_second, "field 'tvDistanceTextSecond'", MarqueeTextView.class);
    target.giftIvSecondGift = Utils.findRequiredViewAsType(source, R.id.gift_iv_second_gift, "field 'giftIvSecondGift'", ImageView.class);
    target.tvDistanceSecond = Utils.findRequiredViewAsType(source, R.id.tv_distance_second, "field 'tvDistanceSecond'", TextView.class);
    // The third avatar is bound the same way, with its handler onAvatarThirdClicked.
    view = Utils.findRequiredView(source, R.id.avatar_third, "field 'avatarThird' and method 'onAvatarThirdClicked'");
    target.avatarThird = Utils.castView(view, R.id.avatar_third, "field 'avatarThird'", CircleImageView.class);
    avatarThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarThirdClicked();
      }
    });
    target.nicknameThird = Utils.findRequiredViewAsType(source, R.id.nickname_third, "field 'nicknameThird'", TextView.class);
    target.tvDistanceTextThird = Utils.findRequiredViewAsType(source, R.id.tv_distance_text_third, "field 'tvDistanceTextThird'", MarqueeTextView.class);
    target.giftIvThirdGift = Utils.findRequiredViewAsType(source, R.id.gift_iv_third_gift, "field 'giftIvThirdGift'", ImageView.class);
    target.tvDistanceThird = Utils.findRequiredViewAsType(source, R.id.tv_distance_third, "field 'tvDistanceThird'", TextView.class);
    target.userRankIvHead = Utils.findRequiredViewAsType(source, R.id.user_rank_iv_head, "field 'userRankIvHead'", ImageView.class);
    target.userRankRvGift = Utils.findRequiredViewAsType(source, R.id.user_rank_rv_gift, "field 'userRankRvGift'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.userIvRankHead = Utils.findRequiredViewAsType(source, R.id.user_iv_rank_head, "field 'userIvRankHead'", ImageView.class);
    target.userTvRankSelfName = Utils.findRequiredViewAsType(source, R.id.user_tv_rank_self_name, "field 'userTvRankSelfName'", TextView.class);
    target.userTvRankPos = Utils.findRequiredViewAsType(source, R.id.user_tv_rank_pos, "field 'userTvRankPos'", TextView.class);
    target.userIvRankGift = Utils.findRequiredViewAsType(source, R.id.user_iv_rank_gift, "field 'userIvRankGift'", ImageView.class);
    target.userTvRankGiftNum = Utils.findRequiredViewAsType(source, R.id.user_tv_rank_gift_num, "field 'userTvRankGiftNum'", TextView.class);
    target.userRlRankMe = Utils.findRequiredViewAsType(source, R.id.user_rl_rank_me, "field 'userRlRankMe'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneGiftActivity target = this.target;
    // Calling unbind a second time fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so that any later unbind hits the guard above.
    this.target = null;

    // Each bound field is nulled so that the activity no longer refers to views of the old layout.
    target.toolBar = null;
    target.userRankIvTop = null;
    target.avatarFirst = null;
    target.nicknameFirst = null;
    target.tvCountTextFirst = null;
    target.giftIvFirstGift = null;
    target.tvCountFirst = null;
    target.userRankLlFirst = null;
    target.avatarSecond = null;
    target.nicknameSecond = null;
    target.tvDistanceTextSecond = null;
    target.giftIvSecondGift = null;
    target.tvDistanceSecond = null;
    target.avatarThird = null;
    target.nicknameThird = null;
    target.tvDistanceTextThird = null;
    target.giftIvThirdGift = null;
    target.tvDistanceThird = null;
    target.userRankIvHead = null;
    target.userRankRvGift = null;
    target.refreshLayout = null;
    target.userIvRankHead = null;
    target.userTvRankSelfName = null;
    target.userTvRankPos = null;
    target.userIvRankGift = null;
    target.userTvRankGiftNum = null;
    target.userRlRankMe = null;

    // Detaching the listeners drops their captured reference to target, and the kept views are
    // then released.
    avatarFirstView.setOnClickListener(null);
    avatarFirstView = null;
    avatarSecondView.setOnClickListener(null);
    avatarSecondView = null;
    avatarThirdView.setOnClickListener(null);
    avatarThirdView = null;
  }
}
