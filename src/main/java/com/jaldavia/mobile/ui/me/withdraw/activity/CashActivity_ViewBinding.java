/*
 * Connects the activity's bound view fields to the views in a given root, and disconnects them
 * again. The constructor finds each field's view by id, checks its type and stores it in the
 * field. unbind nulls every one of those fields and can succeed only once per instance.
 */
package com.jaldavia.mobile.ui.me.withdraw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.app.R;
import com.jaldavia.ui.BaseToolBar;
import com.qualerix.library_ui.widget.DrawableTextView;

public class CashActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null here to detect a second call.
   */
  private CashActivity target;

  @UiThread
  public CashActivity_ViewBinding(CashActivity target, View source) {
    this.target = target;

    // The quoted field text names the field in the exception thrown when the id is missing or the
    // view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.tvDiamondNums = Utils.findRequiredViewAsType(source, R.id.tv_diamond_nums, "field 'tvDiamondNums'", TextView.class);
    target.userTvCashType = Utils.findRequiredViewAsType(source, R.id.user_tv_cash_type, "field 'userTvCashType'", TextView.class);
    target.tvNoWithdrawWay = Utils.findRequiredViewAsType(source, R.id.tv_no_withdraw_way, "field 'tvNoWithdrawWay'", TextView.class);
    target.userIvCashHead = Utils.findRequiredViewAsType(source, R.id.user_iv_cash_head, "field 'userIvCashHead'", ImageView.class);
    target.userTvCashReal = Utils.findRequiredViewAsType(source, R.id.user_tv_cash_real, "field 'userTvCashReal'", TextView.class);
    target.userTvCashName = Utils.findRequiredViewAsType(source, R.id.user_tv_cash_name, "field 'userTvCashName'", TextView.class);
    target.userTvBindText = Utils.findRequiredViewAsType(source, R.id.user_tv_bind_text, "field 'userTvBindText'", TextView.class);
    target.userTvBindName = Utils.findRequiredViewAsType(source, R.id.user_tv_bind_name, "field 'userTvBindName'", TextView.class);
    target.userTvBankText = Utils.findRequiredViewAsType(source, R.id.user_tv_bank_text, "field 'userTvBankText'", TextView.class);
    target.userTvBankId = Utils.findRequiredViewAsType(source, R.id.user_tv_bank_id, "field 'userTvBankId'", TextView.class);
    target.userLlBank = Utils.findRequiredViewAsType(source, R.id.user_ll_bank, "field 'userLlBank'", LinearLayout.class);
    target.userRlCashInfo = Utils.findRequiredViewAsType(source, R.id.user_rl_cash_info, "field 'userRlCashInfo'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The btn_cash view is assigned to the field named btnWithdraw.
    target.btnWithdraw = Utils.findRequiredViewAsType(source, R.id.btn_cash, "field 'btnWithdraw'", DrawableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the instance counts as unbound even while the
    // fields are being nulled.
    this.target = null;

    // Nulling each view field stops the activity from keeping its views after unbinding.
    target.toolbar = null;
    target.tvDiamondNums = null;
    target.userTvCashType = null;
    target.tvNoWithdrawWay = null;
    target.userIvCashHead = null;
    target.userTvCashReal = null;
    target.userTvCashName = null;
    target.userTvBindText = null;
    target.userTvBindName = null;
    target.userTvBankText = null;
    target.userTvBankId = null;
    target.userLlBank = null;
    target.userRlCashInfo = null;
    target.recyclerView = null;
    target.btnWithdraw = null;
  }
}
