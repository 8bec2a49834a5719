/*
 * Wires a CommentsDialog's views to its fields and click handlers, and undoes that wiring in
 * unbind. The constructor looks up each required view by id under the source view, casts it to the
 * field's type and stores it on the target. The submit and close views also get debouncing click
 * listeners that call the dialog's handler methods. References to those two views are kept here so
 * unbind can detach their listeners after clearing the target's fields. unbind works once; a
 * second call throws.
 */
package com.jaldavia.home.moment.comment;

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

public class CommentsDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a null here means the bindings were already cleared.
   */
  private CommentsDialog target;

  /**
   * Same view as target.mTvCommentSubmit, held here so its listener can still be removed after
   * unbind nulls the target's field.
   */
  private View mTvCommentSubmitView;

  /**
   * The dialog has no field for the close view, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View mIvCloseView;

  @UiThread
  public CommentsDialog_ViewBinding(final CommentsDialog target, View source) {
    this.target = target;

    View view;
    target.mRvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'mRvComments'", RecyclerView.class);
    target.mTvCountHint = Utils.findRequiredViewAsType(source, R.id.tv_count_hint, "field 'mTvCountHint'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // the lookup's error message.
    view = Utils.findRequiredView(source, R.id.tv_comment_submit, "field 'mTvCommentSubmit' and method 'onTvCommentSubmitClick'");
    target.mTvCommentSubmit = Utils.castView(view, R.id.tv_comment_submit, "field 'mTvCommentSubmit'", TextView.class);
    mTvCommentSubmitView = view;
    // DebouncingOnClickListener passes clicks to doClick and drops rapid repeat taps, so one burst
    // of taps submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvCommentSubmitClick();
      }
    });
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    target.mClCommentEditorRect = Utils.findRequiredViewAsType(source, R.id.cl_comment_editor_rect, "field 'mClCommentEditorRect'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onIvCloseClick'");
    mIvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsDialog target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvComments = null;
    target.mTvCountHint = null;
    target.mSwipeRefreshLayout = null;
    target.mTvCommentSubmit = null;
    target.mEtComment = null;
    target.mClCommentEditorRect = null;

    // Removing the listeners drops the anonymous classes that capture the target, so the views
    // stop referencing the dialog.
    mTvCommentSubmitView.setOnClickListener(null);
    mTvCommentSubmitView = null;
    mIvCloseView.setOnClickListener(null);
    mIvCloseView = null;
  }
}
