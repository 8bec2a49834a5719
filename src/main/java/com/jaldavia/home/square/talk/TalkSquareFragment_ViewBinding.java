/*
 * Wires the fragment's view fields and click handlers to the inflated layout. The constructor
 * looks up each view in source by id, casts it to the field's type and stores it on the target.
 * For the five clickable views it also installs a DebouncingOnClickListener that forwards to the
 * matching fragment method. Those five views are kept here so unbind can detach their listeners.
 * unbind then nulls every bound field and can run only once per binding.
 */
package com.jaldavia.home.square.talk;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.home.R;
import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.mobile.ui.widget.LevelView;

public class TalkSquareFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a second call.
   */
  private TalkSquareFragment target;

  private View sendBtnView;
  private View topRlView;
  private View topLlView;
  private View tipView;
  private View moreBtnView;

  @UiThread
  public TalkSquareFragment_ViewBinding(final TalkSquareFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the layout or the view has another type, so the layout and the field types must stay in
    // sync.
    target.homeIvSquareTop = Utils.findRequiredViewAsType(source, R.id.home_iv_square_top, "field 'homeIvSquareTop'", CircleImageView.class);
    target.homeTvSquareTopNick = Utils.findRequiredViewAsType(source, R.id.home_tv_square_top_nick, "field 'homeTvSquareTopNick'", TextView.class);
    target.homeTvSquareTopContent = Utils.findRequiredViewAsType(source, R.id.home_tv_square_top_content, "field 'homeTvSquareTopContent'", TextView.class);
    target.homeTvSquareTopPrice = Utils.findRequiredViewAsType(source, R.id.home_tv_square_top_price, "field 'homeTvSquareTopPrice'", TextView.class);
    target.homeRvTalkSquare = Utils.findRequiredViewAsType(source, R.id.home_rv_talk_square, "field 'homeRvTalkSquare'", RecyclerView.class);
    target.homeEtSquareInput = Utils.findRequiredViewAsType(source, R.id.home_et_square_input, "field 'homeEtSquareInput'", EditText.class);
    View view;
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // kept in sendBtnView so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.home_btn_square_send, "field 'homeTvSquareSend' and method 'onHomeTvSquareSendClicked'");
    target.homeTvSquareSend = Utils.castView(view, R.id.home_btn_square_send, "field 'homeTvSquareSend'", TextView.class);
    sendBtnView = view;
    // ButterKnife's DebouncingOnClickListener filters back-to-back clicks before they reach the
    // fragment; the send and tip handlers rely on it alone, while the other three also apply their
    // own isRepeatClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeTvSquareSendClicked();
      }
    });
    target.homeTvSquareLevel = Utils.findRequiredViewAsType(source, R.id.home_lv_square_top_level, "field 'homeTvSquareLevel'", LevelView.class);
    view = Utils.findRequiredView(source, R.id.home_rl_square_top, "field 'homeRlSquareTop' and method 'onHomeRlSquareTopClicked'");
    target.homeRlSquareTop = Utils.castView(view, R.id.home_rl_square_top, "field 'homeRlSquareTop'", RelativeLayout.class);
    topRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeRlSquareTopClicked();
      }
    });
    target.homeLlSquareBottom = Utils.findRequiredViewAsType(source, R.id.home_ll_square_bottom, "field 'homeLlSquareBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_ll_square_top, "field 'homeLlSquareTop' and method 'onHomeLlSquareTopClicked'");
    target.homeLlSquareTop = Utils.castView(view, R.id.home_ll_square_top, "field 'homeLlSquareTop'", LinearLayout.class);
    topLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeLlSquareTopClicked();
      }
    });
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.home_ll_square_root, "field 'mRootView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.home_tv_square_tip, "field 'mTvBottomTip' and method 'onHomeTvSquareTipClicked'");
    target.mTvBottomTip = Utils.castView(view, R.id.home_tv_square_tip, "field 'mTvBottomTip'", TextView.class);
    tipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeTvSquareTipClicked();
      }
    });
    // The more button has no field on the fragment; it is bound only for its click handler and
    // held in moreBtnView purely so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.home_btn_square_more, "method 'onHomeBtnSquareMoreClicked'");
    moreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeBtnSquareMoreClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TalkSquareFragment target = this.target;
    // A second unbind throws instead of passing silently, since target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what the fragment's keyboard listener detects through its mRootView
    // null checks after unbinding.
    target.homeIvSquareTop = null;
    target.homeTvSquareTopNick = null;
    target.homeTvSquareTopContent = null;
    target.homeTvSquareTopPrice = null;
    target.homeRvTalkSquare = null;
    target.homeEtSquareInput = null;
    target.homeTvSquareSend = null;
    target.homeTvSquareLevel = null;
    target.homeRlSquareTop = null;
    target.homeLlSquareBottom = null;
    target.homeLlSquareTop = null;
    target.mRootView = null;
    target.mTvBottomTip = null;

    // Listeners are removed from the kept views so they stop calling into the fragment after
    // unbinding.
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    topRlView.setOnClickListener(null);
    topRlView = null;
    topLlView.setOnClickListener(null);
    topLlView = null;
    tipView.setOnClickListener(null);
    tipView = null;
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;
  }
}
