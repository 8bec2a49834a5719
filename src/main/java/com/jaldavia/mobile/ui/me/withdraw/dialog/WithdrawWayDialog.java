/*
 * Bottom sheet for picking or binding one of three payout accounts, based on a CashInfo passed to
 * create. On creation it binds its views and marks each account already present with an icon, a
 * "change binding" label and a different background. Tapping a row whose account exists posts a
 * cash-type change through CoreUtils.send and closes. Tapping a row with no account, or any row's
 * small button, opens that way's binding screen and closes. Views are unbound when the sheet
 * leaves the window.
 */
package com.jaldavia.mobile.ui.me.withdraw.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.me.withdraw.activity.BinderAlipayActivity;
import com.jaldavia.mobile.ui.me.withdraw.activity.BinderBankCardPayActivity;
import com.jaldavia.mobile.ui.me.withdraw.activity.BinderWeixinPayActivity;
import com.jaldavia.mobile.ui.me.withdraw.cash.CashAction;
import com.jaldavia.service.api.user.bean.CashInfo;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_framework.util.TextViewDrawableUtils;

/**
 * Des:无标题 底部弹出
 */
public class WithdrawWayDialog extends BottomSheetDialog {

    @BindView(R.id.user_iv_charge_close)
    ImageView userIvChargeClose;
    @BindView(R.id.user_rl_bind_wechat)
    RelativeLayout userRlBindWechat;
    @BindView(R.id.user_rl_bind_alpay)
    RelativeLayout userRlBindAlpay;
    @BindView(R.id.user_rl_bind_bank)
    RelativeLayout userRlBindBank;
    @BindView(R.id.user_tv_wechat_bind)
    TextView userTvWechatBind;
    @BindView(R.id.user_tv_alipay_bind)
    TextView userTvAlipayBind;
    @BindView(R.id.user_tv_bank_bind)
    TextView userTvBankBind;
    @BindView(R.id.user_tv_bind_wechat_text)
    TextView userTvBindWechatText;
    @BindView(R.id.user_tv_bind_alipay_text)
    TextView userTvBindAlipayText;
    @BindView(R.id.user_tv_bind_bank_text)
    TextView userTvBindBankText;
    /**
     * Set in onCreate and used in onDetachedFromWindow; it stays null if onCreate never ran.
     */
    private Unbinder unbinder;
    /**
     * Context given at creation; it supplies drawables and resources and starts the binding
     * activities.
     */
    private Context context;

    private CashInfo cashInfo;

    /**
     * The constructor is private, so create is the only way to build the sheet; it always applies
     * the WithDrawWayBottomSheetDialog style.
     */
    private WithdrawWayDialog(CashInfo cashInfo, @NonNull Context context) {
        super(context, R.style.WithDrawWayBottomSheetDialog);
        this.context = context;
        this.cashInfo = cashInfo;

    }

    public static WithdrawWayDialog create(CashInfo info, Context context) {
        return new WithdrawWayDialog(info, context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_style_layout);
        // ButterKnife.bind on a Dialog looks up views in its window, so it must come after
        // setContentView.
        unbinder = ButterKnife.bind(this);
        //用户可以点击后退键取消显示
        setCancelable(true);
        //用户可以点击外部取消显示
        setCanceledOnTouchOutside(true);

        // Must run after bind, since it writes to the bound text views.
        updateBindStatus();

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Set in onStart, once the window exists: the sheet spans the full width and takes only
        // the height its content needs. The window can be null, so it is checked.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            //这里可以设置dialog的宽和高
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    private void updateBindStatus(){
        // A null CashInfo leaves every row in its layout default. Each non-empty account field
        // switches only its own row to the bound look, so any mix of bound ways is shown
        // correctly.
        if (cashInfo != null) {
            if (!TextUtils.isEmpty(cashInfo.getWxOpenid())) {
                Drawable wechatIc = TextViewDrawableUtils.getDrawable(context, R.drawable.user_charge_bind_wechat);
                userTvBindWechatText.setCompoundDrawablesRelative(wechatIc, null, null, null);
                userTvWechatBind.setText("更换绑定");
                userTvWechatBind.setBackground(context.getResources().getDrawable(R.drawable.shape_user_cash_is_bind_bg));
            }
            if (!TextUtils.isEmpty(cashInfo.getAliPayAccount())) {
                Drawable alipayIc = TextViewDrawableUtils.getDrawable(context, R.drawable.user_charge_bind_alipay);
                userTvBindAlipayText.setCompoundDrawables(alipayIc, null, null, null);
                userTvAlipayBind.setText("更换绑定");
                userTvAlipayBind.setBackground(context.getResources().getDrawable(R.drawable.shape_user_cash_is_bind_bg));
            }
            if (!TextUtils.isEmpty(cashInfo.getBankAccount())) {
                Drawable bankIc = TextViewDrawableUtils.getDrawable(context, R.drawable.user_charge_bind_bank);
                userTvBindBankText.setCompoundDrawables(bankIc, null, null, null);
                userTvBankBind.setText("更换绑定");
                userTvBankBind.setBackground(context.getResources().getDrawable(R.drawable.shape_user_cash_is_bind_bg));
            }
        }
    }

    @OnClick(R.id.user_iv_charge_close)
    public void onUserIvChargeCloseClicked() {
        dismiss();
    }


    @OnClick(R.id.user_rl_bind_wechat)
    public void onUserRlBindWechatClicked() {
        // No openid means nothing is bound, so the row opens the binding screen. Otherwise it
        // posts OnCashTypeChange(1) and closes; the alipay row uses 2 and the bank row 3.
        if (cashInfo == null || TextUtils.isEmpty(cashInfo.getWxOpenid())) {
            onUserTvWechatBindClicked();
        } else {
            CoreUtils.send(new CashAction.OnCashTypeChange(1));
            dismiss();
        }
    }

    @OnClick(R.id.user_rl_bind_alpay)
    public void onUserRlBindAlpayClicked() {
        // Same pattern as the wechat row, keyed on the alipay account and cash type 2.
        if (cashInfo == null || TextUtils.isEmpty(cashInfo.getAliPayAccount())) {
            onUserTvAlipayBindClicked();
        } else {
            CoreUtils.send(new CashAction.OnCashTypeChange(2));
            dismiss();
        }
    }

    @OnClick(R.id.user_rl_bind_bank)
    public void onUserRlBindBankClicked() {
        // Same pattern, keyed on the bank account and cash type 3.
        if (cashInfo == null || TextUtils.isEmpty(cashInfo.getBankAccount())) {
            onUserTvBankBindClicked();
        } else {
            CoreUtils.send(new CashAction.OnCashTypeChange(3));
            dismiss();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The unbinder is null if onCreate never ran, so the call is guarded.
        if (unbinder != null)
            unbinder.unbind();
    }

    @OnClick(R.id.user_tv_wechat_bind)
    public void onUserTvWechatBindClicked() {
        // Also called by the row handlers above when the account is empty, so it is the single
        // path to the binding screen for that way.
        BinderWeixinPayActivity.start(context);
        dismiss();
    }

    @OnClick(R.id.user_tv_alipay_bind)
    public void onUserTvAlipayBindClicked() {
        BinderAlipayActivity.start(context);
        dismiss();
    }

    @OnClick(R.id.user_tv_bank_bind)
    public void onUserTvBankBindClicked() {
        BinderBankCardPayActivity.start(context);
        dismiss();
    }
}
