/*
 * Shows the recharge screen. The presenter loads the product list and wallet balance and pushes
 * them back through the IChargeView methods. The user picks one product and a payment method, and
 * the confirm button asks the presenter to apply for an order. The order reply is JSON whose
 * channel field picks the payment route: the Ping++ SDK, a WeChat mini program or an Alipay URL
 * scheme, and only the Ping++ route reports back here through onActivityResult. The chosen
 * product, the WeChat/Alipay flag and the source tag are kept in fields between these callbacks.
 */
package com.jaldavia.mobile.ui.me.wallet.charge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jaldavia.app.R;
import com.jaldavia.service.api.app.IAppService;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.adapter.BaseAdapterHelper;
import com.jaldavia.ui.adapter.ListAdapter;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.pingplusplus.android.Pingpp;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Json;
import com.dalvenix.core.util.JsonParserUtil;
import com.dalvenix.core.util.LimitClickUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelridor.xchat_core.Constants;
import com.pelridor.xchat_core.common.CommonEvent;
import com.pelridor.xchat_core.count.IChargeClient;
import com.pelridor.xchat_core.pay.bean.ChargeBean;
import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;
import com.pelridor.xchat_framework.util.util.NetworkUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

/**
 * 充值界面
 */
public class ChargeAndWithDrawActivity extends MVPBaseActivity<IChargeView , ChargePresenter>
implements IChargeView {

    private static final String TAG = "ChargeAndWithDrawActivity";

    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.user_tv_gold)
    TextView userTvGold;
    @BindView(R.id.tv_recharge_gold)
    TextView tvRechargeGold;
    @BindView(R.id.rl_wallet_gold)
    LinearLayout rlWalletGold;
    @BindView(R.id.user_iv_wechat_charge_checked)
    ImageView userIVWechat;
    @BindView(R.id.user_ll_wechat_charge)
    LinearLayout userLlWechatCharge;

    @BindView(R.id.user_iv_alpay_charge_checked)
    ImageView userIvAlpay;
    @BindView(R.id.user_ll_alpay_charge)
    LinearLayout userLlAlpayCharge;
    @BindView(R.id.user_lv_charge_gold)
    ListView userLvChargeGold;
    @BindView(R.id.user_btn_config)
    Button userBtnConfig;

    /**
     * Product tapped last in the list; it stays null until a row is clicked, and the confirm
     * handler reads its id and name.
     */
    private ChargeBean selectedCharge;

    private ListAdapter<ChargeBean> chargeListAdapter;
    /**
     * Stays false until the WeChat row is tapped, so the order is sent as "alipay" by default.
     * When setView hides the Alipay row, WeChat is selected instead.
     */
    private boolean isWechatSelected = false;
    /**
     * Guards the confirm button; onUserBtnConfig asks it about repeat taps with a 1000 window for
     * the button id.
     */
    private LimitClickUtils limitClickUtils = new LimitClickUtils();
    /**
     * Scene label from the launching Intent, used only by trackRecharge; it may be null.
     */
    private String chargeSource;

    @NonNull
    @Override
    protected ChargePresenter createPresenter() {
        // Delegates to newChargePresenter so a subclass can supply its own presenter without
        // overriding createPresenter.
        return newChargePresenter();
    }

    /**
     * The chargeSource extra put here is read back in onCreate and ends up as the tracking scene.
     */
    public static void start(Context context, String chargeSource){
        Intent intent = new Intent(context, ChargeAndWithDrawActivity.class);
        intent.putExtra("chargeSource" , chargeSource);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_charge_and_withdraw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // request charge list
        mPresenter.requestChargeList();
        // The extra may be absent, which leaves chargeSource null; trackRecharge then falls back
        // to its default scene.
        if (getIntent() != null){
            chargeSource = getIntent().getStringExtra("chargeSource");
        }
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setView() {
        // With pay type 1 both rows are shown and nothing is clicked here, so isWechatSelected
        // keeps its false default until the user taps WeChat. The else branch calls a click
        // handler directly, so it needs the views bound in findView.
        if(Constants.BELL_CHANNEL_PAY_TYPE == 1){
           userLlAlpayCharge.setVisibility(View.VISIBLE);
        }else{
            userLlAlpayCharge.setVisibility(View.GONE);
            onUserLlWechatChargeClicked();
        }
    }

    @NonNull
    protected ChargePresenter newChargePresenter() {
        return new ChargePresenter();
    }

    @Override
    public void setListener() {
        toolbar.setOnBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs on every return to the foreground, including coming back from an external payment app,
     * so the balance is fetched again each time. true is passed on as the presenter's showDialog
     * flag.
     */
    @Override
    public void onResume() {
        super.onResume();
        // request refresh wallet info
        mPresenter.refreshWalletInfo(true);
    }

    @Override
    public void showChargeList(List<ChargeBean> chargeList) {
        // A null or empty list is ignored and the rows already shown stay. The first non-empty
        // list creates the adapter; later lists replace its data in place.
        if (chargeList != null && chargeList.size() > 0) {
            if (chargeListAdapter == null) {
                chargeListAdapter = new ListAdapter<ChargeBean>(R.layout.user_charge_list_item, chargeList) {
                    @Override
                    public void convert(BaseAdapterHelper helper, final ChargeBean item,final int position) {
                        TextView goldText = helper.getView(R.id.user_tv_charge_gold);
                        TextView priceText = helper.getView(R.id.user_tv_gold_price);
                        ImageView selectIv = helper.getView(R.id.user_iv_charge_select);

                        goldText.setText(item.prodName);
                        priceText.setText(priceText.getContext().getString(R.string.charge_number, item.money));
                        // Shows the per-item isSelected flag, which the click handler rewrites for
                        // every item before asking for a redraw.
                        selectIv.setSelected(item.isSelected);

                        // The listener is set again on each bind because convert views are reused,
                        // so the captured position always matches the row being shown.
                        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final List<ChargeBean> data = chargeListAdapter.getData();
                                selectedCharge = data.get(position);
                                if (userBtnConfig != null) {
                                    // The button keeps its layout state until the first pick;
                                    // after that it shows the chosen amount and is enabled. The
                                    // null check covers a click that arrives after the views are
                                    // unbound.
                                    userBtnConfig.setText("确认支付" + selectedCharge.getMoney() +"元");
                                    userBtnConfig.setEnabled(true);
                                }
                                int size = data.size();
                                // Single selection: tapping position 2 among four rows leaves the
                                // flags false, false, true, false. notifyDataSetChanged then
                                // rebinds every row, so only that icon shows as selected.
                                for (int i = 0; i < size; i ++) {
                                    data.get(i).isSelected = (position == i);
                                }
                                chargeListAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                };
                userLvChargeGold.setAdapter(chargeListAdapter);
            } else {
                chargeListAdapter.replaceAll(chargeList);
            }
        }
    }

    @Override
    public void showWalletInfo(WalletInfo walletInfo) {
        // Fills the recharge gold label from the charge_gold format string and the wallet's gold
        // count.
        tvRechargeGold.setText(getString(R.string.charge_gold,walletInfo.getGoldNum()) );
    }

    /**
     * Sets the flag that onUserBtnConfig turns into the wx pay type and swaps both check icons to
     * match.
     */
    @OnClick(R.id.user_ll_wechat_charge)
    public void onUserLlWechatChargeClicked() {
        isWechatSelected = true;
        userIVWechat.setImageDrawable(getResources().getDrawable(R.drawable.user_charge_checked));
        userIvAlpay.setImageDrawable(getResources().getDrawable(R.drawable.user_charge_unchecked));
    }

    /**
     * Mirror of the WeChat handler; clearing the flag makes the order go out as alipay.
     */
    @OnClick(R.id.user_ll_alpay_charge)
    public void onUserLlAlpayChargeClicked() {
        isWechatSelected = false;
        userIVWechat.setImageDrawable(getResources().getDrawable(R.drawable.user_charge_unchecked));
        userIvAlpay.setImageDrawable(getResources().getDrawable(R.drawable.user_charge_checked));
    }

    @OnClick(R.id.user_btn_config)
    public void onUserBtnConfig() {
        // A second tap inside the 1000 window returns here, so one burst of taps sends one payment
        // request.
        if (limitClickUtils.isRepeatClick(R.id.user_btn_config,1000)){
            return;
        }
        // Tracking is sent before the order request, so it is recorded even if the request later
        // fails.
        trackRecharge(selectedCharge.prodName);
        String chargeType = isWechatSelected ? "wx" : "alipay";
        // The product id travels as a string token together with the device IP from NetworkUtils;
        // the presenter passes them on unchanged.
        mPresenter.chargeApply(String.valueOf(selectedCharge.chargeProdId),chargeType, NetworkUtils.getIpAddress(this));
    }

    private void trackRecharge(String prodName){
        HashMap<String ,String > track = new HashMap<>();
        track.put("Recharge_quota",prodName);
        // TextUtils.isEmpty treats both null and empty as missing, so a screen started without a
        // source is tracked with the fixed default scene.
        track.put("Recharge_scene", TextUtils.isEmpty(chargeSource) ? "直播间":chargeSource);
        track.put("Recharge_source","WalletActivity");
        CoreManager.getService(IAppService.class).sensorsDataTrack("Recharge", track);
    }

    @Override
    public void showChargeOrder(String msg) {
        L.debug(TAG, "setChargeOrOrderInfo: data = " + msg);
        Json data;
        // A null reply is ignored without a toast.
        if (null != msg) {
            try {
                data = new Json(msg);

                String channel = data.getStr("channel");
                String orderInfo = data.getStr("object");
                L.info(TAG, "setChargeOrOrderInfo channel: %s", channel);
                // Routes on channel: ping hands the object string to the Ping++ SDK, hj to the
                // WeChat mini program path and ecpss to the Alipay URL scheme. Any other channel,
                // or a parse failure, shows the same failure toast.
                if ("ping".equals(channel)){
                    Pingpp.createPayment(this, orderInfo);
                }else if ("hj".equals(channel)){
                    joinPingPay(orderInfo);
                }else if ("ecpss".equals(channel)){
                    huiChaoPayment(orderInfo);
                }else{
                    BellToast.show("发起充值失败，请联系客服人员!");
                }
            } catch (Exception e) {
                BellToast.show("发起充值失败，请联系客服人员!");
            }
        }
    }

    private void joinPingPay(String objInfo){
        L.info(TAG, "joinPingPay:");
        try {
            Json json = new Json(objInfo);
            // The object string is itself JSON whose rc_Result field holds a further JSON string,
            // so the order is parsed in two steps.
            PingOrderInfo orderInfo = JsonParserUtil.fromJson(json.getStr("rc_Result"), PingOrderInfo.class);

            L.debug(TAG, "joinPingPay: info = " + orderInfo);
            IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            // The parsed order is serialised back to JSON with fastjson and appended as the
            // rc_result query of the mini program page path.
            String result = "pages/payIndex/payIndex?rc_result=" + JSON.toJSON(orderInfo).toString();
            L.debug(TAG, "joinPingPay: path = " + result);
            // The order's original_id names the target mini program, and the release build of it
            // is launched.
            req.userName = orderInfo.getOriginal_id();
            req.path = result;
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            // The app id is registered before sending so the WeChat SDK accepts the launch
            // request.
            wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
            wxApi.sendReq(req);
        } catch (Exception e) {
            L.error(TAG, "joinPingPay: ", e);
            e.printStackTrace();
            showToast("支付异常，请联系管理员");
        }
    }

    private void huiChaoPayment(String objInfo){
        L.info(TAG, "huiChaoPayment: ");
        try {
            Json json = new Json(objInfo);
            String payUrl = json.getStr("payUrl");
            L.debug(TAG, payUrl);
            // payUrl is URL-encoded in UTF-8 so its own ? and & characters stay inside the single
            // url parameter of the alipays link.
            String format = "alipays://platformapi/startapp?appId=20000067&url="+ URLEncoder.encode(payUrl, "UTF-8");
            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(format));
            startActivity(intent);
        } catch (Exception e) {
            showToast("发起充值失败，请检查是否安装支付宝或联系官方客服");
            L.error(TAG, "huiChaoPayment: ", e);
        }
    }

    private void showToast(String msg) {
        BellToast.show(msg);
    }

    /**
     * 支付结果回调函数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.info(TAG, "onActivityResult: requestCode = " + requestCode + ", resultCode = " + resultCode);
        // Only the Ping++ payment request is handled; a missing Intent, missing extras or missing
        // pay_result ends here without a toast.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (data == null) {
                return;
            }

            if (data.getExtras() != null) {
                String result = data.getExtras().getString("pay_result");
                if (result != null) {
                    String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                    String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                    L.error(TAG, "errorMsg:" + errorMsg + "extraMsg:" + extraMsg);
                    // Other listeners receive the raw result before this screen reacts, whatever
                    // that result is.
                    CoreManager.notifyClients(IChargeClient.class, "chargeAction", result);
                    // On success the balance is fetched again and a charge-success event is
                    // posted; cancel and any other value only show a toast.
                    if ("success".equals(result)) {
                        mPresenter.refreshWalletInfo(true);
                        showToast("支付成功！");
                        CoreUtils.send(new CommonEvent.OnChargeSuccess());
                    } else if ("cancel".equals(result)) {
                        showToast("支付被取消！");
                    } else {
                        showToast("支付失败！");
                    }
                }
            }
        }
    }
}
