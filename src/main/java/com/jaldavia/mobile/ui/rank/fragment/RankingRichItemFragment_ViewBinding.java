/*
 * Butter Knife view binding for RankingRichItemFragment. The constructor finds each view by id in
 * the source view and stores it in the matching fragment field. A missing view or a view of the
 * wrong type makes Utils.findRequiredViewAsType throw, and the field name in the message shows
 * which one failed. unbind drops the target and sets every bound field to null. A second call to
 * unbind throws IllegalStateException because the target is already cleared.
 */
package com.jaldavia.mobile.ui.rank.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class RankingRichItemFragment_ViewBinding implements Unbinder {
  private RankingRichItemFragment target;

  @UiThread
  public RankingRichItemFragment_ViewBinding(RankingRichItemFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvNoRanking = Utils.findRequiredViewAsType(source, R.id.tv_no_ranking, "field 'tvNoRanking'", TextView.class);
    target.tvMyNum = Utils.findRequiredViewAsType(source, R.id.tv_my_num, "field 'tvMyNum'", TextView.class);
    target.rivMyAvatar = Utils.findRequiredViewAsType(source, R.id.riv_my_avatar, "field 'rivMyAvatar'", RoundedImageView.class);
    target.rlBottomNoRank = Utils.findRequiredViewAsType(source, R.id.rl_bottom_no_rank, "field 'rlBottomNoRank'", RelativeLayout.class);
    target.tvMyRankingIndex = Utils.findRequiredViewAsType(source, R.id.tv_my_ranking_index, "field 'tvMyRankingIndex'", TextView.class);
    target.rlRankingBottom = Utils.findRequiredViewAsType(source, R.id.rl_ranking_bottom, "field 'rlRankingBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingRichItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call hits the check above.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvNoRanking = null;
    target.tvMyNum = null;
    target.rivMyAvatar = null;
    target.rlBottomNoRank = null;
    target.tvMyRankingIndex = null;
    target.rlRankingBottom = null;
  }
}
