/*
 * Runs the login home screen. Every login entry is blocked with a toast until the agreement toggle
 * is checked. Passing entries post LoginAction events through CoreUtils, either a login with a
 * numeric type or a page switch. A hidden debug button counts rapid taps to reveal environment
 * buttons, in test builds only. Those buttons save the chosen environment code into a Config store
 * and end the process after one second.
 */
package com.jaldavia.user.login.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.service.api.user.LoginAction;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.jaldavia.user.R;
import com.jaldavia.user.login.ProtocolUtils;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.util.Config;
import com.dalvenix.core.util.LimitClickUtils;
import com.pelridor.xchat_framework.util.util.BellToast;

public class LoginFragment extends MVPBaseFragment implements ILoginView {

    public static final String TAG = "LoginFragment";

    @BindView(R.id.user_new_login_tv_agreement)
    TextView mAgreement;
    @BindView(R.id.login_iv_debug)
    ImageView mDebugBtn;
    @BindView(R.id.login_ll_debug)
    LinearLayout mDebugView;
    @BindView(R.id.btn_agreement)
    FrameLayout btnAgreement;
    @BindView(R.id.iv_agreement)
    ImageView ivAgreement;

    /**
     * 微信
     */
    @BindView(R.id.user_new_login_ll_third_wechat)
    LinearLayout mUserNewLoginLLThirdWechat;
    /**
     * QQ
     */
    @BindView(R.id.user_new_login_ll_third_qq)
    LinearLayout mUserNewLoginLLThirdQQ;
    /**
     * ID
     */
    @BindView(R.id.user_new_login_ll_third_id)
    LinearLayout mUserNewLoginLLThirdId;
    /**
     * Starts false and flips only in onAgreementClick. The one-key, phone, QQ, WeChat and ID
     * handlers all check it.
     */
    private boolean agreementChecked = false;
    private LimitClickUtils clickLimiter = new LimitClickUtils();
    /**
     * Counts taps that clickLimiter reports as repeats, and is reset by the next tap it does not.
     */
    private int debugClickCount = 0;

    public static Fragment newInstance() {
        return new LoginFragment();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createLoginPresenter();
    }

    protected LoginHomePresenter createLoginPresenter() {
        return new LoginHomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_login;
    }

    @Override
    public void bindViews() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void initViews() {
        initAgreement();
        // The flag starts false, so this shows the unselected icon.
        updateAgreementIcon();
    }

    private void initAgreement() {
        ProtocolUtils.applyProtocolSpans(mAgreement);
    }

    /**
     * 一键登录：
     */
    @OnClick({R.id.user_new_login_ll_one_key})
    public void onUserNewLoginLLOneKeyClick() {
        // Blocks login until the agreement is checked.
        if (!agreementChecked) {
            BellToast.show(getContext(), "请勾选同意协议，进行登录或注册");
            return;
        }
        // Posts a login action of type 5; whatever handles LoginAction decides what happens next.
        CoreUtils.send(new LoginAction.OnLogin(5));
    }

    /**
     * 手机号登录
     */
    @OnClick({R.id.user_new_login_ll_phone})
    public void onUserNewLoginLLPhoneClick() {
        if (!agreementChecked) {
            BellToast.show(getContext(), "请勾选同意协议，进行登录或注册");
            return;
        }
        // Page 1 is requested here, and the ID entry requests page 2.
        CoreUtils.send(new LoginAction.OnSwitchPage(1));
    }

    /**
     * 显示/隐藏debug区域
     */
    @OnClick({R.id.login_iv_debug})
    public void onDebugBtnClick() {
        // A tap within the 2000 ms window of the last one only grows the count. For example, ten
        // such repeats followed by a tap outside the window reach the reveal check below.
        if (clickLimiter.isRepeatClick(R.id.login_iv_debug, 2000)) {
            debugClickCount++;
            return;
        }
        // Reveals the panel only in the test environment; otherwise it stays hidden.
        if (debugClickCount >= 10) {
            if (CoreUtils.isTestEnv()) {
                mDebugView.setVisibility(View.VISIBLE);
            } else {
                // 预发布/线上版本不显示环境切换
                mDebugView.setVisibility(View.GONE);
            }
        }
        // Every tap that is not a repeat resets the count, whether or not the panel was revealed.
        debugClickCount = 0;
    }

    /**
     * 第三方登录 -- QQ
     */
    @OnClick({R.id.user_new_login_ll_third_qq})
    public void onUserNewLoginLLThirdQQClick() {
        if (!agreementChecked) {
            BellToast.show(getContext(), "请勾选同意协议，进行登录或注册");
            return;
        }
        // Type 2 is the QQ entry's login code.
        CoreUtils.send(new LoginAction.OnLogin(2));
    }

    /**
     * 第三方登录 -- 微信
     */
    @OnClick({R.id.user_new_login_ll_third_wechat})
    public void onUserNewLoginLLThirdWechatClick() {
        if (!agreementChecked) {
            BellToast.show(getContext(), "请勾选同意协议，进行登录或注册");
            return;
        }
        // Type 1 is the WeChat entry's login code.
        CoreUtils.send(new LoginAction.OnLogin(1));
    }

    /**
     * 第三方登录 -- ID
     */
    @OnClick({R.id.user_new_login_ll_third_id})
    public void onUserNewLoginLLThirdIDClick() {
        if (!agreementChecked) {
            BellToast.show(getContext(), "请勾选同意协议，进行登录或注册");
            return;
        }
        // Unlike the other entries, this one switches pages instead of logging in.
        CoreUtils.send(new LoginAction.OnSwitchPage(2));
    }

    /**
     * DEBUG: 切换到测试环境
     */
    @OnClick({R.id.login_btn_test})
    public void onLoginTestClicked() {
        // Code 1 is what switchEnvironment treats as the test server.
        switchEnvironment(1);
    }

    /**
     * DEBUG: 切换到预发布环境
     */
    @OnClick({R.id.login_btn_pre})
    public void onLoginPreClicked() {
        // Code 3 falls into the pre-release branch of switchEnvironment.
        switchEnvironment(3);
    }

    /**
     * DEBUG: 切换到线上环境
     */
    @OnClick({R.id.login_btn_release})
    public void onLoginReleaseClicked() {
        // Code 2 is what switchEnvironment treats as the production server.
        switchEnvironment(2);
    }

    /**
     * 用户协议
     */
    @OnClick({R.id.btn_agreement})
    public void onAgreementClick() {
        // Each tap flips the flag, and the icon is redrawn to match.
        agreementChecked = !agreementChecked;
        updateAgreementIcon();
    }

    private void updateAgreementIcon() {
        if (agreementChecked) {
            ivAgreement.setImageDrawable(getResources().getDrawable(R.drawable.user_agreement_select));
        } else {
            ivAgreement.setImageDrawable(getResources().getDrawable(R.drawable.user_agreement_unselect));
        }
    }

    private void switchEnvironment(int env) {
        // Picking the stored environment only shows a toast; nothing is written.
        if (getEnvironment() == env) {
            if (env == 1) {
                BellToast.showText("已经是测试服了");
            } else if (env == 2) {
                BellToast.showText("已经是正式服了");
            } else {
                BellToast.showText("已经是预发服了");
            }
        } else {
            BellToast.showText("请稍后重启APP");
            // Saves the code under "KEY_BELLS_TEST" in the "test.configuration" store. The process
            // then exits one second later, giving the restart toast time to show.
            Config.getInstance(getContext(), "test.configuration").putInt("KEY_BELLS_TEST", env);
            CoreUtils.runInMainThreadDelay(new Runnable() {
                @Override
                public void run() {
                    System.exit(0);
                }
            }, 1000L);
        }
    }

    private int getEnvironment() {
        // An unset value reads as 1, so a fresh install counts as test, and picking test there
        // only shows the toast.
        return Config.getInstance(getContext(), "test.configuration").getInt("KEY_BELLS_TEST", 1);
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void addListeners() {

    }

}
