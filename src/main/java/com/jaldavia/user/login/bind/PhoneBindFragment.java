/*
 * Form for binding a phone number with an SMS code. Both buttons strip spaces and validate the
 * phone first. Getting a code then asks the presenter to request it, while next also requires a
 * code and asks the presenter to bind. Each request posts LoginAction.OnShowDialog to show
 * loading, and the presenter feeds countdown seconds into showCountdown. Text watchers enable next
 * only while both fields hold text, and hiding the fragment stops the countdown and clears the
 * form.
 */
package com.jaldavia.user.login.bind;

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
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.jaldavia.user.R;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_core.utils.VerifyPhoneUtils;
import com.pelridor.xchat_framework.util.util.BellToast;
import com.pelridor.xchat_framework.util.util.ImeUtil;

import java.text.MessageFormat;

public class PhoneBindFragment extends MVPBaseFragment<IPhoneBindView, PhoneBindPresenter> implements IPhoneBindView {

    public static final String TAG = "PhoneBindFragment";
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


    @Override
    protected PhoneBindPresenter createPresenter() {
        return new PhoneBindPresenter();
    }

    public static Fragment newInstance() {
        return new PhoneBindFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.user_fragment_phone_bind;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Views are bound here rather than in initView, so code that touches the bound fields,
        // such as setNextEnabled, works only after this has run.
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void initListener() {
        // Next starts disabled, and the watchers enable it once both fields are non-empty.
        setNextEnabled(false);
    }

    @OnClick(R.id.user_new_login_tv_get_verify_code)
    public void onUserNewLoginTvGetVerifyCodeClick() {
        // As in the next-click path, spaces are stripped before the phone is validated and sent.
        String phone = mUserNewLoginEtPhone.getText().toString().replace(" ", "");
        if (!validatePhone(phone)) {
            return;
        }
        dismissInput();
        showLoadingDialog();
        presenter.requestSmsCode(phone);
    }

    @OnClick(R.id.user_new_login_iv_next)
    public void onUserNewLoginIvNextClick() {
        String phone = mUserNewLoginEtPhone.getText().toString().replace(" ", "");
        if (!validatePhone(phone)) {
            return;
        }
        // Only emptiness is checked for the code, after spaces are removed, so "12 34" is sent as
        // "1234".
        String verifyCode = mUserNewLoginEtVerifyCode.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(verifyCode)) {
            BellToast.show(getContext(), "验证码不能为空");
            return;
        }
        dismissInput();
        showLoadingDialog();
        presenter.bindPhone(phone, verifyCode);
    }

    /**
     * Shows a toast and returns false for an empty phone or one that VerifyPhoneUtils rejects.
     * Callers stop on false, so no request is sent.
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops the running countdown and clears the form, so the next time the fragment
        // shows it starts with empty fields and an enabled get-code button.
        if (hidden) {
            CoreUtils.send(new LoginAction.OnStopCountdown());
            resetForm();
        }
    }

    private void resetForm() {
        dismissInput();
        // Clearing the fields fires the text watchers if they are attached, which also disables
        // next.
        mUserNewLoginEtPhone.getText().clear();
        mUserNewLoginEtVerifyCode.getText().clear();
        mUserNewLoginTvCountryCode.setTextColor(getResources().getColor(R.color.color_CCCCCC));
        mUserNewLoginTvGetVerifyCode.setText("获取验证码");
        mUserNewLoginTvGetVerifyCode.setEnabled(true);
        mUserNewLoginIvNext.setSelected(false);
    }

    @Override
    public void showCountdown(int seconds) {
        // Zero means the countdown has ended, so the button is re-enabled for a resend. Any other
        // value disables it and shows the seconds, so 42 shows the resend text with 42s.
        if (seconds == 0) {
            mUserNewLoginTvGetVerifyCode.setEnabled(true);
            mUserNewLoginTvGetVerifyCode.setText("重新发送");
        } else {
            mUserNewLoginTvGetVerifyCode.setEnabled(false);
            mUserNewLoginTvGetVerifyCode.setText(MessageFormat.format("重新发送({0}s)", seconds));
        }
    }

    @Override
    public void addTextWatchers() {
        mUserNewLoginEtPhone.addTextChangedListener(phoneWatcher);
        mUserNewLoginEtVerifyCode.addTextChangedListener(verifyCodeWatcher);
    }

    private void showLoadingDialog() {
        // Loading is shown by posting an event rather than directly, so the dialog appears through
        // whichever component handles LoginAction.OnShowDialog.
        CoreUtils.send(new LoginAction.OnShowDialog());
    }

    private void setNextEnabled(boolean enabled) {
        mUserNewLoginIvNext.setEnabled(enabled);
    }


    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateCountryCodeColor(s);
            // Next needs text in both fields, and raw length counts. A phone field holding only
            // spaces therefore still enables it, and the click handler then rejects it as empty
            // after stripping.
            setNextEnabled(s.length() > 0 && mUserNewLoginEtVerifyCode.getText().length() > 0);
        }
    };
    private TextWatcher verifyCodeWatcher = new TextWatcher() {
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

    private void updateCountryCodeColor(CharSequence s) {
        if (s.length() > 0) {
            mUserNewLoginTvCountryCode.setTextColor(activity.getResources().getColor(R.color.color_333333));
        } else {
            mUserNewLoginTvCountryCode.setTextColor(activity.getResources().getColor(R.color.color_CCCCCC));
        }
    }

    /**
     * Drops focus from the code field and the get-code label, then hides the soft keyboard through
     * the activity.
     */
    private void dismissInput() {
        mUserNewLoginTvGetVerifyCode.clearFocus();
        mUserNewLoginEtVerifyCode.clearFocus();
        ImeUtil.hideSoftInput(activity);
    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden first, while the fragment's views and activity are still in
        // place.
        dismissInput();
        super.onDestroyView();
    }
}
