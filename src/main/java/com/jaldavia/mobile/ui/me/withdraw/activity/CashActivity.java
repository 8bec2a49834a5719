/*
 * Shows the user's diamond balance, their bound withdrawal account and a list of withdrawal
 * amounts, and runs a withdrawal request from those choices. Results arrive two ways: methods
 * marked @CoreEvent receive core-client callbacks, and @Subscribe methods receive EventBus events
 * on the main thread. Registration in onCreate is paired with unregistration in onDestroy. A
 * withdrawal runs in this order: an item click selects an amount the balance covers, the withdraw
 * button checks the account and asks for a channel check, the check result opens a confirm dialog,
 * and confirming opens the payment-password dialog. The shared fields withdrawInfo, cashInfo,
 * cashType and selectedWithdraw carry state between these steps.
 */
package com.jaldavia.mobile.ui.me.withdraw.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaldavia.app.R;
import com.jaldavia.mobile.base.activity.BaseActivity;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.ui.me.wallet.adapter.WithdrawJewelAdapter;
import com.jaldavia.mobile.ui.me.withdraw.cash.CashAction;
import com.jaldavia.mobile.ui.me.withdraw.dialog.PayPwdDialog;
import com.jaldavia.mobile.ui.me.withdraw.dialog.PerfectInformationDialog;
import com.jaldavia.mobile.ui.me.withdraw.dialog.WithdrawWayDialog;
import com.jaldavia.mobile.ui.me.withdraw.wideget.ReminderView;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.bean.CashInfo;
import com.jaldavia.ui.BaseToolBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualerix.library_ui.widget.DrawableTextView;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_core.WebUrl;
import com.pelridor.xchat_core.auth.IAuthClient;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.withdraw.IWithdrawCore;
import com.pelridor.xchat_core.withdraw.IWithdrawCoreClient;
import com.pelridor.xchat_core.withdraw.bean.ExchangerInfo;
import com.pelridor.xchat_core.withdraw.bean.RefreshInfo;
import com.pelridor.xchat_core.withdraw.bean.WithdrawInfo;
import com.pelridor.xchat_core.withdraw.bean.WithdrwaListInfo;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.ListUtils;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own list-click listener, so every amount tap arrives in onItemClick.
 */
public class CashActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.tv_diamond_nums)
    TextView tvDiamondNums;
    @BindView(R.id.user_tv_cash_type)
    TextView userTvCashType;
    @BindView(R.id.tv_no_withdraw_way)
    TextView tvNoWithdrawWay;
    @BindView(R.id.user_iv_cash_head)
    ImageView userIvCashHead;
    @BindView(R.id.user_tv_cash_real)
    TextView userTvCashReal;
    @BindView(R.id.user_tv_cash_name)
    TextView userTvCashName;
    @BindView(R.id.user_tv_bind_text)
    TextView userTvBindText;
    @BindView(R.id.user_tv_bind_name)
    TextView userTvBindName;
    @BindView(R.id.user_tv_bank_text)
    TextView userTvBankText;
    @BindView(R.id.user_tv_bank_id)
    TextView userTvBankId;
    @BindView(R.id.user_ll_bank)
    LinearLayout userLlBank;
    @BindView(R.id.user_rl_cash_info)
    ConstraintLayout userRlCashInfo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_cash)
    DrawableTextView btnWithdraw;

    // 提现信息
    private WithdrawInfo withdrawInfo = new WithdrawInfo();
    private WithdrawJewelAdapter withdrawAdapter; // 提现列表adapter;

    /**
     * Stays null until onItemClick accepts an amount the balance covers, and onWithdrawClick
     * refuses to go on while it is null.
     */
    public  WithdrwaListInfo selectedWithdraw;    // 选择的提现项;
    /**
     * Created only in the confirm dialog's onOk; dismissed by both success handlers and by
     * onDestroy.
     */
    private PayPwdDialog payPwdDialog;    // 支付密码弹窗

    /**
     * Holds the view binding so onDestroy can clear the bound view fields.
     */
    private Unbinder unbinder;

    // 提现信息
    private int cashType;
    /**
     * Null until the cash-info event arrives; while null, isInfoComplete returns false and so
     * blocks every gated action.
     */
    private CashInfo cashInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks up each field's view in it.
        setContentView(R.layout.activity_cash);
        // Registers before any request is sent so that no result callback is missed.
        CoreUtils.register(this);
        unbinder = ButterKnife.bind(this);

        // Listeners and list setup both use the bound fields, so they must run after
        // ButterKnife.bind.
        bindListeners();
        initView();
        // Hides the account rows until cash info arrives and refreshCashView decides what to show.
        showNoWithdrawWay();
    }

    /**
     * 初始化view
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Lets the list scroll together with its parent rather than on its own.
        recyclerView.setNestedScrollingEnabled(false);
        withdrawAdapter = new WithdrawJewelAdapter();
        withdrawAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(withdrawAdapter);
        // The reminder is a footer, so it stays below the amounts whatever data setNewData loads.
        withdrawAdapter.addFooterView(new ReminderView(this));

        // 加载用户数据
        loadUserData();
        // 获取提现列表
        requestWithdrawList();
    }

    /**
     * 加载用户数据
     */
    private void loadUserData() {
        // 加载用户钻石
        CoreManager.getCore(IWithdrawCore.class).getWithdrawUserInfo();
        //加载体现方式信息并更新view, UserEvent.OnGetCashInfoSuccess方法接收到获得CashInfo的通知
        CoreManager.getCore(IUserService.class).getChargeMgr().requestCashInfo();
    }

    /**
     * 获取用户的钻石、提现信息
     */
    @CoreEvent(coreClientClass = IWithdrawCoreClient.class)
    public void onGetWithdrawUserInfo(WithdrawInfo info) {
        if (info == null) return;
        // Replaces the empty starting instance, so later balance checks in updateWithdrawButton
        // compare against the server value.
        withdrawInfo = info;
        // Shows two decimals, for example 12.5 as "12.50"; the default locale may use a comma as
        // the separator.
        this.tvDiamondNums.setText(String.format(Locale.getDefault(),"%.2f", info.diamondNum));
    }

    /**
     * 提现后、会返回提现信息、此处更新钻石数量。并关闭支付密码弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCashSuccess(UserEvent.OnCashSuccess onCashSuccess) {
        this.tvDiamondNums.setText(String.format(Locale.getDefault(),"%.2f", onCashSuccess.getCash().getDiamondNum()));
        // Keeps the stored balance in step with the label so the next amount tap checks the new
        // figure.
        withdrawInfo.diamondNum = onCashSuccess.getCash().getDiamondNum();
        toast("提现成功");
        if (payPwdDialog != null) {
            payPwdDialog.dismiss();
        }
    }

    /**
     * 获取提现方式信息
     *
     * @param onGetCashInfoSuccess 用户提现方式信息返回，微信/支付宝/银行卡
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCashInfoSuccess(UserEvent.OnGetCashInfoSuccess onGetCashInfoSuccess) {
        this.cashInfo = onGetCashInfoSuccess.getCashInfo();

        // A null cash info means no withdrawal method at all, so the account area is hidden.
        if (cashInfo != null) {
            UserInfo cacheLoginUserInfo = CoreManager.getCore(IUserService.class).getProfile().getUserInfo();
            if (cacheLoginUserInfo != null) {
                ImageLoadUtils.loadAvatar(this, cacheLoginUserInfo.getAvatar(), userIvCashHead, R.drawable.ic_default_avatar_e);
            }
            cashType = cashInfo.getCashType();
            refreshCashView();
            // Called only for its side effect of showing the completion dialog; the boolean result
            // is not used here.
            isInfoComplete();
        } else {
            // 如果没有任何提现方式、显示没有绑定任何提现方式
            showNoWithdrawWay();
        }
    }

    /**
     * 判断用户信息是否完整、不完整弹窗提示用户去完成
     *
     * @return 信息是否完整
     */
    private boolean isInfoComplete() {
        if (this.cashInfo == null) {
            return false;
        }
        // All three must hold (phone, verification, payment password); any one missing counts as
        // incomplete.
        boolean isComplete = this.cashInfo.isHasPhone() && this.cashInfo.isHasVerified() && this.cashInfo.isHasPaymentPassword();
        if (!isComplete) {
            // A new dialog is built on every incomplete check, so each gated tap shows it again.
            new PerfectInformationDialog(this, this.cashInfo).show();
        }

        return isComplete;
    }

    /**
     * 刷新提现方式(微信/支付宝/银行卡)以及信息
     */
    private void refreshCashView() {
        // The full name is set for every type, including unknown ones that then fall through to
        // the hidden layout.
        userTvCashName.setText(cashInfo.getFullName());
        tvNoWithdrawWay.setVisibility(View.GONE);
        // Type 1 shows a WeChat nickname, 2 an Alipay account, 3 a bank account and card number;
        // any other value is treated as no method.
        if (cashType == 1) {
            userTvBindText.setText("微信昵称：");
            userTvBindName.setText(cashInfo.getWxNick());
            userLlBank.setVisibility(View.GONE);
            showCashAccount();
        } else if (cashType == 2) {
            userLlBank.setVisibility(View.GONE);
            userTvBindText.setText("支付宝账号：");
            userTvBindName.setText(cashInfo.getAliPayAccount());
            showCashAccount();
        } else if (cashType == 3) {
            // Only the bank type shows the extra card-number row.
            userLlBank.setVisibility(View.VISIBLE);
            userTvBindText.setText("开户银行：");
            userTvBindName.setText(cashInfo.getBankAccount());
            userTvBankId.setText(cashInfo.getBankCardNumber());
            showCashAccount();
        } else {
            showNoWithdrawWay();
        }
    }

    /**
     * 显示用户提现账号信息
     */
    private void showCashAccount() {
        userTvCashType.setVisibility(View.VISIBLE);
        userTvBindText.setVisibility(View.VISIBLE);
        userTvBindName.setVisibility(View.VISIBLE);
        userIvCashHead.setVisibility(View.VISIBLE);
        userTvCashReal.setVisibility(View.VISIBLE);
        userTvCashName.setVisibility(View.VISIBLE);
        // Reloads the avatar from the cached profile and leaves the image unchanged if no profile
        // is cached.
        UserInfo userInfo = CoreManager.getCore(IUserService.class).getProfile().getUserInfo();
        if (userInfo != null) {
            ImageLoadUtils.loadAvatar(this, userInfo.getAvatar(), userIvCashHead, R.drawable.ic_default_avatar_e);
        }
    }

    /**
     * 选择提现方式以及信息之后、更新view
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCashTypeChange(CashAction.OnCashTypeChange onCashTypeChange) {
        // Only the type changes; the fields shown still come from the cashInfo already held.
        cashType = onCashTypeChange.getType();
        refreshCashView();
    }

    /**
     * 显示没有绑定任何提现方式
     */
    private void showNoWithdrawWay() {
        tvNoWithdrawWay.setVisibility(View.VISIBLE);
        userTvCashType.setVisibility(View.GONE);
        userIvCashHead.setVisibility(View.GONE);
        userTvCashReal.setVisibility(View.GONE);
        userTvCashName.setVisibility(View.GONE);
        userTvBindText.setVisibility(View.GONE);
        userTvBindName.setVisibility(View.GONE);
        userLlBank.setVisibility(View.GONE);
    }

    /**
     * 关闭弹窗
     */
    private void dismissAuthFailDialog() {
        getDialogManager().dismissDialog();
    }

    /**
     * 绑定微信失败
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onWxAuthFailure(String openID) {
        // Posts the dismissal to the main thread, since a @CoreEvent callback has no thread mode
        // of its own.
        runOnUiThread(this::dismissAuthFailDialog);
    }

    /**
     * 绑定微信成功
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onWxAuthSucceed(String sex, String city, String headImgUrl, String nickName) {
        runOnUiThread(this::dismissAuthSuccessDialog);
    }

    private void dismissAuthSuccessDialog() {
        getDialogManager().dismissDialog();
    }

    /**
     * 获取提现信息失败
     */
    @CoreEvent(coreClientClass = IWithdrawCoreClient.class)
    public void onGetWithdrawUserInfoFail(String error) {
        toast(error);
    }

    ////////////////////////////////////////////////提现列表代码////////////////////////////////////////////////////////////////
    private void requestWithdrawList() {
        // The result comes back through onGetWithdrawList or onGetWithdrawListFail.
        CoreManager.getCore(IWithdrawCore.class).getWithdrawList();
    }

    /**
     * 提现金额列表
     */
    @CoreEvent(coreClientClass = IWithdrawCoreClient.class)
    public void onGetWithdrawList(List<WithdrwaListInfo> list) {
        // A null or empty result leaves whatever the adapter already shows.
        if (list == null || list.size() <= 0) return;
        // 遍历列表、设置wd标志位
        markWithdrawList(list);
        withdrawAdapter.setNewData(list);
    }

    /**
     * 给列表每一项设置wd标志位
     */
    private void markWithdrawList(List<WithdrwaListInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        for (WithdrwaListInfo withdrwaListInfo : list) {
            withdrwaListInfo.setWd(true);
        }
    }

    @CoreEvent(coreClientClass = IWithdrawCoreClient.class)
    public void onGetWithdrawListFail(String error) {
        toast("获取提现列表失败");
    }

    /////////////////////////////////////////本界面View以及View点击处理////////////////////////////////////////////////////////////
    private void bindListeners() {
        userRlCashInfo.setOnClickListener(v -> onCashInfoClick(v));
        userTvCashType.setOnClickListener(v -> onCashTypeClick(v));
        btnWithdraw.setOnClickListener(v -> onWithdrawClick(v));
        // Wires the toolbar's back action through the base activity.
        back(toolbar);
        toolbar.setOnRightBtnClickListener(v -> openWithdrawRule(v));
    }

    /**
     * 处理点击体现方式信息
     */
    private void onCashInfoClick(View v) {
        // Tapping the info block and tapping the type label both open the same method-choice
        // dialog.
        if (isInfoComplete()) WithdrawWayDialog.create(cashInfo, this).show();
    }

    /**
     * 处理点击体现方式
     */
    private void onCashTypeClick(View v) {
        if (isInfoComplete()) {
            WithdrawWayDialog.create(cashInfo, this).show();
        }
    }

    private void onWithdrawClick(View v) {
        // Completeness is checked first so that the completion dialog appears before any other
        // message.
        if (!isInfoComplete()) return;
        // 检测提现金额
        if (selectedWithdraw == null) {
            toast("未选择提现金额");
            return;
        }

        if (cashInfo == null) {
            return;
        }

        // 检测是否绑定了提现手段
        if (cashInfo.getWxOpenid().isEmpty()
                && cashInfo.getAliPayAccount().isEmpty()
                && cashInfo.getBankAccount().isEmpty()) {
            toast("未绑定提现手段");
            return;
        }
        // 提现渠道检测
        CoreManager.getCore(IUserService.class).getChargeMgr().checkPay();

        getDialogManager().showProgressDialog(this);
    }

    private void openWithdrawRule(View view) {
        CommonWebViewActivity.start(this, WebUrl.WITTH_DRAW);
    }

    /**
     * 检测提现选择的金额、钻石是否足够，如果钻石足够则更新提现按钮
     *
     * @return 选择的金额钻石是否足够
     */
    private boolean updateWithdrawButton(WithdrwaListInfo withdrwaListInfo) {
        // With no info or no bound phone, the method returns false without a toast, so the tap is
        // silently ignored.
        if (withdrawInfo == null || withdrawInfo.isNotBoundPhone) {
            return false;
        }

        // With a balance of 100 and an item costing 50 diamonds, the button is enabled and shows
        // that item's cash amount; with a balance of 30, a toast appears and the previous
        // selection is kept.
        if (withdrawInfo.diamondNum >= withdrwaListInfo.diamondNum) {
            btnWithdraw.setEnabled(true);
            btnWithdraw.setText("确认提现" + withdrwaListInfo.cashNum + "元");
        } else {
            toast("您的钻石不足以进行此次提现！");
            return false;
        }

        return true;
    }

    // 申请提现
    @CoreEvent(coreClientClass = IWithdrawCoreClient.class)
    public void onRequestExchange(ExchangerInfo exchangeInfo) {
        // Only the displayed balance changes and the password dialog closes; a null result does
        // nothing.
        if (exchangeInfo != null) {
            tvDiamondNums.setText(String.format(Locale.getDefault(), "%.2f", exchangeInfo.diamondNum));
            if (payPwdDialog != null) {
                payPwdDialog.dismiss();
            }
            toast("提现成功");
        }
    }

    /**
     * 提现失败、提示错误信息
     */
    @CoreEvent(coreClientClass = IWithdrawCoreClient.class)
    public void onRequestExchangeFail(String error) {
        toast(error);
    }

    /**
     * 收到刷新事件时、重新加载用户数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshInfo refreshInfo) {
        // Re-requests balance and account info only; the amount list is not reloaded.
        loadUserData();
    }

    /**
     * 校验提现支付渠道失败、提示维护中
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCheckPayFailed(UserEvent.OnCheckPayFailed onCheckPayFailed) {
        getDialogManager().dismissDialog();
        toast("提现维护中，请稍后再试");
    }

    /**
     * 校验提现支付渠道成功、再次校验渠道是否开启
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckPaySuccess(UserEvent.OnCheckPaySuccess onCheckPaySuccess) {
        // Closes the progress dialog opened in onWithdrawClick before any outcome is shown.
        getDialogManager().dismissDialog();
        // Each known type needs its own channel flag; any other type skips these checks and goes
        // straight to the confirm dialog.
        if (cashType == 1) {
            if (!onCheckPaySuccess.getExtraction().isHasWeChetPay()) {
                toast("微信维护中，请选择其它方式");
                return;
            }
        } else if (cashType == 2) {
            if (!onCheckPaySuccess.getExtraction().isHasAliPay()) {
                toast("支付宝维护中，请选择其它方式");
                return;
            }
        } else if (cashType == 3) {
            if (!onCheckPaySuccess.getExtraction().isHasBankCard()) {
                toast("银行卡维护中，请选择其它方式");
                return;
            }
        }

        // selectedWithdraw was non-null when onWithdrawClick sent the check, but onOk checks it
        // again before use.
        getDialogManager().showOkCancelDialog("您将要提现" + selectedWithdraw.getCashProdName(), new DialogManager.OnDialogClickListener() {
            @Override
            public void onCancel() {
                // 点击取消弹窗
                getDialogManager().dismissDialog();
            }

            @Override
            public void onOk() {
                getDialogManager().dismissDialog();
                if (selectedWithdraw != null) {
                    // The password dialog receives the chosen product id and the current cash
                    // type.
                    payPwdDialog = new PayPwdDialog(CashActivity.this, selectedWithdraw.cashProdId, cashType);
                    payPwdDialog.show();
                } else {
                    toast("提现失败");
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!isInfoComplete()) return;
        // Guards the index lookup below against an empty data list.
        if (withdrawAdapter == null || ListUtils.isListEmpty(withdrawAdapter.getData())) return;

        WithdrwaListInfo withdrwaListInfo = withdrawAdapter.getData().get(position);
        if (!updateWithdrawButton(withdrwaListInfo)) return;

        // The selection is stored only after the balance check passes.
        this.selectedWithdraw = withdrwaListInfo;

        //整个列表,选中其中一个,其他都不选
        int size = withdrawAdapter.getData().size();
        // Marks exactly one item; for 4 items and position 2, only index 2 becomes selected.
        for (int i = 0; i < size; i++) {
            boolean isSelect = position == i;
            withdrawAdapter.getData().get(i).isSelected = isSelect;
        }
        // A full refresh redraws both the newly selected item and the one that lost its mark.
        withdrawAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further callbacks from reaching the finishing activity.
        CoreUtils.unregister(this);
        if (payPwdDialog != null) {
            // Closes a password dialog that is still showing so it does not outlive its window.
            payPwdDialog.dismiss();
        }

        // Unbinding last nulls the view fields after nothing else needs them.
        unbinder.unbind();
    }
}
