/*
 * Connects RankingGiftListFragment's @BindView fields and @OnClick methods to views in its
 * inflated layout, and undoes the connection on unbind. The constructor looks up each id under
 * source, casts it to the field's type and stores it on the target. For the six clickable views it
 * also sets a listener that calls the matching handler. Those six views are kept here so unbind
 * can clear their listeners after nulling every target field. The target reference marks whether
 * bindings are still live, and a second unbind throws.
 */
package com.jaldavia.mobile.ui.rank.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class RankingGiftListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null and uses that to refuse a second
   * call.
   */
  private RankingGiftListFragment target;

  /**
   * These six views are the ones with click listeners; they are kept only so unbind can remove
   * those listeners.
   */
  private View avatarFirstView;
  private View tvCountTextFirstView;
  private View avatarSecondView;
  private View tvCountTextSecondView;
  private View avatarThirdView;
  private View tvCountTextThirdView;

  /**
   * Must run on the UI thread, with source as the root view of the inflated layout.
   */
  @UiThread
  public RankingGiftListFragment_ViewBinding(final RankingGiftListFragment target, View source) {
    this.target = target;

    // One temporary is reused for each clickable view between lookup, cast, storage and listener
    // setup.
    View view;
    target.userRankIvTop = Utils.findRequiredViewAsType(source, R.id.user_rank_iv_top, "field 'userRankIvTop'", ImageView.class);
    // findRequiredView throws when the id is missing under source; the description names the field
    // and method so the error points to the binding that failed.
    view = Utils.findRequiredView(source, R.id.avatar_first, "field 'avatarFirst' and method 'onAvatarFirstClicked'");
    // castView throws if the found view is not a CircleImageView, which stops a layout and field
    // type mismatch at bind time.
    target.avatarFirst = Utils.castView(view, R.id.avatar_first, "field 'avatarFirst'", CircleImageView.class);
    avatarFirstView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarFirstClicked();
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.nicknameFirst = Utils.findRequiredViewAsType(source, R.id.nickname_first, "field 'nicknameFirst'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_count_text_first, "field 'tvCountTextFirst' and method 'onTvCountTextFirstClicked'");
    target.tvCountTextFirst = Utils.castView(view, R.id.tv_count_text_first, "field 'tvCountTextFirst'", TextView.class);
    tvCountTextFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvCountTextFirstClicked();
      }
    });
    target.giftIvFirstGift = Utils.findRequiredViewAsType(source, R.id.gift_iv_first_gift, "field 'giftIvFirstGift'", ImageView.class);
    target.tvCountFirst = Utils.findRequiredViewAsType(source, R.id.tv_count_first, "field 'tvCountFirst'", TextView.class);
    // userRankLlFirst is bound but has no click handler here.
    target.userRankLlFirst = Utils.findRequiredViewAsType(source, R.id.user_rank_ll_first, "field 'userRankLlFirst'", LinearLayout.class);
    // The second and third header slots repeat the first slot's pattern: the avatar and gift-text
    // views get listeners, the rest are plain lookups.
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
    view = Utils.findRequiredView(source, R.id.tv_count_text_second, "field 'tvCountTextSecond' and method 'onTvCountTextSecondClicked'");
    target.tvCountTextSecond = Utils.castView(view, R.id.tv_count_text_second, "field 'tvCountTextSecond'", TextView.class);
    tvCountTextSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvCountTextSecondClicked();
      }
    });
    target.giftIvSecondGift = Utils.findRequiredViewAsType(source, R.id.gift_iv_second_gift, "field 'giftIvSecondGift'", ImageView.class);
    target.tvCountSecond = Utils.findRequiredViewAsType(source, R.id.tv_count_second, "field 'tvCountSecond'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.tv_count_text_third, "field 'tvCountTextThird' and method 'onTvCountTextThirdClicked'");
    target.tvCountTextThird = Utils.castView(view, R.id.tv_count_text_third, "field 'tvCountTextThird'", TextView.class);
    tvCountTextThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvCountTextThirdClicked();
      }
    });
    target.giftIvThirdGift = Utils.findRequiredViewAsType(source, R.id.gift_iv_third_gift, "field 'giftIvThirdGift'", ImageView.class);
    target.tvCountThird = Utils.findRequiredViewAsType(source, R.id.tv_count_third, "field 'tvCountThird'", TextView.class);
    // The header image, the list and the refresh layout are the last lookups; any of them missing
    // from the layout makes binding fail.
    target.userRankIvHead = Utils.findRequiredViewAsType(source, R.id.user_rank_iv_head, "field 'userRankIvHead'", ImageView.class);
    target.userRankRvGift = Utils.findRequiredViewAsType(source, R.id.user_rank_rv_gift, "field 'userRankRvGift'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Subclasses overriding this must call it, so the fragment fields and click listeners are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    RankingGiftListFragment target = this.target;
    // A second unbind fails at once instead of running into the already nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the work below, so a later call hits the check above.
    this.target = null;

    // Nulling each field drops the fragment's references to views from the torn-down layout.
    target.userRankIvTop = null;
    target.avatarFirst = null;
    target.nicknameFirst = null;
    target.tvCountTextFirst = null;
    target.giftIvFirstGift = null;
    target.tvCountFirst = null;
    target.userRankLlFirst = null;
    target.avatarSecond = null;
    target.nicknameSecond = null;
    target.tvCountTextSecond = null;
    target.giftIvSecondGift = null;
    target.tvCountSecond = null;
    target.avatarThird = null;
    target.nicknameThird = null;
    target.tvCountTextThird = null;
    target.giftIvThirdGift = null;
    target.tvCountThird = null;
    target.userRankIvHead = null;
    target.userRankRvGift = null;
    target.refreshLayout = null;

    // Each listener's anonymous class holds the target fragment, so removing it keeps the views
    // from holding the fragment after unbind.
    avatarFirstView.setOnClickListener(null);
    avatarFirstView = null;
    tvCountTextFirstView.setOnClickListener(null);
    tvCountTextFirstView = null;
    avatarSecondView.setOnClickListener(null);
    avatarSecondView = null;
    tvCountTextSecondView.setOnClickListener(null);
    tvCountTextSecondView = null;
    avatarThirdView.setOnClickListener(null);
    avatarThirdView = null;
    tvCountTextThirdView.setOnClickListener(null);
    tvCountTextThirdView = null;
  }
}
