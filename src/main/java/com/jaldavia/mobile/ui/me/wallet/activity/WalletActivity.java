/*
 * Shows the user's gold and diamond balances and routes taps to the bill, recharge, exchange and
 * withdrawal screens. onCreate inflates the layout and binds the annotated view fields through
 * ButterKnife. It attaches the listeners only after that, because the listeners use those fields.
 * Each onResume asks the WalletPresenter, which is named in the CreatePresenter annotation, to
 * refresh the wallet data. The IWalletView methods implemented here, such as showWalletInfo,
 * openCash and showBindPhoneDialog, are the callbacks that presenter can use. onDestroy releases
 * the bindings made in onCreate.
 */
package com.jaldavia.mobile.ui.me.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaldavia.app.R;
import com.jaldavia.mobile.base.activity.BaseMvpActivity;
import com.jaldavia.mobile.ui.home.adpater.CircleMagicIndicatorAdapter;
import com.jaldavia.mobile.ui.me.bills.activity.NewBillActivity;
import com.jaldavia.mobile.ui.me.wallet.charge.ChargeAndWithDrawActivity;
import com.jaldavia.mobile.ui.me.wallet.presenter.WalletPresenter;
import com.jaldavia.mobile.ui.me.wallet.view.IWalletView;
import com.jaldavia.mobile.ui.me.withdraw.activity.CashActivity;
import com.jaldavia.mobile.ui.me.withdraw.dialog.SMCBinderPhoneDialog;
import com.jaldavia.ui.BaseToolBar;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.pay.bean.WalletInfo;

@CreatePresenter(value = WalletPresenter.class)
public class WalletActivity extends BaseMvpActivity<IWalletView, WalletPresenter> implements View.OnClickListener, CircleMagicIndicatorAdapter.OnItemSelectListener, IWalletView {
    /**
     * Handle returned by ButterKnife.bind. It is kept until onDestroy so the bound view fields can
     * be cleared.
     */
    private Unbinder unbinder;
    @BindView(R.id.rl_wallet_diamond)
    LinearLayout rlWalletDiamond;
    @BindView(R.id.rl_wallet_gold)
    LinearLayout rlWalletGold;
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.tv_exchange_diamond)
    TextView tvExchangeDiamond;
    @BindView(R.id.tv_recharge_gold)
    TextView tvRechargeGold;
    @BindView(R.id.tv_wallet_diamond_num)
    TextView tvWalletDiamondNum;
    @BindView(R.id.tv_wallet_gold_num)
    TextView tvWalletGoldNum;
    @BindView(R.id.tv_withdrawal_diamond)
    TextView tvWithdrawalDiamond;
    @BindView(R.id.user_tv_bill)
    TextView userTvBill;

    /**
     * Launches this screen from the given Context without any extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, WalletActivity.class));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_wallet_new);
        // This must follow setContentView, because binding looks the views up in the inflated
        // layout. The fields are filled through WalletActivity_ViewBinding.
        this.unbinder = ButterKnife.bind(this);
        initListeners();
    }

    private void initListeners() {
        this.toolbar.setOnBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WalletActivity.this.finish();
            }
        });
        this.userTvBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewBillActivity.start(WalletActivity.this);
            }
        });
        this.rlWalletGold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When isFastClick reports true for this view, the tap is dropped, so a quick
                // repeat does not launch the next screen twice. The bill link and the back button
                // skip this check.
                if (WalletActivity.this.isFastClick(view)) {
                    return;
                }
                // A fixed string is passed as the second argument, and ChargeAndWithDrawActivity
                // decides what it is used for.
                ChargeAndWithDrawActivity.start(WalletActivity.this, "\u94b1\u5305");
            }
        });
        this.tvExchangeDiamond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (WalletActivity.this.isFastClick(view)) {
                    return;
                }
                ExchangeGoldActivity.start(WalletActivity.this);
            }
        });
        this.tvWithdrawalDiamond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (WalletActivity.this.isFastClick(view)) {
                    return;
                }
                WalletActivity.this.startActivity(new Intent(WalletActivity.this, CashActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only after creation, so the balances are requested again
        // after the user returns from screens started here.
        getMvpPresenter().refreshWalletInfo(true);
    }

    @Override
    public void showWalletInfo(WalletInfo walletInfo) {
        // A null result leaves the numbers shown before in place. Gold comes from getGoldNum and
        // diamonds from the public field, and both are shown in their plain String.valueOf form,
        // so 1500 becomes "1500".
        if (walletInfo != null) {
            this.tvWalletGoldNum.setText(String.valueOf(walletInfo.getGoldNum()));
            this.tvWalletDiamondNum.setText(String.valueOf(walletInfo.diamondNum));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A second unbind on the same binding throws, so this must run exactly once for the bind
        // made in onCreate.
        this.unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onTabSelected(int position) {
    }

    @Override
    public void openCash() {
        // Opens the same withdrawal screen as the withdrawal button, but without the fast-click
        // check.
        startActivity(new Intent(this, CashActivity.class));
    }

    @Override
    public void showBindPhoneDialog(String error) {
        // Shows the phone-binding dialog in the support fragment manager under a fixed tag.
        new SMCBinderPhoneDialog().show(getSupportFragmentManager(), "SMCBinderPhoneDialog");
    }

    @Override
    public void showPayError(String error) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back finishes the activity here, the event still goes on to the superclass, and the
        // superclass's return value is passed through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
