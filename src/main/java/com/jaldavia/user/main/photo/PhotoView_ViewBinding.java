/*
 * Connects PhotoView's annotated fields to views found by ID in the inflated layout, and wires a
 * debounced click on the avatar to onUserIvHeadClicked. unbind reverses this by clearing the
 * fields and the listener, using the stored target as a used-once flag.
 */
package com.jaldavia.user.main.photo;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.mobile.ui.widget.Banner;
import com.jaldavia.user.R;

public class PhotoView_ViewBinding implements Unbinder {
  private PhotoView target;

  /**
   * Kept so that unbind can detach the click listener from the avatar view.
   */
  private View userIvHeadView;

  @UiThread
  public PhotoView_ViewBinding(PhotoView target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing ID or a wrong view type throws instead of leaving the
    // field null.
    target.userMainBanner = Utils.findRequiredViewAsType(source, R.id.user_main_banner, "field 'userMainBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.user_iv_head, "field 'userIvHead' and method 'onUserIvHeadClicked'");
    target.userIvHead = Utils.castView(view, R.id.user_iv_head, "field 'userIvHead'", ImageView.class);
    userIvHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserIvHeadClicked();
      }
    });
    target.userViewBg = Utils.findRequiredView(source, R.id.user_view_info_bg, "field 'userViewBg'");
    target.userPhotoRecycler = Utils.findRequiredViewAsType(source, R.id.user_iv_photo_recycler, "field 'userPhotoRecycler'", RecyclerView.class);
    target.userShadowView = Utils.findRequiredView(source, R.id.user_photo_shadow, "field 'userShadowView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoView target = this.target;
    // A second unbind throws, because target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userMainBanner = null;
    target.userIvHead = null;
    target.userViewBg = null;
    target.userPhotoRecycler = null;
    target.userShadowView = null;

    userIvHeadView.setOnClickListener(null);
    userIvHeadView = null;
  }
}
