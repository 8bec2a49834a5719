/*
 * Builds the About screen. onCreate inflates the layout, binds views, sets up back navigation on
 * the toolbar and fills in the version text. Each protocol row opens the common web view on a
 * fixed URL, and the row bound as two copies a fixed account string to the clipboard and shows a
 * toast. The click methods receive their taps through the listeners that AboutActivity_ViewBinding
 * attaches.
 */
package com.jaldavia.mobile.ui.me.setting.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaldavia.app.R;
import com.jaldavia.mobile.base.activity.BaseActivity;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.ui.BaseToolBar;
import com.pelridor.xchat_core.WebUrl;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.Locale;

/**
 * The route path lets the activity be opened by path through the ARouter navigator instead of by
 * class reference.
 */
@Route(path = "/me/setting/AboutActivity")
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.bbs_protocol)
    TextView bbsProtocol;
    @BindView(R.id.charge_protocol)
    TextView chargeProtocol;
    @BindView(R.id.img_about_logo)
    ImageView imgAboutLogo;
    @BindView(R.id.live_protocol)
    TextView liveProtocol;
    @BindView(R.id.one)
    TextView one;
    @BindView(R.id.one1)
    TextView one1;
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.tv_private_policy)
    TextView tvPrivatePolicy;
    @BindView(R.id.tv_user_protocol)
    TextView tvUserProtocol;
    @BindView(R.id.two)
    RelativeLayout two;
    @BindView(R.id.versions)
    TextView versions;
    @BindView(R.id.user_tv_wechat_num)
    TextView wechatNum;

    /**
     * Fetched lazily on the first copy tap and reused for later taps.
     */
    private ClipboardManager clipboardManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding has to follow setContentView because the view lookups run against the inflated
        // layout, and the toolbar and version text are used right after it.
        ButterKnife.bind(this);

        initToolbar();
        showAppVersion();
    }

    /**
     * The version name from BasicConfig is placed into the about_version_name format string using
     * the device's default locale.
     */
    private void showAppVersion() {
        versions.setText(String.format(Locale.getDefault(), getString(R.string.about_version_name),
                BasicConfig.getLocalVersionName(getApplication())));

    }

    private void initToolbar() {
        back(toolbar);
    }

    @OnClick
    public void onTvUserProtocolClicked() {
        CommonWebViewActivity.start(this, WebUrl.USER_PROTOCOL_URL);

    }

    @OnClick
    public void onTvPrivatePolicyClicked() {
        CommonWebViewActivity.start(this, WebUrl.PRIVACY_PROTOCOL_URL);

    }

    @OnClick
    public void onLiveProtocolClicked() {
        CommonWebViewActivity.start(this, WebUrl.BROCADCAST_PROTOCOL_URL);

    }

    @OnClick
    public void onBbsProtocolClicked() {
        CommonWebViewActivity.start(this, WebUrl.COMMUNITY_PROTOCOL_URL);

    }

    @OnClick
    public void onChargeProtocolClicked() {
        CommonWebViewActivity.start(this, WebUrl.RECHARGE_PROTOCOL_URL);
    }

    @OnClick
    public void onTwoClicked() {
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        }
        // The first argument is only the clip's label; the text actually copied is the fixed
        // account string.
        ClipData clipData = ClipData.newPlainText("公众号复制成功!", "sample_account");
        clipboardManager.setPrimaryClip(clipData);
        toast("复制成功");

    }
}
