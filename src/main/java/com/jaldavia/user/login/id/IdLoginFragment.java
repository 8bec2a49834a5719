/*
 * Shows an ID-and-password sign-in form and turns a tap on the login button into a
 * LoginAction.OnLogin message sent through CoreUtils.send. Two text watchers keep the login button
 * enabled only while both fields hold text, and the eye icon switches the password between masked
 * and plain text. Hiding the fragment wipes the form back to its starting state. The
 * passwordVisible flag is shared by the icon handler and resetState, and each must update it
 * together with the password's transformation method and the icon's selected state so the three
 * stay in step.
 */
package com.jaldavia.user.login.id;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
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
import com.pelridor.xchat_framework.util.util.BellToast;
import com.pelridor.xchat_framework.util.util.ImeUtil;

public class IdLoginFragment extends MVPBaseFragment implements IIdLoginView {

    public static final String TAG = "IdLoginFragment";

    @BindView(R.id.user_new_login_et_id)
    EditText mUserNewLoginEtId;
    @BindView(R.id.user_new_login_et_password)
    EditText mUserNewLoginEtPassword;
    @BindView(R.id.user_new_login_tv_login)
    TextView mUserNewLoginTvLogin;
    @BindView(R.id.user_new_login_iv_hidden)
    ImageView mUserNewLoginIvHidden;
    private boolean ready = false;

    public static Fragment newInstance() {
        return new IdLoginFragment();
    }

    @Override
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    protected IdLoginPresenter createPresenter() {
        return new IdLoginPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_login_id;
    }

    @Override
    public void bindViews() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void initView() {
        // Starts disabled; the watchers added in addListeners enable it once both fields contain
        // text.
        disableLoginButton();
        initData();
        initState();
    }


    private void disableLoginButton(){
        // un click
        mUserNewLoginTvLogin.setEnabled(false);
    }

    /**
     * Starts false, so the first tap on the eye icon reveals the password.
     */
    private boolean passwordVisible;

    @OnClick(R.id.user_new_login_iv_hidden)
    public void onUserNewLoginIvHiddenClick(View view) {
        // Passes the old value and then flips it: from false, setPasswordVisible(false) removes
        // the masking, the flag becomes true and the icon is selected; the next tap masks again
        // and deselects the icon.
        setPasswordVisible(passwordVisible);
        passwordVisible = !passwordVisible;
        view.setSelected(passwordVisible);
    }

    // Masks the password if it was visible before the toggle, otherwise shows it
    private void setPasswordVisible(boolean wasVisible) {
        if (wasVisible) {
            PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
            mUserNewLoginEtPassword.setTransformationMethod(method);
        } else {
            mUserNewLoginEtPassword.setTransformationMethod(null);
        }
        // Puts the cursor after the last character so that editing continues at the end after the
        // switch.
        mUserNewLoginEtPassword.setSelection(mUserNewLoginEtPassword.getText().length());
    }

    @Override
    public void addListeners() {
        mUserNewLoginEtId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Requires this field's new text and the password field both to be non-empty, so
                // clearing either one disables the button again.
                mUserNewLoginTvLogin.setEnabled(s.length() > 0 && mUserNewLoginEtPassword.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mUserNewLoginEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the ID watcher, with the roles of the two fields swapped.
                mUserNewLoginTvLogin.setEnabled(s.length() > 0 && mUserNewLoginEtId.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.user_new_login_tv_login)
    public void onUserNewLoginTvLoginClick() {
        // Removes spaces anywhere in the ID, e.g. " ab 12 " becomes "ab12"; the password is
        // trimmed first, which also drops other leading and trailing whitespace.
        String account = mUserNewLoginEtId.getText().toString().replace(" ", "");
        String pwd = mUserNewLoginEtPassword.getText().toString().trim().replace(" ", "");
        // A field holding only spaces passes the watchers but is empty after stripping, so it
        // leads to the toast instead of a login message.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)) {
            clearFocusAndHideKeyboard();
            CoreUtils.send(new LoginAction.OnLogin(4, account, pwd));
        } else {
            BellToast.show("ID或密码不能为空");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only on hiding, so when the fragment is shown again the form is already empty.
        if (hidden) {
            resetState();
        }
    }

    private void resetState() {
        clearFocusAndHideKeyboard();
        mUserNewLoginEtId.getText().clear();
        mUserNewLoginEtPassword.getText().clear();
        mUserNewLoginTvLogin.setEnabled(false);
        mUserNewLoginIvHidden.setSelected(false);
        // Passing true masks the password; the flag is then set to false so the next icon tap
        // reveals it.
        setPasswordVisible(true);
        passwordVisible = false;
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard before the base class tears the view down.
        clearFocusAndHideKeyboard();
        super.onDestroyView();
    }

    private void clearFocusAndHideKeyboard() {
        mUserNewLoginEtId.clearFocus();
        mUserNewLoginEtPassword.clearFocus();
        ImeUtil.hideSoftInput(activity);
    }

    @OnClick(R.id.user_new_login_tv_forget)
    public void onUserNewLoginTvForgetClick() {
        // Sends a page-switch message rather than opening a screen here.
        CoreUtils.send(new LoginAction.OnSwitchPage(4));
    }

    public void initData() {
    }

    private void initState() {
    }

    @Override
    public void onReady() {
    }
}
