/*
 * Connects BillChoiceFragment's six view fields to the views in an inflated layout and later
 * clears them. The constructor looks up each id in the source view and casts it to the field's
 * type. unbind sets all six fields back to null and can succeed only once.
 */
package com.jaldavia.mobile.ui.me.bills.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.app.R;
import com.jaldavia.ui.BaseToolBar;

public class BillChoiceFragment_ViewBinding implements Unbinder {
  private BillChoiceFragment target;

  @UiThread
  public BillChoiceFragment_ViewBinding(BillChoiceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout change fails here at bind time and not at first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.rlRecivePresentRecord = Utils.findRequiredViewAsType(source, R.id.rl_recive_present_record, "field 'rlRecivePresentRecord'", RelativeLayout.class);
    target.rlSendPresentRecord = Utils.findRequiredViewAsType(source, R.id.rl_send_present_record, "field 'rlSendPresentRecord'", RelativeLayout.class);
    target.rlRechargeRecord = Utils.findRequiredViewAsType(source, R.id.rl_recharge_record, "field 'rlRechargeRecord'", RelativeLayout.class);
    target.rlRedpacketWithdrawalRecord = Utils.findRequiredViewAsType(source, R.id.rl_redpacket_withdrawal_record, "field 'rlRedpacketWithdrawalRecord'", RelativeLayout.class);
    target.rlDiamondExtractRecord = Utils.findRequiredViewAsType(source, R.id.rl_diamond_extract_record, "field 'rlDiamondExtractRecord'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillChoiceFragment target = this.target;
    // A second unbind call hits this exception, because the first call has already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rlRecivePresentRecord = null;
    target.rlSendPresentRecord = null;
    target.rlRechargeRecord = null;
    target.rlRedpacketWithdrawalRecord = null;
    target.rlDiamondExtractRecord = null;
  }
}
