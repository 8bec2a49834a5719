/*
 * Shows the account security screen. On each resume it asks the presenter for the safety level and
 * re-reads the user profile to show the bound phone with its middle digits masked. The presenter
 * answers through showSafetyInfo, which fills the password and verification labels, the level
 * badge and tip, and records whether a login or payment password exists. Those two flags are
 * passed to the password screens opened from the click handlers. Other rows open phone binding,
 * password reset, third-party binding, or web pages for real-name verification and account logout.
 */
package com.jaldavia.user.setting.safety;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.mobile.ui.me.setting.pay.PaySetPwdActivity;
import com.jaldavia.mobile.ui.me.wallet.activity.SetPasswordActivity;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.bean.SafetyInfo;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.jaldavia.user.R;
import com.jaldavia.user.R2;
import com.jaldavia.user.setting.safety.phone.PhoneBinderActivity;
import com.jaldavia.user.setting.safety.reset.PwdResetActivity;
import com.jaldavia.user.setting.safety.third.ThirdBindActivity;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_core.WebUrl;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.TextViewDrawableUtils;

/**
 * <p> 安全中心 </p>
 *
 */
public class SafetyActivity extends MVPBaseActivity<ISafetyView, SafetyPresenter> implements ISafetyView {

    /**
     * These fields are filled by ButterKnife.bind in findView and are null before that call.
     */
    @BindView(R2.id.toolbar)
    BaseToolBar toolbar;

    @BindView(R2.id.user_iv_safety_bg)
    ImageView userIvSafetyBg;
    @BindView(R2.id.user_tv_safety_level)
    TextView userTvSafetyLevel;
    @BindView(R2.id.user_tv_safety_tip)
    TextView userTvSafetyTip;

    @BindView(R2.id.user_tv_safety_img)
    TextView userTvSafetyImg;
    @BindView(R2.id.user_rl_bind_phone)
    RelativeLayout userRlBindPhone;
    @BindView(R2.id.user_rl_auth_name)
    RelativeLayout userRlAuthName;
    @BindView(R2.id.user_rl_self_auth_name)
    RelativeLayout userRlSelfAuthName;
    @BindView(R2.id.user_rl_login_pwd)
    RelativeLayout userRlLoginPwd;
    @BindView(R2.id.user_rl_pay_pwd)
    RelativeLayout userRlPayPwd;

    @BindView(R2.id.user_tv_safety_phone)
    TextView userTvSafetyPhone;
    @BindView(R2.id.user_tv_safety_auth)
    TextView userTvSafetyAuth;
    @BindView(R2.id.user_tv_safety_self_auth)
    TextView userTvSafetySelfAuth;
    @BindView(R2.id.user_tv_login_pwd)
    TextView userTvLoginPwd;
    @BindView(R2.id.user_tv_pay_pwd)
    TextView userTvPayPwd;
    @BindView(R2.id.user_tv_modify_login_pwd)
    TextView userTvModifyLoginPwd;
    @BindView(R2.id.user_tv_reset_pwd)
    TextView userTvResetPwd;

    /**
     * Both stay false until showSafetyInfo gets a non-null result, so a tap on a password row
     * before then opens the screen as if no password were set.
     */
    private boolean hasLoginPassword;
    private boolean hasPaymentPassword;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SafetyActivity.class));
    }

    @NonNull
    @Override
    protected SafetyPresenter createPresenter() {
        // Goes through newSafetyPresenter, which is protected and not final, so a subclass can
        // supply its own presenter.
        return newSafetyPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.user_activity_safety;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so changes made on the phone binding or
        // password screens appear when the user comes back.
        mPresenter.requestSafetyLevel();
        refreshPhone();
    }

    @NonNull
    protected SafetyPresenter newSafetyPresenter() {
        return new SafetyPresenter();
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setView() {
        refreshPhone();
    }


    private void refreshPhone() {
        // Reads the user info from the user service profile; null user info or an empty phone
        // shows the unbound text.
        UserInfo userInfo = CoreManager.getCore(IUserService.class).getProfile().getUserInfo();
        if (userInfo != null) {
            if (TextUtils.isEmpty(userInfo.getPhone())) {
                userTvSafetyPhone.setText("未绑定");
            } else if (!TextUtils.isEmpty(userInfo.getPhone())) {
                // 设置显示的电话
                try {
                    String phone = userInfo.getPhone();
                    // Values of 8 or more characters keep the first three and everything from
                    // index 7 on, so 12345678901 becomes 123****8901; shorter non-empty values are
                    // shown as unbound.
                    if (!TextUtils.isEmpty(phone) && phone.length() > 7) {
                        // mask the digits at positions 3..6
                        String resultPhone = phone.substring(0, 3) + "****" + phone.substring(7);
                        userTvSafetyPhone.setText(resultPhone);
                    } else {
                        userTvSafetyPhone.setText("未绑定");
                    }
                } catch (Exception e) {
                    // An exception here goes to CoreUtils.crashIfDebug instead of escaping, and
                    // the label keeps whatever text it had.
                    CoreUtils.crashIfDebug(e, "CashInfo phone exception");
                }
            }
        } else {
            userTvSafetyPhone.setText("未绑定");
        }
    }

    @Override
    public void setListener() {
        // The toolbar's left button only closes this screen.
        toolbar.setOnLeftImgBtnClickListener(new BaseToolBar.OnLeftImgBtnClickListener() {
            @Override
            public void onLeftBtnImgClickListener() {
                finish();
            }
        });
    }

    //绑定手机
    @OnClick(R2.id.user_rl_bind_phone)
    public void onUserRlBindPhoneClicked() {
        PhoneBinderActivity.start(this);
    }

    @OnClick(R2.id.user_rl_auth_name)
    public void onUserRlAuthNameClicked() {
        // Opens the real-name verification page in the shared web view screen.
        CommonWebViewActivity.start(this, WebUrl.VERIFIED_REAL_NAME);
    }

    //去认证
    @OnClick(R2.id.user_rl_self_auth_name)
    public void onUserRlSelfAuthNameClicked() {
        CommonWebViewActivity.start(this, WebUrl.VERIFIED_REAL_SELF_NAME);
    }

    //登陆密码
    @OnClick(R2.id.user_rl_login_pwd)
    public void onUserRlLoginPwdClicked() {
        // The flag tells the password screen whether a login password already exists; the
        // modify-password link below passes the same flag.
        SetPasswordActivity.start(this, hasLoginPassword);
    }

    //支付密码
    @OnClick(R2.id.user_rl_pay_pwd)
    public void onUserRlPayPwdClicked() {
        PaySetPwdActivity.start(this, hasPaymentPassword);
    }

    // 修改登录密码
    @OnClick(R2.id.user_tv_modify_login_pwd)
    public void onUserTvModifyLoginPwdClicked() {
        SetPasswordActivity.start(this, hasLoginPassword);
    }

    // 重设密码
    @OnClick(R2.id.user_tv_reset_pwd)
    public void onUserTvResetPwdClicked() {
        PwdResetActivity.start(this);
    }

    @OnClick(R2.id.user_tv_account_logout)
    public void onUserTvLogoutClicked() {
        // Builds the logout page URL with the avatar and nickname encoded by Uri.encode, so spaces
        // or an & in them cannot break the query, and appends the uid as a number. Without user
        // info the tap does nothing.
        UserInfo userInfo = CoreManager.getCore(IUserService.class).getProfile().getUserInfo();
        if (userInfo != null) {
            String avatar = userInfo.getAvatar();
            String nick = userInfo.getNick();
            long uid = userInfo.getUid();
            CommonWebViewActivity.start(this, WebUrl.USER_LOGOUT + "?avatar=" + Uri.encode(avatar) + "&name=" + Uri.encode(nick) + "&id=" + uid);
        }
    }

    //第三方绑定
    @OnClick(R2.id.user_rl_self_third_name)
    public void onUserTvThirdClicked() {
        ThirdBindActivity.start(this);
    }

    @Override
    public void showSafetyInfo(SafetyInfo safetyInfo) {
        // A null result changes nothing, so the labels and both password flags keep their earlier
        // values.
        if (safetyInfo != null) {
            // 判断登录密码
            setLoginPasswordState(safetyInfo.isHasLoginPassword());
            // 设置支付密码
            setPayPasswordState(safetyInfo.isHasPaymentPassword());
            // 设置自主审核
            setSelfAuthState(safetyInfo.isHasVerified());
            setAuthState(safetyInfo.isHasAuthentication());

            // Level 1 shows medium and level 2 high; any other value, including 0, falls to the
            // low styling. Each branch sets the background, level text and color, tip and the icon
            // on userTvSafetyImg.
            if (safetyInfo.getAccountSecurityLevel() == 1) {
                userIvSafetyBg.setImageResource(R.drawable.user_safety_second);
                userTvSafetyLevel.setText("中");
                userTvSafetyLevel.setTextColor(getResources().getColor(R.color.color_FFC552));
                userTvSafetyTip.setText("还差一神秘咱们就达到完美了！");
                Drawable img = TextViewDrawableUtils.getDrawable(this, R.drawable.user_safety_second_level);
                // The relative variant puts the icon at the start edge, which is the left in
                // left-to-right layouts and the right in right-to-left ones.
                userTvSafetyImg.setCompoundDrawablesRelative(img, null, null, null);

            } else if (safetyInfo.getAccountSecurityLevel() == 2) {
                userTvSafetyLevel.setTextColor(getResources().getColor(R.color.color_42CC42));
                userIvSafetyBg.setImageResource(R.drawable.user_safety_third);
                userTvSafetyLevel.setText("高");
                userTvSafetyTip.setText("您的帐号十分安全！");
                Drawable img = TextViewDrawableUtils.getDrawable(this, R.drawable.user_safety_third_level);
                userTvSafetyImg.setCompoundDrawablesRelative(img, null, null, null);
            } else {
                userTvSafetyLevel.setTextColor(getResources().getColor(R.color.color_FF5082));
                Drawable img = TextViewDrawableUtils.getDrawable(this, R.drawable.user_safety_first_level);
                userTvSafetyImg.setCompoundDrawablesRelative(img, null, null, null);
                userIvSafetyBg.setImageResource(R.drawable.user_safety_first);
                userTvSafetyLevel.setText("低");
                userTvSafetyTip.setText("你的账户安全等级有点低噢");
            }
        }
    }


    private void setLoginPasswordState(boolean hasLoginPwd) {
        // The flag is saved together with the label, so the click handlers use the same state the
        // screen shows.
        hasLoginPassword = hasLoginPwd;
        if (hasLoginPwd) {
            userTvLoginPwd.setText("已设置");
        } else {
            userTvLoginPwd.setText("未设置");
        }
    }

    private void setPayPasswordState(boolean hasPayPwd) {
        hasPaymentPassword = hasPayPwd;
        if (hasPayPwd) {
            userTvPayPwd.setText("已设置");
        } else {
            userTvPayPwd.setText("未设置");
        }
    }

    /**
     * Self verification and real-name authentication come from separate result fields and fill
     * separate labels, but they use the same verified and unverified texts.
     */
    private void setSelfAuthState(boolean verified) {
        if (verified) {
            userTvSafetySelfAuth.setText("已认证");
        } else {
            userTvSafetySelfAuth.setText("未认证");
        }
    }

    private void setAuthState(boolean authenticated) {
        if (authenticated) {
            userTvSafetyAuth.setText("已认证");
        } else {
            userTvSafetyAuth.setText("未认证");
        }
    }
}
