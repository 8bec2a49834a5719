/*
 * Shows the settings screen. It binds its views, shows the app version and reveals the diagnosis
 * entry only in debuggable builds. Each row click opens another screen, clears the local caches,
 * or logs out. Four IAuthClient handlers react to phone and password checks: they dismiss the
 * shared dialog from getDialogManager and route the user to the phone-binding or password screen.
 * Rows, fields and click handlers are wired by ButterKnife through SettingActivity_ViewBinding, so
 * the layout ids must match the @BindView and @OnClick ids.
 */
package com.jaldavia.mobile.ui.me.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.HttpResponseCache;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.base.activity.BaseActivity;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.ui.me.wallet.activity.BinderPhoneActivity;
import com.jaldavia.mobile.ui.me.wallet.activity.SetPasswordActivity;
import com.jaldavia.mobile.ui.message.activity.BlackFriendActivity;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.ui.BaseToolBar;
import com.dalvenix.core.CoreUtils;
import com.pelridor.erban.libcommon.net.rxnet.RequestManager;
import com.pelridor.xchat_core.PreferencesUtils;
import com.pelridor.xchat_core.WebUrl;
import com.pelridor.xchat_core.auth.IAuthClient;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.auth.OldLoginEvent;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.image.ImageManager;
import com.pelridor.xchat_framework.util.ApkUtils;
import com.pelridor.xchat_framework.util.config.BasicConfig;

/**
 * 文件描述：设置中心的界面
 */
public class SettingActivity extends BaseActivity {

    /**
     * These fields are assigned by ButterKnife.bind in onCreate and set back to null by the
     * binding's unbind, so they are only usable between those two points.
     */
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.user_tv_id_safety)
    TextView userTvIdSafety;
    @BindView(R.id.user_tv_black)
    TextView userTvBlack;
    @BindView(R.id.user_tv_young)
    TextView userTvYoung;
    @BindView(R.id.user_tv_feedback)
    TextView userTvFeedback;
    @BindView(R.id.versions)
    TextView versions;
    @BindView(R.id.user_rl_about)
    RelativeLayout userRlAbout;
    @BindView(R.id.user_tv_cache)
    TextView userTvCache;
    @BindView(R.id.user_tv_diagnosis)
    TextView userTvDiagnosis;
    @BindView(R.id.user_tv_login_out)
    TextView userTvLoginOut;

    /**
     * Chooses the branch in onIsPhone. When true, the notification opens BinderPhoneActivity with
     * hasBand=1; otherwise it starts the password check.
     */
    private boolean phoneBound;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // bind must run after setContentView so the ids resolve in the inflated layout. It must
        // also run before initToolbar and showVersion, which read the toolbar, userTvDiagnosis and
        // versions fields.
        ButterKnife.bind(this);
        initToolbar();
        showVersion();
    }

    private void showVersion() {
        versions.setText("V" + BasicConfig.getLocalVersionName(getApplicationContext()));
    }

    private void updateDiagnosisVisibility() {
        // In non-debuggable builds the entry is GONE, so it takes no space and its click handler
        // cannot be reached from the screen.
        if (ApkUtils.isDebuggable(this)) {
            userTvDiagnosis.setVisibility(View.VISIBLE);
        } else {
            userTvDiagnosis.setVisibility(View.GONE);
        }
    }

    private void initToolbar() {
        updateDiagnosisVisibility();
        // The toolbar back button only finishes this activity.
        toolbar.setOnBackBtnListener(view -> SettingActivity.this.onBackClicked(view));
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * If the phone is bound, this dismisses the dialog and opens phone binding with hasBand=1;
     * otherwise it asks IAuthCore to check whether a password is set.
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onIsPhone() {
        if (phoneBound) {
            getDialogManager().dismissDialog();
            Intent intent = new Intent(this, BinderPhoneActivity.class);
            intent.putExtra("hasBand", 1);
            startActivity(intent);
        } else {
            // The dialog is left open in this branch; onSetPassWord or onSetPassWordFail dismisses
            // it later.
            CoreManager.getCore(IAuthCore.class).checkSetPwd();
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onSetPassWordFail(String error) {
        // The error text from the notification is shown as-is in a toast.
        getDialogManager().dismissDialog();
        toast(error);
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onSetPassWord(boolean isSetPassword) {
        // The flag is passed unchanged to SetPasswordActivity.start. The dialog is dismissed only
        // after the next screen has been started.
        if (isSetPassword) {
            SetPasswordActivity.start(this, true);
        } else {
            SetPasswordActivity.start(this, false);
        }
        getDialogManager().dismissDialog();
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onIsphoneFail(String error) {
        getDialogManager().dismissDialog();
        // Unlike the bound branch of onIsPhone, this opens phone binding without the hasBand
        // extra.
        startActivity(new Intent(this, BinderPhoneActivity.class));
    }

    @OnClick(R.id.user_tv_id_safety)
    public void onUserTvIdSafetyClicked() {
        //账号安全
        SC.get(IUserModuleSvr.class).openSafety(this);
    }

    @OnClick(R.id.user_tv_black)
    public void onUserTvBlackClicked() {
        //黑名单
        BlackFriendActivity.start(this);
    }

    @OnClick(R.id.user_tv_young)
    public void onUserTvYoungClicked() {
        //青少年模式
        CommonWebViewActivity.start(this, WebUrl.TEENAGER_MODEL_URL);
    }

    @OnClick(R.id.user_tv_feedback)
    public void onUserTvFeedbackClicked() {
        //意见反馈
        startActivity(new Intent(SettingActivity.this, FeedbackActivity.class));
    }

    @OnClick(R.id.user_rl_about)
    public void onUserRlAboutClicked() {
        //关于我们
        startActivity(new Intent(SettingActivity.this, AboutActivity.class));
    }

    @OnClick(R.id.user_tv_cache)
    public void onUserTvCacheClicked() {
        // Both buttons dismiss the dialog first, and only onOk clears anything. Cancel leaves
        // every cache untouched.
        getDialogManager().showOkCancelDialog("确定清空示例应用本地的缓存记录？", new DialogManager.OnDialogClickListener() {
            @Override
            public void onCancel() {
                getDialogManager().dismissDialog();
            }

            @Override
            public void onOk() {
                // The image and request cache clears are outside the try block, so an exception
                // from either one skips the success toast. Only the HTTP cache step is guarded.
                getDialogManager().dismissDialog();
                //清除图片缓存
                ImageManager.instance().getCache().clear();
                //清除请求缓存
                RequestManager.instance().getCache().clear();
                // getInstalled() returns null when no cache is installed, and the resulting
                // exception is swallowed so the success toast still shows. delete() uninstalls the
                // HTTP response cache and deletes the stored responses.
                try {
                    HttpResponseCache.getInstalled().delete();
                } catch (Exception e) {
                    // 没有安装 HTTP 缓存时忽略
                }
                toast("清除缓存成功");
            }
        });
    }

    @OnClick(R.id.user_tv_diagnosis)
    public void onUserTvDiagnosisClicked() {
        // This is reachable only when updateDiagnosisVisibility left the row visible, which
        // happens only in debuggable builds.
        ApplicationDiagnoseActivity.start(this);
    }

    @OnClick(R.id.user_tv_login_out)
    public void onUserTvLoginOutClicked() {
        //退出登录
        CoreUtils.send(new OldLoginEvent.OnLogout());
        // The logout event is sent first, then this preference flag is set to true, and then the
        // screen is closed; finish affects only this activity.
        PreferencesUtils.setFristQQ(true);
        finish();
    }
}
