/*
 * Wires the views of a GiftDialog to its fields and click handlers, and later undoes that wiring.
 * The constructor looks up each required view in source by id and casts it into the matching field
 * of target. For fourteen clickable views it also attaches a debouncing listener that calls the
 * matching handler on target. Those fourteen views are kept in this object's own fields so that
 * unbind can detach their listeners. unbind may run once, after the constructor; it nulls every
 * field it set and removes every listener.
 */
package com.jaldavia.gift.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.gift.R;
import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.qualerix.library_ui.widget.DrawableTextView;

public class GiftDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields and handlers are bound. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private GiftDialog target;

  /**
   * Each View field below holds a view that was given a click listener. It is kept only so unbind
   * can clear that listener; bound views without a handler need no such handle.
   */
  private View viewPackTab;

  private View viewNormalTab;

  private View viewBoxTab;

  private View viewMagicTab;

  private View viewCrystalsTab;

  private View viewDorayakiTab;

  private View viewNumberText;

  private View viewSend;

  private View viewAllMic;

  private View viewUserInfo;

  private View viewUserAttention;

  private View viewPlay;

  private View viewCharge;

  private View viewCountConfig;

  /**
   * Must run on the UI thread. Every lookup is required: if an id is absent from source,
   * Utils.findRequiredView throws, and if the view has another type the cast helper throws. The
   * quoted description names the field or method in that error message. Binding runs in order, so
   * a failure part way through leaves earlier fields of target already set.
   */
  @UiThread
  public GiftDialog_ViewBinding(final GiftDialog target, View source) {
    this.target = target;

    // Scratch variable, reused for each view that both fills a field and gets a listener.
    View view;
    target.mRvMicPlayer = Utils.findRequiredViewAsType(source, R.id.gift_rv_mic_player, "field 'mRvMicPlayer'", RecyclerView.class);
    // Looked up untyped first so the same instance can be cast into the field and also given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.gift_rb_pack_tab, "field 'mRbPackTab' and method 'onBackpackerClicked'");
    target.mRbPackTab = Utils.castView(view, R.id.gift_rb_pack_tab, "field 'mRbPackTab'", RadioButton.class);
    viewPackTab = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, so a double tap does not call the
    // handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackpackerClicked();
      }
    });
    // The other tab buttons follow the same pattern, and their handlers take no argument. The
    // later handlers for number, send, all-mic, play, charge and count receive the clicked view.
    view = Utils.findRequiredView(source, R.id.gift_rb_normal_tab, "field 'mRbNormalTab' and method 'onNormalClicked'");
    target.mRbNormalTab = Utils.castView(view, R.id.gift_rb_normal_tab, "field 'mRbNormalTab'", RadioButton.class);
    viewNormalTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNormalClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_rb_box_tab, "field 'mRbBoxTab' and method 'onBoxClicked'");
    target.mRbBoxTab = Utils.castView(view, R.id.gift_rb_box_tab, "field 'mRbBoxTab'", RadioButton.class);
    viewBoxTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBoxClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_rb_magic_tab, "field 'mRbMagicTab' and method 'onMagicClicked'");
    target.mRbMagicTab = Utils.castView(view, R.id.gift_rb_magic_tab, "field 'mRbMagicTab'", RadioButton.class);
    viewMagicTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMagicClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_rb_crystals_tab, "field 'mRbCrystalsTab' and method 'onCrystalsClicked'");
    target.mRbCrystalsTab = Utils.castView(view, R.id.gift_rb_crystals_tab, "field 'mRbCrystalsTab'", RadioButton.class);
    viewCrystalsTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCrystalsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_rb_dorayaki_tab, "field 'mRbDorayakiTab' and method 'onDorayakiClicked'");
    target.mRbDorayakiTab = Utils.castView(view, R.id.gift_rb_dorayaki_tab, "field 'mRbDorayakiTab'", RadioButton.class);
    viewDorayakiTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDorayakiClicked();
      }
    });
    // Views with no click handler are bound straight to their typed field in one call.
    target.mRgIndicator = Utils.findRequiredViewAsType(source, R.id.gift_rg_indicator, "field 'mRgIndicator'", RadioGroup.class);
    target.mRvView = Utils.findRequiredViewAsType(source, R.id.gift_rv_view, "field 'mRvView'", RecyclerView.class);
    // The layout must hold a PageIndicatorView at this id; any other class makes the cast fail.
    target.mLayoutIndicator = Utils.findRequiredViewAsType(source, R.id.gift_layout_indicator, "field 'mLayoutIndicator'", PageIndicatorView.class);
    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.gift_rl_container, "field 'mRlContainer'", RelativeLayout.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.gift_ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mTvGold = Utils.findRequiredViewAsType(source, R.id.gift_tv_gold, "field 'mTvGold'", TextView.class);
    // Bound both as mNumberText and as a click target, so a tap on the count text calls
    // onGiftNumberClicked with that view.
    view = Utils.findRequiredView(source, R.id.gift_number_text, "field 'mNumberText' and method 'onGiftNumberClicked'");
    target.mNumberText = Utils.castView(view, R.id.gift_number_text, "field 'mNumberText'", TextView.class);
    viewNumberText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGiftNumberClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_tv_send, "field 'mTvSend' and method 'onGiftSendClicked'");
    target.mTvSend = Utils.castView(view, R.id.gift_tv_send, "field 'mTvSend'", TextView.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGiftSendClicked(v);
      }
    });
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.gift_cl_root, "field 'mClRoot'", ConstraintLayout.class);
    // Both the field and the listener come from the same view, so giftTvAllMic and the all-mic
    // click target are one instance.
    view = Utils.findRequiredView(source, R.id.gift_tv_all_mic, "field 'giftTvAllMic' and method 'onAllMicClicked'");
    target.giftTvAllMic = Utils.castView(view, R.id.gift_tv_all_mic, "field 'giftTvAllMic'", TextView.class);
    viewAllMic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAllMicClicked(v);
      }
    });
    target.giftLlMultipleUser = Utils.findRequiredViewAsType(source, R.id.gift_ll_multiple_user, "field 'giftLlMultipleUser'", LinearLayout.class);
    target.giftTvUserName = Utils.findRequiredViewAsType(source, R.id.gift_tv_user_name, "field 'giftTvUserName'", DrawableTextView.class);
    target.giftCivUserHead = Utils.findRequiredViewAsType(source, R.id.gift_civ_user_head, "field 'giftCivUserHead'", CircleImageView.class);
    // Cast to DrawableTextView, unlike the attention view below, which is a plain TextView. The
    // layout must match these types.
    view = Utils.findRequiredView(source, R.id.gift_tv_user_info, "field 'giftTvUserInfo' and method 'onGiftTvUserInfoClicked'");
    target.giftTvUserInfo = Utils.castView(view, R.id.gift_tv_user_info, "field 'giftTvUserInfo'", DrawableTextView.class);
    viewUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGiftTvUserInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_tv_user_attention, "field 'giftTvUserAttention' and method 'onGiftTvUserAttentionClicked'");
    target.giftTvUserAttention = Utils.castView(view, R.id.gift_tv_user_attention, "field 'giftTvUserAttention'", TextView.class);
    viewUserAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGiftTvUserAttentionClicked();
      }
    });
    target.giftRlSingleUser = Utils.findRequiredViewAsType(source, R.id.gift_rl_single_user, "field 'giftRlSingleUser'", RelativeLayout.class);
    target.giftRlSendRoot = Utils.findRequiredViewAsType(source, R.id.gift_rl_send_root, "field 'giftRlSendRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.gift_iv_dialog_play, "field 'giftIvPlay' and method 'onPlayClicked'");
    target.giftIvPlay = Utils.castView(view, R.id.gift_iv_dialog_play, "field 'giftIvPlay'", ImageView.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayClicked(v);
      }
    });
    target.giftIvGold = Utils.findRequiredViewAsType(source, R.id.gift_iv_gold, "field 'giftIvGold'", ImageView.class);
    target.mGiftCount = Utils.findRequiredViewAsType(source, R.id.gift_ll_count, "field 'mGiftCount'", LinearLayout.class);
    target.giftEtCount = Utils.findRequiredViewAsType(source, R.id.gift_et_gift_count, "field 'giftEtCount'", EditText.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.gift_ll_tittle, "field 'topView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.gift_ll_charge, "field 'giftLlCharge' and method 'onRechargeClicked'");
    target.giftLlCharge = Utils.castView(view, R.id.gift_ll_charge, "field 'giftLlCharge'", LinearLayout.class);
    viewCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRechargeClicked(v);
      }
    });
    // GiftDialog has no field for this button, so only the listener is bound. viewCountConfig is
    // this object's sole reference to the button.
    view = Utils.findRequiredView(source, R.id.gift_btn_count_config, "method 'onGiftCountClicked'");
    viewCountConfig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGiftCountClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the dialog's view fields lets the views be collected even while the dialog object
    // lives on.
    target.mRvMicPlayer = null;
    target.mRbPackTab = null;
    target.mRbNormalTab = null;
    target.mRbBoxTab = null;
    target.mRbMagicTab = null;
    target.mRbCrystalsTab = null;
    target.mRbDorayakiTab = null;
    target.mRgIndicator = null;
    target.mRvView = null;
    target.mLayoutIndicator = null;
    target.mRlContainer = null;
    target.mLlEmpty = null;
    target.mTvGold = null;
    target.mNumberText = null;
    target.mTvSend = null;
    target.mClRoot = null;
    target.giftTvAllMic = null;
    target.giftLlMultipleUser = null;
    target.giftTvUserName = null;
    target.giftCivUserHead = null;
    target.giftTvUserInfo = null;
    target.giftTvUserAttention = null;
    target.giftRlSingleUser = null;
    target.giftRlSendRoot = null;
    target.giftIvPlay = null;
    target.giftIvGold = null;
    target.mGiftCount = null;
    target.giftEtCount = null;
    target.topView = null;
    target.giftLlCharge = null;

    // Each listener is an anonymous class that captures target, so removing it drops the view's
    // hold on the dialog. The handle field is then nulled as well.
    viewPackTab.setOnClickListener(null);
    viewPackTab = null;
    viewNormalTab.setOnClickListener(null);
    viewNormalTab = null;
    viewBoxTab.setOnClickListener(null);
    viewBoxTab = null;
    viewMagicTab.setOnClickListener(null);
    viewMagicTab = null;
    viewCrystalsTab.setOnClickListener(null);
    viewCrystalsTab = null;
    viewDorayakiTab.setOnClickListener(null);
    viewDorayakiTab = null;
    viewNumberText.setOnClickListener(null);
    viewNumberText = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewAllMic.setOnClickListener(null);
    viewAllMic = null;
    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;
    viewUserAttention.setOnClickListener(null);
    viewUserAttention = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewCharge.setOnClickListener(null);
    viewCharge = null;
    viewCountConfig.setOnClickListener(null);
    viewCountConfig = null;
  }
}
