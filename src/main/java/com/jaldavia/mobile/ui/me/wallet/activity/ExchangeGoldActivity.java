/*
 * Exchanges a typed number of diamonds for gold through a POST to /change/gold. The diamond
 * balance is first shown from the cached WalletInfo and then refreshed from the server. The
 * refreshed value arrives as UserEvent.OnGetWalletInfo through the EventBus registration made in
 * onCreate. The same balance is used to check a request before it is sent. After a successful
 * exchange, the balance is replaced with the one in the answer, and the wallet is refreshed again.
 */
package com.jaldavia.mobile.ui.me.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenix.core.CoreUtils;
import com.jaldavia.app.R;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.baseview.BaseActivity;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_core.withdraw.bean.ExchangerInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.util.util.BellToast;
import com.qualerix.library_ui.widget.DrawableTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

/**
 * Exchanges diamonds for gold (钻石兑换金币): shows the diamond balance, takes the number of
 * diamonds and posts POST /change/gold (diamondNum); the answer (an ExchangerInfo, the wallet
 * after the exchange) is shown and the wallet is fetched again.
 */
public class ExchangeGoldActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    BaseToolBar mToolBar;
    @BindView(R.id.et_exchange_gold_diamond_amount)
    EditText inputEditText;
    @BindView(R.id.tv_exchange_gold_diamond_balance)
    TextView diamondBalanceTextView;
    @BindView(R.id.tv_exchange_gold_result)
    TextView resultTextView;
    @BindView(R.id.btn_exchange_gold_confirm)
    DrawableTextView confirmButton;

    /**
     * Starts at 0 and changes only through showDiamondBalance or a successful exchange answer. If
     * no wallet has arrived yet, every positive amount fails the balance check.
     */
    private double diamondBalance;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ExchangeGoldActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_exchange_gold;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registers with the EventBus so onGetWalletInfo receives refreshed wallets;
        // onDestroy unregisters.
        CoreUtils.register(this);
        // The cached wallet is shown first, then a fresh copy is requested with noCache true. That
        // answer comes back through onGetWalletInfo.
        WalletInfo walletInfo = CoreManager.getCore(IPayCore.class).getCurrentWalletInfo();
        showDiamondBalance(walletInfo);
        CoreManager.getService(IUserService.class).getChargeMgr().refreshWalletInfo(true);
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setView() {
        mToolBar.setTitle("兑换金币");
    }

    @Override
    public void setListener() {
        mToolBar.setOnBackBtnListener(v -> finish());
        confirmButton.setOnClickListener(v -> exchange());
    }

    private void showDiamondBalance(WalletInfo walletInfo) {
        // A null wallet leaves the previous balance and text unchanged.
        if (walletInfo == null) {
            return;
        }
        diamondBalance = walletInfo.getDiamondNum();
        // The cast drops the fraction, so a balance of 12.7 is displayed as 12.
        diamondBalanceTextView.setText("钻石余额：" + (long) diamondBalance);
    }

    private void exchange() {
        String text = inputEditText.getText().toString().trim();
        long diamonds;
        try {
            // Empty input, non-digits and values beyond the long range all become 0. For example,
            // "abc" or "99999999999999999999" leads to the prompt below.
            diamonds = TextUtils.isEmpty(text) ? 0 : Long.parseLong(text);
        } catch (NumberFormatException e) {
            diamonds = 0;
        }
        if (diamonds <= 0) {
            BellToast.show("请输入要兑换的钻石数量");
            return;
        }
        // With a balance of 100, input 150 is refused here; input 100 is allowed.
        if (diamonds > diamondBalance) {
            BellToast.show("钻石余额不足");
            return;
        }
        // The button stays disabled until onResponse or onError runs, which stops a second
        // exchange of the same amount.
        confirmButton.setEnabled(false);
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        // The uid and ticket of the signed-in account are added to the common parameters on each
        // exchange.
        params.put("uid", String.valueOf(authCore.getCurrentUid()));
        params.put("ticket", authCore.getTicket());
        params.put("diamondNum", String.valueOf(diamonds));
        RetrofitManager.getInstance().doPostRequest(UriProvider.JAVA_WEB_URL.concat("/change/gold"), params,
                new RetrofitManager.MyCallBack<ServiceResult<ExchangerInfo>>() {
                    @Override
                    public void onResponse(ServiceResult<ExchangerInfo> response) {
                        // A finishing activity ignores the answer, so its views are not updated.
                        if (isFinishing()) {
                            return;
                        }
                        confirmButton.setEnabled(true);
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            ExchangerInfo info = response.getData();
                            inputEditText.setText("");
                            resultTextView.setText("兑换成功，金币余额：" + (long) info.goldNum);
                            // The balance from the answer is used right away, so the next check
                            // sees the post-exchange value without waiting for the refresh.
                            diamondBalance = info.diamondNum;
                            diamondBalanceTextView.setText("钻石余额：" + (long) diamondBalance);
                            // This refresh also reaches onGetWalletInfo, which replaces the
                            // balance with the server's wallet.
                            CoreManager.getService(IUserService.class).getChargeMgr().refreshWalletInfo(true);
                        } else {
                            resultTextView.setText(response == null ? "兑换失败" : response.getErrorMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (isFinishing()) {
                            return;
                        }
                        confirmButton.setEnabled(true);
                        resultTextView.setText("网络异常，请稍后再试");
                    }
                });
    }

    /**
     * Delivered on the main thread, so the text view can be set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWalletInfo(UserEvent.OnGetWalletInfo event) {
        showDiamondBalance(event.getWalletInfo());
    }

    @Override
    protected void onDestroy() {
        CoreUtils.unregister(this);
        super.onDestroy();
    }
}
