/*
 * Binds GiftWallListActivity's back button, gift grid and SVGA view from its layout and routes
 * back-button clicks to onUserIvBackClicked. unbind clears the three fields and the listener, and
 * may run only once.
 */
package com.jaldavia.user.main.data.glory;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.user.R;
import com.opensource.svgaplayer.SVGAImageView;

public class GiftWallListActivity_ViewBinding implements Unbinder {
  private GiftWallListActivity target;

  private View viewBack;

  /**
   * Each lookup throws IllegalStateException if the id is absent from source or the view is of
   * another class.
   */
  @UiThread
  public GiftWallListActivity_ViewBinding(GiftWallListActivity target, View source) {
    this.target = target;

    View view;
    // Only the back button is clickable, so only it is kept, in viewBack, for later listener
    // removal.
    view = Utils.findRequiredView(source, R.id.user_iv_back, "field 'userIvBack' and method 'onUserIvBackClicked'");
    target.userIvBack = Utils.castView(view, R.id.user_iv_back, "field 'userIvBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserIvBackClicked();
      }
    });
    target.mRvView = Utils.findRequiredViewAsType(source, R.id.gift_rv, "field 'mRvView'", RecyclerView.class);
    target.mGiftSvga = Utils.findRequiredViewAsType(source, R.id.gift_svga, "field 'mGiftSvga'", SVGAImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftWallListActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIvBack = null;
    target.mRvView = null;
    target.mGiftSvga = null;

    // Removing the listener drops its captured reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
