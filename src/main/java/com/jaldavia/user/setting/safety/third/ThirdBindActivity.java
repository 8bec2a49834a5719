/*
 * Shows whether WeChat and QQ are bound, using flags from the profile's UserInfo. It binds or
 * unbinds either one when its row is tapped. A bound row asks for confirmation, then opens
 * ThirdUnbindActivity with type 1 for WeChat or 2 for QQ. An unbound row asks permission, then
 * starts ShareSDK authorization. On a user-info completion, the token and openid go to
 * ThirdBindPresenter.thirdBind with the same type code. The bind result comes back through
 * onBindSuccess or onBindFailed. A loading dialog from getDialogManager stays open from
 * authorization until the bind result, an error or a cancel. onDestroy detaches the listener from
 * the stored platform.
 */
package com.jaldavia.user.setting.safety.third;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.jaldavia.user.R;
import com.jaldavia.user.R2;
import com.jaldavia.user.setting.safety.third.bind.ThirdUnbindActivity;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;

import java.util.HashMap;

public class ThirdBindActivity extends MVPBaseActivity
        implements IThirdView {
    @BindView(R2.id.user_btb_third)
    BaseToolBar userBtbThird;
    @BindView(R2.id.user_tv_wechat_bind)
    TextView userTvWechatBind;
    @BindView(R2.id.user_rl_third_wechat)
    RelativeLayout userRlThirdWechat;
    @BindView(R2.id.user_tv_qq_bind)
    TextView userTvQqBind;
    @BindView(R2.id.user_rl_third_qq)
    RelativeLayout userRlThirdQq;

    /**
     * Holds the platform of the latest bind attempt so onDestroy can detach its listener.
     */
    private Platform platform;
    /**
     * Read once in setView. The status labels and both click branches rely on its isHasWx and
     * isHasQq flags.
     */
    private UserInfo userInfo;
    private DialogManager dialogManager;
    private String tag = ThirdBindActivity.class.getSimpleName();

    public static void start(Context context) {
        Intent intent = new Intent(context, ThirdBindActivity.class);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.user_activity_third_bind;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);

    }

    @Override
    public void setView() {
        // Loaded here rather than in onResume, so later refreshes read the flags of this same
        // object.
        userInfo = CoreManager.getCore(IUserService.class).getProfile().getUserInfo();
    }

    @Override
    public void setListener() {
        userBtbThird.setOnLeftImgBtnClickListener(new BaseToolBar.OnLeftImgBtnClickListener() {
            @Override
            public void onLeftBtnImgClickListener() {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-renders the labels on every resume, including when returning from
        // ThirdUnbindActivity. With no profile, the labels keep their layout text.
        if (userInfo != null) {
            updateWechatStatus(userInfo.isHasWx());
            updateQqStatus(userInfo.isHasQq());
        }
    }

    @NonNull
    protected ThirdBindPresenter newPresenter() {
        return new ThirdBindPresenter();
    }

    @OnClick(R2.id.user_rl_third_wechat)
    public void onUserRlThirdWechatClicked() {
        // Taps do nothing while no profile is loaded.
        if (userInfo == null) return;
        if (userInfo.isHasWx()) {
            new DialogManager(this).showConfirmDialog("解绑“微信”账号后将无法继续使用它登\n录该给力账号", "确认解绑", new DialogManager.OnDialogClickListener() {
                @Override
                public void onCancel() {
                    // do nothing
                }

                @Override
                public void onOk() {
                    // Type 1 means WeChat here, matching the type passed to thirdBind in
                    // bindWechat.
                    ThirdUnbindActivity.start(ThirdBindActivity.this, 1);
                }
            });
        } else {
            new DialogManager(this)
                    .showOkCancelDialog("“芒果语音”想要打开“微信”", new DialogManager.OnDialogClickListener() {
                        @Override
                        public void onCancel() {
                            // do nothing
                        }

                        @Override
                        public void onOk() {
                            bindWechat();
                        }
                    });
        }
    }

    @OnClick(R2.id.user_rl_third_qq)
    public void onUserRlThirdQqClicked() {
        if (userInfo == null) return;
        if (userInfo.isHasQq()) {
            new DialogManager(this)
                    .showConfirmDialog("解绑“QQ”账号后将无法继续使用它登\n录该给力账号", "确认解绑", new DialogManager.OnDialogClickListener() {
                        @Override
                        public void onCancel() {
                            // do nothing
                        }

                        @Override
                        public void onOk() {
                            // Type 2 means QQ, matching bindQq.
                            ThirdUnbindActivity.start(ThirdBindActivity.this, 2);
                        }
                    });
        } else {
            new DialogManager(this)
                    .showOkCancelDialog("“芒果语音”想要打开“QQ”", new DialogManager.OnDialogClickListener() {
                        @Override
                        public void onCancel() {
                            // do nothing
                        }

                        @Override
                        public void onOk() {
                            bindQq();
                        }
                    });
        }
    }

    /**
     * Checks that the WeChat client is installed before showing the loading dialog. If it is
     * missing, the method posts OnLoginFailed and leaves no dialog to dismiss. Any cached
     * authorization is removed, so showUser runs a fresh authorization and yields a current token
     * and openid.
     */
    private void bindWechat() {
        platform = ShareSDK.getPlatform(Wechat.NAME);
        if (!platform.isClientValid()) {
            CoreUtils.send(new UserEvent.OnLoginFailed("未安装微信"));
            return;
        }
        getDialogManager().showLoadingDialog(this);
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                L.debug(tag, "openWechat onComplete i: %d", i);
                // Only the user-info action carries a token and openid. Any other action code just
                // closes the dialog. On success, the dialog stays open until the server bind
                // result arrives.
                if (i == Platform.ACTION_USER_INFOR) {
                    // This platform is the callback parameter, which shadows the activity field of
                    // the same name.
                    String openid = platform.getDb().getUserId();
                    String access_token = platform.getDb().getToken();

                    ((ThirdBindPresenter) mPresenter).thirdBind(access_token, openid, 1);
                } else {
                    hideWaitDialog();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                L.debug(tag, "openWechat onError i: %d", i);
                // An authorization error shows a generic failure toast, while a cancel below only
                // closes the dialog.
                BellToast.show("绑定失败，请稍后再试");
                hideWaitDialog();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                L.debug(tag, "openWechat onCancel i: %d", i);
                hideWaitDialog();
            }
        });
        platform.SSOSetting(false);  //设置false表示使用SSO授权方式
        // Starts the authorization and user-info request. The outcome arrives through the listener
        // set above.
        platform.showUser(null);
    }

    /**
     * Follows the same steps as bindWechat, except it shows the loading dialog before fetching the
     * platform and does not check that a client is installed.
     */
    private void bindQq() {
        getDialogManager().showLoadingDialog(this);
        platform = ShareSDK.getPlatform(QQ.NAME);
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                L.debug(tag, "openQQ onComplete i: %d", i);
                if (i == Platform.ACTION_USER_INFOR) {
                    String openid = platform.getDb().getUserId();
                    String access_token = platform.getDb().getToken();
                    ((ThirdBindPresenter) mPresenter).thirdBind(access_token, openid, 2);
                } else {
                    hideWaitDialog();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                L.debug(tag, "openQQ onError i: %d", i);
                BellToast.show("绑定失败，请稍后再试");
                hideWaitDialog();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                L.debug(tag, "openQQ onCancel i: %d", i);
                hideWaitDialog();
            }
        });
        platform.SSOSetting(false);  //设置false表示使用SSO授权方式
        platform.showUser(null);
    }

    private void updateWechatStatus(boolean bound) {
        // Both label updaters map a flag to one of two fixed texts.
        userTvWechatBind.setText(bound ? "已绑定" : "未绑定");
    }

    private void updateQqStatus(boolean bound) {
        userTvQqBind.setText(bound ? "已绑定" : "未绑定");
    }

    @Override
    public void onBindSuccess() {
        BellToast.show("绑定成功");
        // Re-reads the labels from the userInfo flags, then closes the dialog that stayed open
        // during the server call.
        if (userInfo != null) {
            updateWechatStatus(userInfo.isHasWx());
            updateQqStatus(userInfo.isHasQq());
        }
        hideWaitDialog();
    }

    @Override
    public void onBindFailed(String message) {
        BellToast.show(message);
        hideWaitDialog();
    }

    private void hideWaitDialog() {
        // Goes through getDialogManager so it never dereferences null, even if no dialog was
        // shown.
        getDialogManager().dismiss();
    }

    /**
     * Returns one lazily created manager, so the show and the dismiss act on the same instance.
     * The click prompts use their own separate instances.
     */
    private DialogManager getDialogManager() {
        if (dialogManager == null) {
            dialogManager = new DialogManager(this);
        }
        return dialogManager;
    }

    @Override
    protected void onDestroy() {
        // Dismisses any open dialog and unhooks the ShareSDK listener so late callbacks no longer
        // reach this activity.
        super.onDestroy();
        if (dialogManager != null) {
            dialogManager.dismiss();
            dialogManager = null;
        }
        if (platform != null) {
            platform.setPlatformActionListener(null);
            platform = null;
        }

    }
}
