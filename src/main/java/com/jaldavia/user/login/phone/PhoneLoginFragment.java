/*
 * Login screen for a phone number and an SMS code. After ButterKnife binds the views, setupViews
 * disables submit and styles the agreement text, and two text watchers keep submit enabled only
 * while both fields hold text. The get-code button validates the number, shows the login dialog
 * and asks PhoneLoginPresenter for a code, and the presenter then feeds countdown seconds back
 * through updateCountdown. Submit validates both inputs and posts a LoginAction.OnLogin, and
 * hiding the fragment stops the countdown and clears the form.
 */
package com.jaldavia.user.login.phone;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.service.api.app.IAppService;
import com.jaldavia.service.api.user.LoginAction;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.jaldavia.user.R;
import com.jaldavia.user.R2;
import com.jaldavia.user.login.ProtocolUtils;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_core.utils.VerifyPhoneUtils;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;
import com.pelridor.xchat_framework.util.util.ImeUtil;

import java.text.MessageFormat;
import java.util.HashMap;

/**
 * 手机号登录
 */
@SuppressWarnings("all")
public class PhoneLoginFragment extends MVPBaseFragment implements IPhoneLoginView {

    public static final String TAG = PhoneLoginFragment.class.getSimpleName();
    @BindView(R2.id.user_new_login_tv_agreement)
    TextView mUserNewLoginTvAgreement;
    @BindView(R2.id.user_new_login_tv_country_code)
    TextView mUserNewLoginTvCountryCode;
    @BindView(R2.id.user_new_login_et_phone)
    EditText mUserNewLoginEtPhone;
    @BindView(R2.id.user_new_login_et_verify_code)
    EditText mUserNewLoginEtVerifyCode;
    @BindView(R2.id.user_new_login_tv_get_verify_code)
    TextView mUserNewLoginTvGetVerifyCode;
    @BindView(R2.id.user_new_login_phone_submit)
    TextView mUserNewLoginPhoneSubmit;

    /**
     * Delegates to newPresenter so a subclass can supply its own PhoneLoginPresenter, which the
     * get-code handler casts presenter back to.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static Fragment newInstance() {
        return new PhoneLoginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports the "enterLoginPage" event through IAppService.sensorsDataTrack with an empty
        // property map, once for each creation of the fragment.
        IAppService appService = CoreManager.getService(IAppService.class);
        appService.sensorsDataTrack("enterLoginPage", new HashMap<>());
    }

    protected PhoneLoginPresenter newPresenter() {
        return new PhoneLoginPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_login_phone;
    }

    @Override
    public void bindViews() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void setupViews() {
        setSubmitEnabled(false);
        initAgreement();
    }

    private void initAgreement() {
        ProtocolUtils.applyProtocolSpans(mUserNewLoginTvAgreement);
    }

    @Override
    public void addTextListeners() {
        mUserNewLoginEtPhone.addTextChangedListener(phoneTextWatcher);
        mUserNewLoginEtVerifyCode.addTextChangedListener(verifyCodeTextWatcher);
    }

    @OnClick(R2.id.user_new_login_tv_get_verify_code)
    public void onUserNewLoginTvGetVerifyCodeClick() {
        // Spaces are stripped before the number is validated and sent, so "123 4567" is checked
        // and requested as "1234567".
        String phone = mUserNewLoginEtPhone.getText().toString().replace(" ", "");
        // checkPhone has already shown a toast on failure, so an invalid number returns here
        // without requesting a code.
        if (!checkPhone(phone)) {
            return;
        }
        clearFocusAndHideIme();
        showLoginDialog();
        ((PhoneLoginPresenter) presenter).requestSmsCode(phone);
    }

    @OnClick(R2.id.user_new_login_phone_submit)
    public void onUserNewLoginPhoneSubmitClick() {
        String phone = mUserNewLoginEtPhone.getText().toString().replace(" ", "");
        if (!checkPhone(phone)) {
            return;
        }
        // The code is space-stripped like the phone, so a code made only of spaces becomes empty
        // and is rejected here even though the watcher had enabled submit.
        String smsCode = mUserNewLoginEtVerifyCode.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(smsCode)) {
            BellToast.show(getContext(), "验证码不能为空");
            return;
        }
        clearFocusAndHideIme();
        // Unlike the get-code path, no dialog is posted here; the login is posted as an action
        // carrying 3, the stripped phone and the stripped code.
        CoreUtils.send(new LoginAction.OnLogin(3, phone, smsCode));
    }

    /**
     * Returns true only for a non-empty number that VerifyPhoneUtils.isMatch accepts; each failure
     * (empty, or wrong format) shows its own toast and returns false.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            BellToast.show(getContext(), "手机号不能为空");
            return false;
        }
        // 检验手机号是否合法
        if (!VerifyPhoneUtils.isMatch(phone)) {
            BellToast.show(getContext(), "请输入正确的手机号");
            return false;
        }
        return true;
    }

    // 获取验证码倒计时
    @Override
    public void updateCountdown(int seconds) {
        // Zero ends the countdown: the button is re-enabled with the plain resend text. Any other
        // value keeps it disabled and shows the seconds left, so 30 renders as "重新发送(30s)".
        if (seconds == 0) {
            mUserNewLoginTvGetVerifyCode.setEnabled(true);
            mUserNewLoginTvGetVerifyCode.setText("重新发送");
        } else {
            mUserNewLoginTvGetVerifyCode.setEnabled(false);
            mUserNewLoginTvGetVerifyCode.setText(MessageFormat.format("重新发送({0}s)", seconds));
        }
    }

    // 设置提交按钮是否可用
    private void setSubmitEnabled(boolean enabled) {
        mUserNewLoginPhoneSubmit.setEnabled(enabled);
    }

    // 展示登陆dialog
    private void showLoginDialog() {
        CoreUtils.send(new LoginAction.OnShowDialog());
    }

    // 影藏或显示时的逻辑
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            CoreUtils.send(new LoginAction.OnStopCountdown());
            resetViews();
        }
    }

    // 重置界面数据
    private void resetViews() {
        clearFocusAndHideIme();
        // Clearing the fields fires the text watchers, which also disable submit and grey the
        // country code; the explicit calls below set the same state directly.
        mUserNewLoginEtVerifyCode.getText().clear();
        mUserNewLoginEtPhone.getText().clear();
        mUserNewLoginTvGetVerifyCode.setText("获取验证码");
        mUserNewLoginTvGetVerifyCode.setEnabled(true);
        mUserNewLoginPhoneSubmit.setEnabled(false);
        mUserNewLoginTvCountryCode.setTextColor(getResources().getColor(R.color.color_CCCCCC));
    }

    @Override
    public void onDestroyView() {
        clearFocusAndHideIme();
        super.onDestroyView();
    }

    private void clearFocusAndHideIme() {
        mUserNewLoginTvGetVerifyCode.clearFocus();
        mUserNewLoginEtVerifyCode.clearFocus();
        ImeUtil.hideIme(activity);
    }

    // 更新手机号区号TextView显示的颜色
    private void updateCountryCodeColor(CharSequence s) {
        // The country code text is dark (color_333333) whenever the phone field has any text, and
        // light (color_CCCCCC) when it is empty.
        if (s.length() > 0) {
            mUserNewLoginTvCountryCode.setTextColor(activity.getResources().getColor(R.color.color_333333));
        } else {
            mUserNewLoginTvCountryCode.setTextColor(activity.getResources().getColor(R.color.color_CCCCCC));
        }
    }

    /**
     * Watches the phone field: it recolors the country code and enables submit only when both this
     * field and the code field are non-empty. The lengths here count spaces, unlike the click
     * handlers.
     */
    private TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateCountryCodeColor(s);
            setSubmitEnabled(s.length() > 0 &&
                    mUserNewLoginEtVerifyCode.getText().length() > 0);
        }
    };

    /**
     * Mirror of phoneTextWatcher for the code field, so typing in either field re-checks submit;
     * phone "1" with an empty code keeps submit disabled until a code digit is typed.
     */
    private TextWatcher verifyCodeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            setSubmitEnabled(s.length() > 0 &&
                    mUserNewLoginEtPhone.getText().length() > 0);
        }
    };

    @Override
    public void onViewReady() {

    }
}
