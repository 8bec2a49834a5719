/*
 * Connects WalletActivity's view fields to the views of its inflated layout and later disconnects
 * them. ButterKnife.bind in WalletActivity creates this class and returns it as the Unbinder the
 * activity keeps. The constructor resolves each field by resource id under the given root view.
 * unbind, called from the activity's onDestroy, nulls the same fields. Construction must come
 * before unbind, and unbind may run only once.
 */
package com.jaldavia.mobile.ui.me.wallet.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.app.R;
import com.jaldavia.ui.BaseToolBar;

public class WalletActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value marks the bindings as already
     * released.
     */
    private WalletActivity target;

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity walletActivity, View view) {
        this.target = walletActivity;
        // Every lookup is required. A missing id, or a view of another class, makes ButterKnife
        // throw and name the field from the quoted string. The nine fields set here match the nine
        // @BindView fields in WalletActivity.
        walletActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
        walletActivity.tvWalletGoldNum = Utils.findRequiredViewAsType(view, R.id.tv_wallet_gold_num, "field 'tvWalletGoldNum'", TextView.class);
        walletActivity.tvRechargeGold = Utils.findRequiredViewAsType(view, R.id.tv_recharge_gold, "field 'tvRechargeGold'", TextView.class);
        walletActivity.rlWalletGold = Utils.findRequiredViewAsType(view, R.id.rl_wallet_gold, "field 'rlWalletGold'", LinearLayout.class);
        walletActivity.tvWalletDiamondNum = Utils.findRequiredViewAsType(view, R.id.tv_wallet_diamond_num, "field 'tvWalletDiamondNum'", TextView.class);
        walletActivity.tvWithdrawalDiamond = Utils.findRequiredViewAsType(view, R.id.tv_withdrawal_diamond, "field 'tvWithdrawalDiamond'", TextView.class);
        walletActivity.tvExchangeDiamond = Utils.findRequiredViewAsType(view, R.id.tv_exchange_diamond, "field 'tvExchangeDiamond'", TextView.class);
        walletActivity.rlWalletDiamond = Utils.findRequiredViewAsType(view, R.id.rl_wallet_diamond, "field 'rlWalletDiamond'", LinearLayout.class);
        walletActivity.userTvBill = Utils.findRequiredViewAsType(view, R.id.user_tv_bill, "field 'userTvBill'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletActivity walletActivity = this.target;
        if (walletActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes any later unbind hit the exception above, and it
        // releases this object's hold on the activity.
        this.target = null;
        // From here on these views are null, so no WalletActivity code may touch them after
        // onDestroy has called unbind.
        walletActivity.toolbar = null;
        walletActivity.tvWalletGoldNum = null;
        walletActivity.tvRechargeGold = null;
        walletActivity.rlWalletGold = null;
        walletActivity.tvWalletDiamondNum = null;
        walletActivity.tvWithdrawalDiamond = null;
        walletActivity.tvExchangeDiamond = null;
        walletActivity.rlWalletDiamond = null;
        walletActivity.userTvBill = null;
    }
}
