/*
 * Runs the login screen: a looping background video plays behind a frame that shows one
 * login-related fragment at a time, chosen by an integer page type. Fragments report back through
 * the view interface. For example, onLoginResult stores the chosen method and credentials and
 * hands them to the presenter, whose outcome returns through onLoginSucceeded, showError,
 * showToast, showAccounts or onSmsSent. One lazily created DialogManager is shared by the
 * progress, message and photo-picker dialogs. releaseResources tears down that manager, the SMS
 * countdown, the agreement dialog and the video, and both finishView and onDestroy call it. Photo
 * picking runs through a permission-checking proxy around TakePhoto, and permission and activity
 * results are routed back into that proxy.
 */
package com.jaldavia.user.login;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.home.api.IHomeModuleSvr;
import com.jaldavia.service.api.app.IAppService;
import com.jaldavia.service.api.live.ILiveService;
import com.jaldavia.service.api.user.LoginAction;
import com.jaldavia.service.api.user.login.UserAccount;
import com.jaldavia.ui.BellsBar;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.jaldavia.ui.permission.EasyPermissions;
import com.jaldavia.user.R;
import com.jaldavia.user.R2;
import com.jaldavia.user.login.account.AccountDialog;
import com.jaldavia.user.login.bind.PhoneBindFragment;
import com.jaldavia.user.login.forget.ForgetPasswordFragment;
import com.jaldavia.user.login.home.LoginFragment;
import com.jaldavia.user.login.id.IdLoginFragment;
import com.jaldavia.user.login.info.LoginInfoFragment;
import com.jaldavia.user.login.onekey.OneKeyAliHelper;
import com.jaldavia.user.login.phone.PhoneLoginFragment;
import com.jaldavia.user.login.reset.ResetPasswordFragment;
import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.supplier.IdSupplier;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.mob.MobSDK;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Config;
import com.dalvenix.core.util.LimitClickUtils;
import com.pelridor.erban.libcommon.widget.ButtonItem;
import com.pelridor.xchat_core.LoginSyncDataStatusObserver;
import com.pelridor.xchat_core.file.IFileCore;
import com.pelridor.xchat_core.im.login.IIMLoginCore;
import com.pelridor.xchat_core.im.notification.INotificationCore;
import com.pelridor.xchat_core.im.sysmsg.ISysMsgCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.util.DeviceUuidFactory;
import com.pelridor.xchat_framework.util.ListUtils;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.BellToast;
import com.pelridor.xchat_framework.util.util.ImeUtil;
import com.pelridor.xchat_framework.util.util.SpUtils;
import com.pelridor.xchat_framework.util.util.file.JXFileUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnPreparedListener to make the video loop, ILoginView for presenter and fragment
 * callbacks, and InvokeListener so the TakePhoto proxy can ask this activity for permission
 * checks.
 */
public class LoginActivity extends MVPBaseActivity implements MediaPlayer.OnPreparedListener, ILoginView,InvokeListener {
    private static final String TAG = "LoginActivity";
    @BindView(R2.id.user_new_login_video)
    VideoView mUserNewLoginVideo;
    @BindView(R2.id.user_new_login_tool_bar)
    BellsBar mBaseToolBar;
    @BindView(R2.id.user_tv_login_skip)
    TextView mUserSkip;
    @BindView(R2.id.user_new_login_fl_layout)
    FrameLayout mLoginFlLayout;
    private DialogManager dialogManager;
    /**
     * Page shown last, which handleBack reads to choose where back goes: 0 home, 1 phone login, 2
     * id login, 4 forget password, 5 reset password, 6 phone bind, 7 profile info.
     */
    private int pageType;
    /**
     * Stays -1 until onLoginResult sets it, and doLogin treats any value outside 1 to 5 as no
     * method chosen.
     */
    private int loginType = -1;//1=微信登录,2=QQ登录,3=手机登录,4=id登录,5=一键登录
    /**
     * Starts true so the first onResume, which follows onStart's start(), does not also call
     * resume(). onPause clears it only when the video was actually playing.
     */
    private boolean skipVideoResume = true;
    /**
     * Account and credential are read only by doLogin for types 3 and 4; the other types ignore
     * them.
     */
    private String loginAccount;//登录账号
    private String loginCredential;//登录凭证
    /**
     * Current SMS countdown. stopCountdown cancels it and clears it, so null means no countdown is
     * known to be running.
     */
    private CountDownTimer countDownTimer;
    /**
     * Agreement dialog, kept so releaseResources can detach its listener and dismiss it.
     */
    private PrivateDialog privateDialog;
    private final String[] permissions = new String[0];

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        // Every (LoginPresenter) cast of mPresenter in this class holds because
        // createLoginPresenter's return type is LoginPresenter, even in a subclass that overrides
        // it.
        return createLoginPresenter();
    }

    /**
     * Builds an explicit intent carrying the page type. NEW_TASK lets a non-activity context
     * launch it, and CLEAR_TASK removes the task's other activities, so login becomes the only
     * screen. For example, start(ctx, 1) opens directly on phone login.
     */
    public static void start(Context context, int pageType) {
        L.info("start new login............");
        Intent intent = new Intent();
        intent.putExtra("page_type", pageType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(context, LoginActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initVideo only sets the URI. Playback begins in onStart, and looping is turned on once
        // the player is prepared.
        initVideo();
        ((LoginPresenter)mPresenter).reset(this);
    }
    @NonNull
    protected LoginPresenter createLoginPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.user_activity_login;
    }

    @Override
    public void findView() {
        // Binds the @BindView fields; until this runs, the video, toolbar, skip label and frame
        // are null.
        ButterKnife.bind(this);
    }

    @Override
    public void setView() {
        if (getIntent() != null) {
            // A missing extra falls back to 0, the home page.
            pageType = getIntent().getIntExtra("page_type", 0);
        }
        openPage(pageType);
    }

    private void initVideo(){
        /** 1.获得视频资源的URI **/
        Uri uri = Uri.parse("android.resource://" + getPackageName()
                + "/" + R.raw.new_login_background);
        /** 2.设置加载视频的路径 **/
        mUserNewLoginVideo.setVideoURI(uri);
    }


    @Override
    public void setListener() {

        //点击返回按钮
        mBaseToolBar.setLeftIconOnClickListener(view -> {
            handleBack();
        });

        //点击跳过按钮
        mUserSkip.setOnClickListener(view -> finishView());
        // The agreement flag persists in shared preferences. While it is false, each run of
        // setListener shows the agreement dialog again.
        boolean agree = ((boolean) SpUtils.get(this, "showAgreement", false));
        if (agree) {
            doNothing();
        } else {
            // A finishing or destroyed activity cannot host a dialog window. Returning here also
            // skips the prepared listener set at the end of this method.
            if (isFinishing() || isDestroyed()) return;
            privateDialog = new PrivateDialog(this);
            privateDialog.setOkClickedListener(new PrivateDialog.OnOkClickedListener() {
                @Override
                public void onAccepted() {
                    // The flag is saved first so later runs skip the dialog. The start-up of the
                    // live, one-key, share and IM libraries follows from this accept callback.
                    SpUtils.put(getApplicationContext(), "showAgreement", true);
                    CoreManager.getCore(ILiveService.class).perInitAgra();
                    doNothing();
                    OneKeyAliHelper.getInstance().init(getApplicationContext());
                    MobSDK.init(getApplicationContext());
                    //云信初始化
                    NIMClient.initSDK();
                    NimUIKit.init(getApplicationContext());

                    // Registers the login-sync, system-message, auth and custom-notification
                    // observers, each called with true.
                    LoginSyncDataStatusObserver.getInstance().registerLoginSyncDataStatus(true);
                    CoreManager.getCore(ISysMsgCore.class).registSystemMessageObserver(true);
                    CoreManager.getCore(IIMLoginCore.class).registAuthServiceObserver(true);
                    CoreManager.getCore(INotificationCore.class).observeCustomNotification(true);

                }
            });
            privateDialog.show();
        }
        // onPrepared turns looping on and makes the video visible once rendering starts.
        mUserNewLoginVideo.setOnPreparedListener(this);
    }

    /**
     * 跳转到指定页面
     *
     * @param pageType 页面类型
     */
    public void openPage(int pageType) {
        // Passes user id 0, which only page 5 reads.
        switchPage(pageType, 0);
    }

    @Override
    public void switchPage(int type, long erBanNo) {
        L.info("switchPage -> " + type + ", erBanNo -> " + erBanNo);
        // Recorded before the transaction so handleBack already sees the new page.
        pageType = type;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //首页Fragment
        Fragment homeFragment = fragmentManager.findFragmentByTag(LoginFragment.TAG);
        //手机号登录Fragment
        Fragment passLoginFragment = fragmentManager.findFragmentByTag(PhoneLoginFragment.TAG);
        //id登录Fragment
        Fragment idLoginFragment = fragmentManager.findFragmentByTag(IdLoginFragment.TAG);
        //忘记密码Fragment
        Fragment resetFragment = fragmentManager.findFragmentByTag(ForgetPasswordFragment.TAG);
        //重置密码Fragment
        ResetPasswordFragment dataFragment = (ResetPasswordFragment) fragmentManager.findFragmentByTag(ResetPasswordFragment.TAG);
        //添加手机Fragment
        Fragment phAddFragment = fragmentManager.findFragmentByTag(PhoneBindFragment.TAG);
        //完善信息Fragment
        Fragment loginInfoFragment = fragmentManager.findFragmentByTag("LoginInfoFragment");
        //隐藏当前显示的页面
        if (homeFragment != null && homeFragment.isVisible()) {
            // Hiding rather than removing keeps each fragment's views and state for the next
            // visit.
            transaction.hide(homeFragment);
        }
        //id登录Fragment
        if (idLoginFragment != null && idLoginFragment.isVisible()) {
            transaction.hide(idLoginFragment);
        }
        if (resetFragment != null && resetFragment.isVisible()) {
            transaction.hide(resetFragment);
        }
        if (passLoginFragment != null && passLoginFragment.isVisible()) {
            transaction.hide(passLoginFragment);
        }
        if (dataFragment != null && dataFragment.isVisible()) {
            transaction.hide(dataFragment);
        }
        if (phAddFragment != null && phAddFragment.isVisible()) {
            transaction.hide(phAddFragment);
        }
        if (loginInfoFragment != null && loginInfoFragment.isVisible()) {
            transaction.hide(loginInfoFragment);
        }
        // Toolbar defaults for every page: visible, transparent, with the back arrow shown and the
        // skip label hidden. Page 0 then hides the arrow, since back there leaves the app.
        mBaseToolBar.setVisibility(View.VISIBLE);
        mBaseToolBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mBaseToolBar.setLeftIcon(R.drawable.user_new_login_back);
        mBaseToolBar.setLeftVisibility(View.VISIBLE);
        mUserSkip.setVisibility(View.GONE);

        // Type 3 and any value not listed match no branch, so the frame ends up empty after the
        // hides. For example, switchPage(5, 123) shows ResetPasswordFragment with user id 123.
        if (type == 0) {
            mBaseToolBar.setLeftVisibility(View.GONE);
            if (homeFragment == null) {
                homeFragment = LoginFragment.newInstance();
                transaction.add(R.id.user_new_login_fl_layout, homeFragment, LoginFragment.TAG);
            }
            transaction.show(homeFragment);
        } else if (type == 1) {
            if (passLoginFragment == null) {
                passLoginFragment = PhoneLoginFragment.newInstance();
                transaction.add(R.id.user_new_login_fl_layout, passLoginFragment, PhoneLoginFragment.TAG);
            }
            transaction.show(passLoginFragment);
        }else  if (type == 2) {
            if (idLoginFragment == null) {
                idLoginFragment = IdLoginFragment.newInstance();
                transaction.add(R.id.user_new_login_fl_layout, idLoginFragment, IdLoginFragment.TAG);
            }
            transaction.show(idLoginFragment);
        } else if (type == 4) {
            if (resetFragment == null) {
                resetFragment = ForgetPasswordFragment.newInstance();
                transaction.add(R.id.user_new_login_fl_layout, resetFragment, ForgetPasswordFragment.TAG);
            }
            transaction.show(resetFragment);
        } else if (type == 5) {
            if (dataFragment == null) {
                dataFragment = ResetPasswordFragment.newInstance();
                transaction.add(R.id.user_new_login_fl_layout, dataFragment, ResetPasswordFragment.TAG);

            }
            // Set on every visit, including reuse, so the fragment holds the id from the latest
            // switch.
            dataFragment.setUserId(erBanNo);
            transaction.show(dataFragment);
        } else if (type == 6) {
            if (phAddFragment == null) {
                phAddFragment = PhoneBindFragment.newInstance();
                transaction.add(R.id.user_new_login_fl_layout, phAddFragment, PhoneBindFragment.TAG);

            }
            transaction.show(phAddFragment);
        } else if (type == 7) {

            if (loginInfoFragment == null) {
                // Uses a literal tag that must match the literal in the lookup above, or a second
                // instance would be added on each visit.
                loginInfoFragment = new LoginInfoFragment();
                transaction.add(R.id.user_new_login_fl_layout, loginInfoFragment, "LoginInfoFragment");

            }
            transaction.show(loginInfoFragment);
        }
        // commitAllowingStateLoss lets a switch happen after onSaveInstanceState without throwing,
        // at the cost that the change may be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 处理返回逻辑
     */
    private void handleBack() {
        // The keyboard is hidden first so it does not stay over the next page. From home, the
        // whole task moves to the background instead of finishing. Forget password (4) returns to
        // id login (2), and every other page returns to home.
        ImeUtil.hideIme(this);
        if (pageType == 0) {
            moveTaskToBack(true);
        } else if (pageType == 4) {
            openPage(2);
        } else {
            openPage(0);
        }
    }

    @Override
    public void onLoginResult(int loginType, String account, String credential) {
        // Stores the method and credentials, then login() throttles before doLogin dispatches on
        // loginType.
        this.loginType = loginType;
        this.loginAccount = account;
        loginCredential = credential;
        login();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so the key never finishes the activity directly; handleBack
        // decides what happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The field is null after releaseResources, which finishView runs before finish(), so the
        // lifecycle callbacks check it before use.
        if (mUserNewLoginVideo != null) {
            mUserNewLoginVideo.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mUserNewLoginVideo != null) {
            mUserNewLoginVideo.pause();
        }
    }

    private void showMessage(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    private void showToast(String toast, int duration) {
        // Shows the toast through the application object rather than this activity.
        BellToast.show(BaseApp.application, toast, duration);
    }

    private void doLogin() {
        L.debug(TAG, "nextStep mLoginType = " + loginType);
        // Every login branch shows progress first. showError and showToast hide it,
        // onLoginSucceeded hides it or leaves through finishView, whose release dismisses it.
        switch (loginType) {

            case 4:
                showProgress();
                ((LoginPresenter) mPresenter).doIdLogin(loginAccount,loginCredential);
                break;

            case 3:
                showProgress();
                ((LoginPresenter) mPresenter).doPhoneLogin(loginAccount,loginCredential);
                break;

            case 2:
                showProgress();
                ((LoginPresenter) mPresenter).qqLogin();
                break;

            case 1:
                showProgress();
                ((LoginPresenter) mPresenter).weChatLogin();
                break;

            case 5:
                showProgress();
                oneKeyLogin();
                break;
            // Reached while loginType is still -1 or holds an unlisted value, and no progress is
            // shown.
            default:
                showMessage("请选择登录类型");
                break;
        }
    }

    private void oneKeyLogin() {
        // The listener is replaced on each call, so results go to this activity's
        // handleOneKeyResult.
        OneKeyAliHelper.getInstance().setOnAuthResultListener((resultCode, resultId) -> handleOneKeyResult(resultCode, resultId));
        final WeakReference<Context> mRefActivity = new WeakReference<>(this);//在内存不够的时候，可以进行内存回收
        OneKeyAliHelper.getInstance().login(mRefActivity.get());
    }

    private void handleOneKeyResult(int codes, String resultId) {
        // Code 1 means the helper produced a token, passed as resultId to flashLogin. Code 0 is a
        // user cancel. Any other code shows resultId as the message. Each non-1 path goes through
        // showToast, which also hides the progress doLogin showed.
        if (codes == 1) {
            //验证一键登录接口
            showProgress();
            ((LoginPresenter) mPresenter).flashLogin(resultId);
        } else if (codes == 0) {
            //点击取消回调
            showToast("用户点了取消");
        } else if (codes == -1) {
            //一键登录接口失败回调
            showToast(resultId);
        } else {
            showToast(resultId);
        }
    }

    @Override
    public void showToast(String msg) {
        L.debug(TAG, "oneKeyLoginCompleted msg = " + msg);
        // A null or empty message skips the toast, but progress is still hidden, so showToast
        // works as a plain hide too.
        if (!TextUtils.isEmpty(msg)) BellToast.show(msg);
        hideProgress();
    }




    @Override
    public void showProgress() {
        L.debug(TAG, "showProcessDialog");
        if (isFinishing() || isDestroyed()) return;
        // Created lazily. Whichever of showProgress, showMessageDialog or getDialogManager runs first
        // creates the shared instance, and only getDialogManager turns off cancel on outside
        // click.
        if (dialogManager == null) {
            dialogManager = new DialogManager(this);
        }
        dialogManager.showProgressDialog(this, "请稍后");
    }

    @Override
    public void hideProgress() {
        L.debug(TAG, "dismissProcessDialog");
        // Does nothing if no manager has been created yet.
        if (dialogManager != null) {
            dialogManager.dismissDialog();
        }
    }

    public void startCountdown() {
        L.info(TAG, "startCountdown");
        // Runs 60000 ms with 1000 ms ticks, and each tick posts the whole seconds left, truncated.
        // For example, 59850 ms left posts 59. onFinish posts 0 as the last value.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int second = (int) (millisUntilFinished / 1000);
                CoreUtils.send(new LoginAction.OnSmsTimerUpdate(second));
            }

            @Override
            public void onFinish() {
                CoreUtils.send(new LoginAction.OnSmsTimerUpdate(0));
            }
        };
        countDownTimer.start();
    }

    @Override
    public void stopCountdown() {
        L.info(TAG, "stopCountDown");
        // Clearing the field makes repeated calls, as from finishView followed by onDestroy, do
        // nothing the second time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 登录login()
     */
    private void login() {
        // When the limiter reports a repeat for the key startLogin within the 1000 ms window, the
        // call is dropped before any login starts.
        if (clickLimiter.isRepeatClick("startLogin", 1000)) {
            return;
        }
        doLogin();
    }

    @Override
    public void onLoginSucceeded(boolean hasMobile, boolean needCompleteInfo) {
        // A bound phone with needCompleteInfo opens page 7. A bound phone alone leaves for home.
        // No bound phone opens page 6 (phone bind).
        if (hasMobile) {
            if (needCompleteInfo) {
                hideProgress();
                openPage(7);

            } else {
                // No hideProgress here, because releaseResources inside finishView dismisses the
                // dialog.
                finishView();
            }
        } else {
            hideProgress();
            openPage(6);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        L.debug(TAG, "onPermissionsGranted: requestCode = " + requestCode);
        L.debug(TAG, "onPermissionsGranted: perms = " + perms);
    }

    @Override
    public void onPermissionsAllGranted() {
        L.debug(TAG, "onPermissionsAllGranted: ");
        // reportClient guards itself, so repeated all-granted callbacks do the work once per
        // activity instance.
        reportClient();
    }

    /**
     * Per instance, so a newly created LoginActivity registers and reports again.
     */
    private boolean sensorsRegistered = false;

    /**
     * Registers analytics, starts the one-key pre-login, and makes sure an advertising id is
     * cached. The presenter's report() runs only when that id has to be looked up.
     */
    private void reportClient() {
        if (sensorsRegistered) {
            return;
        }
        CoreManager.getCore(IAppService.class).sensorsDataRegister();
        sensorsRegistered = true;
        OneKeyAliHelper.getInstance().preLogin(500);
        // A cached value under key oaid in the bells config skips the identifier SDK entirely, so
        // neither lookup nor report() happens on that path.
        String myOaid = Config.getInstance(BaseApp.application, "bells").getString("oaid", "");
        L.debug(TAG, "reportClient myOaid = " + myOaid);
        if (TextUtils.isEmpty(myOaid)) {
            MdidSdk mdidSdk = new MdidSdk();
            mdidSdk.InitSdk(BaseApp.application, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
                    L.info(TAG, "OnSupport: isSupport = " + isSupport);
                    String oaid;
                    if (idSupplier != null) {
                        // Falls back to the device UUID when no supplier is given or its OAID is
                        // null or empty, so some id is always stored.
                        if (TextUtils.isEmpty(idSupplier.getOAID())) {
                            oaid = DeviceUuidFactory.getDeviceUuid(BaseApp.application);
                        } else {
                            oaid = idSupplier.getOAID();
                        }
                    } else {
                        oaid = DeviceUuidFactory.getDeviceUuid(BaseApp.application);
                    }
                    L.debug(TAG, "OnSupport oaid: %s", oaid);
                    // Persisted for later launches and set on BasicConfig for the running process
                    // before the presenter reports.
                    Config.getInstance(BaseApp.application, "bells").putString("oaid", oaid);
                    BasicConfig.INSTANCE.setOaid(oaid);
                    ((LoginPresenter) mPresenter).report();
                }
            });
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        L.debug(TAG, "onPermissionsDenied: requestCode = " + requestCode);
        L.debug(TAG, "onPermissionsDenied: perms = " + perms);
        // The negative button's listener finishes this activity, so declining settings leaves the
        // login screen.
        EasyPermissions.showSettingsDialog(this, getString(R.string.perm_tip), R.string.setting,
                R.string.cancel, (dialog, which) -> finish(), perms);
    }

    @Override
    public void showError(String message) {
        // Hides progress before the toast, so a failure in any login or SMS flow ends the spinner.
        hideProgress();
        BellToast.show(message);
    }

    @Override
    public void finishView() {

       // Opens home first, then releases and finishes. The release dismisses any dialog still
       // showing.
       SC.get(IHomeModuleSvr.class).openHome(this);
        releaseResources();
        finish();

    }

    @Override
    public void onSmsSent() {
        // The countdown starts only after the send is confirmed.
        hideProgress();
        BellToast.show("短信发送成功");
        // 启动倒计时
        startCountdown();
    }

    @Override
    public void showMessageDialog(String message) {
        // Progress is hidden before the lifecycle check, so the spinner goes even when no message
        // can be shown.
        hideProgress();
        if (isFinishing() || isDestroyed()) return;
        if (dialogManager == null) {
            dialogManager = new DialogManager(this);
        }
        dialogManager.showMessageDialog(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only after onPause really paused playback, and clears the opaque background that
        // onPause set.
        if (mUserNewLoginVideo != null && !mUserNewLoginVideo.isPlaying()&&!skipVideoResume) {
            mUserNewLoginVideo.resume();
            L.info("VideoPlayer", "onResume");
            mUserNewLoginVideo.setBackgroundResource(R.color.transparent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An opaque background covers the video surface while paused; onResume and the
        // render-start listener make it transparent again.
        if (mUserNewLoginVideo != null && mUserNewLoginVideo.isPlaying()) {
            skipVideoResume=false;
            mUserNewLoginVideo.pause();
            L.info("VideoPlayer", "onPause");
            mUserNewLoginVideo.setBackgroundResource(R.color.color_FAFAFA);
        }
    }

    @Override
    public void showAccounts(List<UserAccount> accounts, int requestType) {
        hideProgress();
        // requestType 5 opens the reset chooser and 3 the enter chooser; other types show nothing.
        // Both dialogs use the context from the application's activity stack rather than this
        // activity.
        if (accounts != null && accounts.size() > 0) {
            if (requestType == 5) {//重置
                AccountDialog.createResetDialog(BaseApp.activityStack.getAppContext(), accounts).show();
            } else if (requestType == 3) {

                AccountDialog.createEnterDialog(BaseApp.activityStack.getAppContext(), accounts).show();
            }
        } else {
            BellToast.show("数据异常，请稍后再试");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the case where the activity is destroyed without passing through finishView.
        releaseResources();
    }

    private void releaseResources() {
        // Exceptions from detaching or dismissing are swallowed, so the countdown, dialog and
        // video cleanup below still run.
        try {
            if (privateDialog != null) {
                privateDialog.setOkClickedListener(null);
                privateDialog.dismiss();
                privateDialog = null;
            }
        } catch (Exception e) {
        }
        stopCountdown();
        if (dialogManager != null) {
            dialogManager.dismissDialog();
            dialogManager = null;
        }
        if (mUserNewLoginVideo != null) {
            mUserNewLoginVideo.setOnPreparedListener(null);
            mUserNewLoginVideo.setOnInfoListener(null);
            // stopPlayback releases the player. Nulling the field makes a second release skip this
            // block and makes the lifecycle callbacks skip the video.
            mUserNewLoginVideo.stopPlayback();
            mUserNewLoginVideo = null;
        }
    }

    private void doNothing() {

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Audio service requests go to the application context, so the AudioManager that VideoView
        // obtains is not tied to this activity; all other services come from the wrapped base.
        Context context = new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        };
        super.attachBaseContext(context);
    }

    /**
     * One instance across calls, so the repeat window in login() spans separate taps.
     */
    private LimitClickUtils clickLimiter = new LimitClickUtils();

    //循环播放
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Looping keeps the background video running without restarts. The info listener reports
        // every event as handled by returning true.
        mediaPlayer.setLooping(true);
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            // The background stays opaque until the first frame renders, then becomes transparent
            // so the video shows.
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                if (mUserNewLoginVideo != null) {
                    mUserNewLoginVideo.setBackgroundColor(Color.TRANSPARENT);
                }
            }
            return true;
        });
    }


    private boolean photoDialogShown = false;
    /**
     * 弹起图片选择的
     */
    public void showPhotoPicker() {
        // Buttons are built once, then shown in the shared manager's bottom dialog with a cancel
        // entry.
        initPhotoButtons();
        getDialogManager().showButtonItemDialog(buttonItems, "取消", false);
        photoDialogShown = true;
    }
    /**
     * Filled once by initPhotoButtons and reused for every picker dialog.
     */
    private List<ButtonItem> buttonItems = new ArrayList<>();
    /**
     * 底部弹窗的数据
     */
    private void initPhotoButtons() {
        // Keeps repeated calls from adding duplicate buttons.
        if (ListUtils.isListEmpty(buttonItems)) {
            ButtonItem button1 = new ButtonItem("拍照上传", () -> onCameraClick());
            ButtonItem button2 = new ButtonItem("本地相册", () -> pickFromGallery());
            buttonItems.add(button1);
            buttonItems.add(button2);
        }
    }


    private void onCameraClick() {
        takePhotoFromCamera();
    }



    /**
     * 从相册中创建文件
     */
    private void pickFromGallery() {
        // A timestamped name gives each pick its own temp file, and missing parent directories are
        // created so the crop output can be written.
        File file = JXFileUtils.getTempFile(this, "picture_" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        CompressConfig compressConfig = new CompressConfig.Builder()
                .create();
        //压缩工具
        getTakePhoto().onEnableCompress(compressConfig, true);


        // Crops with the library's own crop screen into imageUri. Compression is enabled above so
        // takeSuccess finds a compress path.
        CropOptions cropOptions = new CropOptions.Builder().setWithOwnCrop(true).create();
        getTakePhoto().onPickFromGalleryWithCrop(imageUri, cropOptions);
    }


    /**
     * Lazily creates the shared manager with outside-click cancel turned off, but only if this
     * method runs before showProgress or showMessageDialog created it.
     */
    public DialogManager getDialogManager() {
        if (dialogManager == null) {
            dialogManager = new DialogManager(this);
            dialogManager.setCanceledOnClickOutside(false);
        }
        return dialogManager;
    }

    private TakePhoto takePhoto;


    /**
     * Created once. TakePhotoImpl gets this activity as both host and result listener, with image
     * orientation correction turned on.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            TakePhotoImpl tempPhoto = new TakePhotoImpl(this, this);
            tempPhoto.setCorrectImage(true);
            // The proxy routes each TakePhoto call through invoke() below for a permission check
            // before the real call runs.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(tempPhoto);
        }
        return takePhoto;
    }


    /**
     * 拍照中创建文件
     */
    private void takePhotoFromCamera() {
        //获取文件
        File file = JXFileUtils.getTempFile(this, "picture_" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        //获取文件uri地址
        Uri imageUri = Uri.fromFile(file);
        //压缩文件配置
        CompressConfig compressConfig = new CompressConfig.Builder()
                .create();
        //压缩工具
        getTakePhoto().onEnableCompress(compressConfig, false);

        // Same crop setup as the gallery path; only the compression flag passed above differs,
        // false here and true there.
        CropOptions cropOptions = new CropOptions.Builder().setWithOwnCrop(true).create();
        getTakePhoto().onPickFromCaptureWithCrop(imageUri, cropOptions);

    }




    /**
     * Uploads the compressed file. getCompressPath is read directly, which depends on both pick
     * paths enabling compression.
     */
    @Override
    public void takeSuccess(TResult result) {
        //上传图片
        CoreManager.getCore(IFileCore.class).upload(new File(result.getImage().getCompressPath()));
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permissions the proxied method needs and returns the library's verdict to the
        // proxy.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            // WAIT means a permission request is pending. The call is kept so
            // onRequestPermissionsResult can resume it.
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first so capture and crop results reach the library.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private InvokeParam invokeParam;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the stored call and the result type to the library, which decides whether the
        // pending TakePhoto call proceeds.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

}
