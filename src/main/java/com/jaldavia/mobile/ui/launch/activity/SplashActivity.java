/*
 * Launch screen that decides between the login page and home. On create it starts the presenter's
 * init. If the saved agreement flag is set, it also initializes the live and NIM SDKs and
 * registers their observers. With no saved token it opens login; otherwise it shows a cached
 * splash image with a countdown and refreshes the token. Login success or failure arrives as an
 * EventBus event, and the mJumped flag lets only the first of the timer, the event and the clicks
 * open home.
 */
package com.jaldavia.mobile.ui.launch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.base.activity.BaseMvpActivity;
import com.jaldavia.mobile.home.api.IHomeModuleSvr;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.service.api.live.ILiveService;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.EasyTimer;
import com.dalvenix.core.util.LimitClickUtils;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.LoginSyncDataStatusObserver;
import com.pelridor.xchat_core.im.login.IIMLoginCore;
import com.pelridor.xchat_core.im.notification.INotificationCore;
import com.pelridor.xchat_core.im.sysmsg.ISysMsgCore;
import com.pelridor.xchat_core.initial.IInitView;
import com.pelridor.xchat_core.initial.InitInfo;
import com.pelridor.xchat_core.initial.InitPresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.glide.GlideApp;
import com.pelridor.xchat_framework.util.util.SpUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(InitPresenter.class)
public class SplashActivity extends BaseMvpActivity<IInitView, InitPresenter> implements View.OnClickListener, IInitView {
    private static final String TAG = "SplashActivity";
    private ImageView mSplash;
    private TextView mSkipTv;
    private EasyTimer mCountDownTimer = new EasyTimer();
    /**
     * Value shown on the skip label; each tick shows it and then decrements it, so 3 shows 3, 2,
     * 1, 0 and home opens on the fourth tick, when it reaches -1.
     */
    private int mCountdown = 3;
    /**
     * Set by onLoginSuccess; taps on the image or the skip label are ignored until it is true.
     */
    private boolean mLogined = false;
    /**
     * True when no cached image is shown, so a login success goes home at once instead of waiting
     * for the countdown.
     */
    private boolean mNoSplashImg = false;
    private InitInfo mLocalSplashVo;
    private LimitClickUtils mLimitClickUtils = new LimitClickUtils();
    /**
     * Shared by gotoMain and skipToMain so that home is opened only once.
     */
    private boolean mJumped = false;
    private boolean mLinkClicked = false;

    //isTaskRoot： 判断改Activity是不是任务空间的源Activity，“非也”。
    // 所以我们有必要将它finish掉。
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置该Activity不存在状态栏覆盖
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        // A launcher start on top of an existing task is closed here, so the running task shows
        // instead of a second launch flow.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        setContentView(R.layout.activity_splash);
        CoreUtils.register(this);

        mSplash = (ImageView) findViewById(R.id.iv_activity);
        mSkipTv = (TextView) findViewById(R.id.common_tv_skip);
        mSplash.setOnClickListener(this);
        mSkipTv.setOnClickListener(this);
        setSwipeBackEnable(false);

        //处理当进入过程中已销毁当前Activity
        if (savedInstanceState != null) {
            // A recreated activity replaces its old intent with an empty one.
            Intent intent = new Intent();
            setIntent(intent);
        }

        // Presenter init runs before the token check, so it happens on both the login path and the
        // home path.
        initData();
        //获取token
        String token = CoreManager.getCore(IUserService.class).getProfile().getAccount().getToken();

        // The flag defaults to false, so SDK setup and observer registration are skipped until it
        // has been saved as true.
        Object agreed = SpUtils.get(getApplicationContext(), "showAgreement", false);
        if ((boolean) agreed) {
            CoreManager.getCore(ILiveService.class).perInitAgra();
            NIMClient.initSDK();
            NimUIKit.init(getApplicationContext());
            //注册同步完成观察者
            LoginSyncDataStatusObserver.getInstance().registerLoginSyncDataStatus(true);
            CoreManager.getCore(ISysMsgCore.class).registSystemMessageObserver(true);
            CoreManager.getCore(IIMLoginCore.class).registAuthServiceObserver(true);
            CoreManager.getCore(INotificationCore.class).observeCustomNotification(true);
        }
        //如果token为空则去登录
        if (TextUtils.isEmpty(token)) {
            gotoLogin();
        } else {
            // The image and timer start before the token refresh, whose outcome comes back through
            // onLoginSuccess or onLoginFailed.
            showLocalSplash();
            CoreManager.getCore(IUserService.class).getMgr().getLoginCtrl().refreshToken();
        }
    }

    /**
     * Uses the presenter's cached splash data; it shows the image and starts the countdown only
     * when the cached picture URL is non-empty.
     */
    private void showLocalSplash() {
        mLocalSplashVo = getMvpPresenter().getLocalSplashVo();
        L.debug(TAG, "mLocalSplashVo = %s", mLocalSplashVo == null ? "null" : mLocalSplashVo.toString());
        if (mLocalSplashVo != null && mLocalSplashVo.getSplashVo() != null
                && !TextUtils.isEmpty(mLocalSplashVo.getSplashVo().getPict())) {
            String pictUrl = mLocalSplashVo.getSplashVo().getPict();

            L.debug(TAG, "showSplash pictUrl: %s", pictUrl);

            GlideApp.with(this)
                    .load(pictUrl)
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(mSplash);
            mNoSplashImg = false;

            startTimer();
        } else {
            mNoSplashImg = true;
            L.debug(TAG, "showSplash image url is null");
        }
    }

    /**
     * Sets a 1000 ms interval, so each tick writes the current count into the skip label through
     * the format string.
     */
    private void startTimer() {
        L.debug(TAG, "startTimer");
        mCountDownTimer.setInterval(1000);
        mCountDownTimer.setTask(new Runnable() {
            @Override
            public void run() {
                mSkipTv.setText(getResources().getString(R.string.common_splash_skip, mCountdown--));
                if (mCountdown < 0) {
                    // Fires when the count passes zero, whether or not login has finished.
                    gotoMain();
                }
            }
        });
        mCountDownTimer.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(UserEvent.OnLoginSuccess success) {
        L.debug(TAG, "onLoginSuccess: ");
        mLogined = true;
        // When an image is on screen, the countdown or a tap moves on instead.
        if (mNoSplashImg) {
            gotoMain();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginFailed(UserEvent.OnLoginFailed failed) {
        toast(failed.getMessage());
        // The timer is stopped first so it cannot open home after the login page has been opened.
        cancelTimer();
        gotoLogin();
    }

    private void gotoMain() {
        // Later calls return here, so the timer, a login event and clicks together still open home
        // once.
        if (mJumped) {
            return;
        }
        mJumped = true;
        L.debug(TAG, "gotoMain");
        cancelTimer();
        IHomeModuleSvr module = SC.get(IHomeModuleSvr.class);
        module.openHome(this);
        finish();
    }

    /**
     * Opens home with the splash link URL and shares mJumped with gotoMain, so only one of the two
     * runs.
     */
    private synchronized void skipToMain(int type, String url) {
        if (mJumped) {
            return;
        }
        L.debug(TAG, "skipToMain");
        mJumped = true;
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        IHomeModuleSvr module = SC.get(IHomeModuleSvr.class);
        module.openHomeUrl(this, url);
        finish();
    }

    /**
     * Stops the timer and drops it; the null check lets onDestroy call this again after a jump has
     * already cancelled it.
     */
    private void cancelTimer() {
        if (mCountDownTimer != null) {
            L.debug(TAG, "cancelTimer");
            mCountDownTimer.stop();
            mCountDownTimer = null;
        }
    }

    /**
     * The splash stays open here, because this method does not call finish.
     */
    private void gotoLogin() {
        L.debug(TAG, "gotoLogin");
        IUserModuleSvr moduleSvr = SC.get(IUserModuleSvr.class);
        moduleSvr.openLoginPage(this, 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so later getIntent calls return the newest intent.
        setIntent(intent);
    }

    @Override
    protected boolean isStatusBarImmersive() {
        return true;
    }


    protected void initData() {
        getMvpPresenter().init();
    }

    @Override
    public void onInitSuccess(InitInfo initInfo) {
    }

    @Override
    public void onClick(View v) {
        mLimitClickUtils.isRepeatClick(v.getId(), 2000);
        if (v.getId() == R.id.iv_activity) {
            // Taps on the image do nothing when no splash data is cached.
            if (mLocalSplashVo == null || mLocalSplashVo.getSplashVo() == null) {
                return;
            }
            String link = mLocalSplashVo.getSplashVo().getLink();
            int type = mLocalSplashVo.getSplashVo().getType();
            L.debug(TAG, "onClick: link: %s, type: %d", link, type);

            // Before login taps do nothing; with an empty link or type 0 the tap goes home, and
            // otherwise the link opens once.
            if (mLogined) {
                if (TextUtils.isEmpty(link) || type == 0) {
                    gotoMain();
                } else {
                    if (!mLinkClicked) {
                        mLinkClicked = true;
                        skipToMain(type, link);
                    }
                }
            }
        } else if (v.getId() == R.id.common_tv_skip) {
            if (mLogined) {
                gotoMain();
            }
        }
    }

    @Override
    protected void onDestroy() {
        L.debug(TAG, "onDestroy");
        if (mSplash != null) {
            mSplash.clearAnimation();
        }

        // Stops the timer and unregisters from events so no callback reaches the destroyed
        // activity.
        cancelTimer();
        CoreUtils.unregister(this);

        super.onDestroy();
    }
}
