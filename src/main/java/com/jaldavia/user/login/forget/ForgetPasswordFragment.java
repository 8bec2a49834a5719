/*
 * Runs the password-recovery form, which collects a phone number and an SMS code. Two text
 * watchers keep the Next button enabled only while both fields hold text, and they recolour the
 * country-code label from the phone field. The get-code and Next handlers strip spaces from the
 * input and validate it. They then hide the keyboard, post a loading-dialog action through
 * CoreUtils and call ForgetPasswordPresenter. The presenter reports the countdown back through
 * showCountdown. When the fragment is hidden it posts a stop-countdown action and resets every
 * field to its starting state.
 */
package com.jaldavia.user.login.forget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.service.api.user.LoginAction;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.jaldavia.user.R;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_core.utils.VerifyPhoneUtils;
import com.pelridor.xchat_framework.util.util.BellToast;
import com.pelridor.xchat_framework.util.util.ImeUtil;

import java.text.MessageFormat;

public class ForgetPasswordFragment extends MVPBaseFragment implements IForgetPasswordView {

    public static final String TAG = "ForgetPasswordFragment";

    @BindView(R.id.user_new_login_iv_next)
    ImageView mUserNewLoginIvNext;
    @BindView(R.id.user_new_login_tv_get_verify_code)
    TextView mUserNewLoginTvGetVerifyCode;
    @BindView(R.id.user_new_login_et_verify_code)
    EditText mUserNewLoginEtVerifyCode;
    @BindView(R.id.user_new_login_et_phone)
    EditText mUserNewLoginEtPhone;
    @BindView(R.id.user_new_login_tv_country_code)
    TextView mUserNewLoginTvCountryCode;

    public static Fragment newInstance() {
        return new ForgetPasswordFragment();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createForgetPresenter();
    }

    /**
     * Overridable presenter factory. The click handlers cast presenter to ForgetPasswordPresenter,
     * and this return type keeps that cast in line with what createPresenter hands out.
     */
    protected ForgetPasswordPresenter createForgetPresenter() {
        return new ForgetPasswordPresenter();
    }

    /**
     * Only afterTextChanged acts. It recolours the country code and rechecks whether Next may be
     * enabled, reading the other field's current text.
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
            // Both fields must be non-empty. For example, a typed phone with an empty code leaves
            // Next disabled. Length counts raw characters, so spaces alone enable Next, and
            // validatePhone rejects them later once they are stripped.
            setNextEnabled(s.length() > 0 && mUserNewLoginEtVerifyCode.getText().length() > 0);
        }
    };

    /**
     * Mirrors the phone watcher for the code field but leaves the country-code colour alone.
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
            setNextEnabled(s.length() > 0 && mUserNewLoginEtPhone.getText().length() > 0);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_login_forget;
    }

    @Override
    public void bindViews() {
        // Assigns the @BindView fields and wires the @OnClick handlers. initViews and addListeners
        // use these fields, so they need this binding to have happened first.
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void initViews() {
        // Both fields start empty, and the watchers fire only on later edits, so Next is disabled
        // explicitly here.
        setNextEnabled(false);
    }

    @Override
    public void addListeners() {
        mUserNewLoginEtPhone.addTextChangedListener(phoneTextWatcher);
        mUserNewLoginEtVerifyCode.addTextChangedListener(verifyCodeTextWatcher);
    }

    @OnClick({R.id.user_new_login_tv_get_verify_code})
    public void onUserNewLoginTvGetVerifyCodeClick() {
        // Removing spaces means formatted input such as "138 0000 0000" is validated and sent as
        // "13800000000".
        String phone = mUserNewLoginEtPhone.getText().toString().replace(" ", "");
        if (!validatePhone(phone)) {
            return;
        }
        // Validation comes first, so bad input only shows a toast; the keyboard and loading dialog
        // are touched only for a request that is actually sent.
        hideKeyboard();
        showLoadingDialog();
        // 发送验证码
        ((ForgetPasswordPresenter) presenter).requestSmsCode(phone);
    }

    @OnClick({R.id.user_new_login_iv_next})
    public void onUserNewLoginIvNextClick() {
        String phone = mUserNewLoginEtPhone.getText().toString().replace(" ", "");
        if (!validatePhone(phone)) {
            return;
        }
        // The code is checked only after the phone passes, so at most one toast appears per click.
        String verifyCode = mUserNewLoginEtVerifyCode.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(verifyCode)) {
            BellToast.show(getContext(), "验证码不能为空");
            return;
        }
        hideKeyboard();
        showLoadingDialog();
        // 检查验证码
        ((ForgetPasswordPresenter) presenter).checkSmsCode(phone, verifyCode);
    }

    /**
     * Checks emptiness before the VerifyPhoneUtils pattern. Each failure shows its own toast and
     * returns false, so callers simply return.
     */
    private boolean validatePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            BellToast.show(getContext(), "手机号不能为空");
            return false;
        } else if (!VerifyPhoneUtils.isMatch(phone)) {
            BellToast.show(getContext(), "请输入正确的手机号");
            return false;
        }
        return true;
    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * Clears focus from the get-code label and the code field, then hides the soft keyboard
     * through the host activity.
     */
    private void hideKeyboard() {
        mUserNewLoginTvGetVerifyCode.clearFocus();
        mUserNewLoginEtVerifyCode.clearFocus();
        // 隐藏软键盘
        ImeUtil.hideIme(activity);
    }

    private void setNextEnabled(boolean enabled) {
        mUserNewLoginIvNext.setEnabled(enabled);
    }

    /**
     * Dark text when the phone field has content and light text when it is empty; resetForm uses
     * the same light colour.
     */
    private void updateCountryCodeColor(CharSequence s) {
        if (s.length() > 0) {
            mUserNewLoginTvCountryCode.setTextColor(activity.getResources().getColor(R.color.color_333333));
        } else {
            mUserNewLoginTvCountryCode.setTextColor(activity.getResources().getColor(R.color.color_CCCCCC));
        }
    }

    /**
     * Zero ends the countdown and re-enables the button with a resend label. Any other value
     * disables it and shows the seconds left, so 45 gives "重新发送(45s)".
     */
    @Override
    public void showCountdown(int countdown) {
        if (countdown == 0) {
            mUserNewLoginTvGetVerifyCode.setEnabled(true);
            mUserNewLoginTvGetVerifyCode.setText("重新发送");
        } else {
            mUserNewLoginTvGetVerifyCode.setEnabled(false);
            mUserNewLoginTvGetVerifyCode.setText(MessageFormat.format("重新发送({0}s)", countdown));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Work is done only on hiding. The countdown is stopped through a posted action, and the
        // form is cleared so a later show starts fresh.
        if (hidden) {
            CoreUtils.send(new LoginAction.OnStopCountdown());
            resetForm();
        }
    }

    /**
     * Returns the form to its initial look. Clearing the phone text also fires phoneTextWatcher,
     * and the explicit settings below fix the same final state either way.
     */
    private void resetForm() {
        // 隐藏软键盘
        hideKeyboard();

        mUserNewLoginEtVerifyCode.getText().clear();
        mUserNewLoginEtPhone.getText().clear();
        // A stopped countdown may have left the button disabled with a seconds label, so both its
        // text and its enabled state are restored.
        mUserNewLoginTvGetVerifyCode.setText("获取验证码");
        mUserNewLoginTvGetVerifyCode.setEnabled(true);
        mUserNewLoginIvNext.setEnabled(false);
        mUserNewLoginTvCountryCode.setTextColor(getResources().getColor(R.color.color_CCCCCC));
    }

    @Override
    public void onDestroyView() {
        // Runs before super so the bound views still exist when focus is cleared.
        hideKeyboard();
        super.onDestroyView();
    }

    /**
     * The dialog is not shown here; a LoginAction is posted through CoreUtils.send for another
     * component to handle.
     */
    private void showLoadingDialog() {
        CoreUtils.send(new LoginAction.OnShowDialog());
    }

}
