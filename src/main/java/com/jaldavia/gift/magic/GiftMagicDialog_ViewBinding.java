/*
 * Connects GiftMagicDialog's annotated view fields and click handlers to the inflated layout. The
 * constructor looks up each view in source by id and stores it in the dialog's package-visible
 * field. For the five clickable views it also keeps a reference and attaches a debouncing listener
 * that forwards to the matching dialog method. unbind reverses this by clearing the dialog's
 * fields and detaching the listeners, and it can succeed only once per binding.
 */
package com.jaldavia.gift.magic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.gift.R;

public class GiftMagicDialog_ViewBinding implements Unbinder {
  private GiftMagicDialog target;

  /**
   * Views are kept here only when they got a click listener, so that unbind can remove it. Views
   * bound without listeners are not stored.
   */
  private View viewInteract;

  private View viewPunish;

  private View viewRandom;

  private View viewCancel;

  private View viewConfig;

  @UiThread
  public GiftMagicDialog_ViewBinding(final GiftMagicDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException if the id is absent from source, and the
    // description string names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.gift_ll_magic_interact, "field 'giftLlMagicInteract' and method 'onGiftLlInteractClicked'");
    // castView throws if the found view is not a LinearLayout, so the layout must keep this id on
    // that view type.
    target.giftLlMagicInteract = Utils.castView(view, R.id.gift_ll_magic_interact, "field 'giftLlMagicInteract'", LinearLayout.class);
    viewInteract = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession after a handled one,
    // so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGiftLlInteractClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_ll_magic_punish, "field 'giftLlMagicPunish' and method 'onGiftLlMagicPunishClicked'");
    target.giftLlMagicPunish = Utils.castView(view, R.id.gift_ll_magic_punish, "field 'giftLlMagicPunish'", LinearLayout.class);
    viewPunish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGiftLlMagicPunishClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_ll_magic_random, "field 'giftLlMagicRandom' and method 'onGiftLlMagicRandomClicked'");
    target.giftLlMagicRandom = Utils.castView(view, R.id.gift_ll_magic_random, "field 'giftLlMagicRandom'", LinearLayout.class);
    viewRandom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGiftLlMagicRandomClicked();
      }
    });
    // These four views only fill fields. They get no listener and so are not kept for unbind.
    target.giftLlMagic = Utils.findRequiredViewAsType(source, R.id.gift_ll_magic, "field 'giftLlMagic'", LinearLayout.class);
    target.giftIvInteract = Utils.findRequiredViewAsType(source, R.id.gift_iv_interact, "field 'giftIvInteract'", ImageView.class);
    target.giftIvPunish = Utils.findRequiredViewAsType(source, R.id.gift_iv_punish, "field 'giftIvPunish'", ImageView.class);
    target.giftIvRandom = Utils.findRequiredViewAsType(source, R.id.gift_iv_random, "field 'giftIvRandom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.gift_tv_magic_cancel, "field 'giftTvMagicCancel' and method 'onGiftTvMagicCancelClicked'");
    target.giftTvMagicCancel = Utils.castView(view, R.id.gift_tv_magic_cancel, "field 'giftTvMagicCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGiftTvMagicCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_tv_magic_config, "field 'giftTvMagicConfig' and method 'onGiftTvMagicConfigClicked'");
    target.giftTvMagicConfig = Utils.castView(view, R.id.gift_tv_magic_config, "field 'giftTvMagicConfig'", TextView.class);
    viewConfig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGiftTvMagicConfigClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftMagicDialog target = this.target;
    // target is nulled just below, so a second call to unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftLlMagicInteract = null;
    target.giftLlMagicPunish = null;
    target.giftLlMagicRandom = null;
    target.giftLlMagic = null;
    target.giftIvInteract = null;
    target.giftIvPunish = null;
    target.giftIvRandom = null;
    target.giftTvMagicCancel = null;
    target.giftTvMagicConfig = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the dialog.
    viewInteract.setOnClickListener(null);
    viewInteract = null;
    viewPunish.setOnClickListener(null);
    viewPunish = null;
    viewRandom.setOnClickListener(null);
    viewRandom = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfig.setOnClickListener(null);
    viewConfig = null;
  }
}
