/*
 * Puts the moment-detail views into MomentDetailActivity's fields and routes clicks on the
 * comment-submit view to the activity; unbind() reverses both. Each id must be in the source
 * layout with the expected type, or the lookup fails.
 */
package com.jaldavia.home.moment.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.home.R;
import com.jaldavia.ui.BaseToolBar;

public class MomentDetailActivity_ViewBinding implements Unbinder {
  private MomentDetailActivity target;

  /**
   * Kept separately so unbind() can still detach the click listener after the activity's own
   * mTvCommentSubmit field has been nulled.
   */
  private View tvCommentSubmitView;

  @UiThread
  public MomentDetailActivity_ViewBinding(MomentDetailActivity target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout= Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView= Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBaseToolBar= Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mBaseToolBar'", BaseToolBar.class);
    View view;
    // Fetched as a plain View first because the one view serves as both the mTvCommentSubmit field
    // and the click source; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_comment_submit, "field 'mTvCommentSubmit' and method 'onTvCommentSubmitClick'");
    target.mTvCommentSubmit= Utils.castView(view, R.id.tv_comment_submit, "field 'mTvCommentSubmit'", TextView.class);
    tvCommentSubmitView = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a double
    // tap does not call onTvCommentSubmitClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCommentSubmitClick();
      }
    });
    target.mEtComment= Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    target.mClCommentEditorRect= Utils.findRequiredViewAsType(source, R.id.cl_comment_editor_rect, "field 'mClCommentEditorRect'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentDetailActivity target = this.target;
    // The first unbind() nulls target, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mBaseToolBar = null;
    target.mTvCommentSubmit = null;
    target.mEtComment = null;
    target.mClCommentEditorRect = null;

    // Clearing the listener drops the anonymous class's reference to target, so the view no longer
    // holds the activity after unbind.
    tvCommentSubmitView.setOnClickListener(null);
    tvCommentSubmitView = null;
  }
}
