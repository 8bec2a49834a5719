/*
 * Screen for entering and confirming a new password for the user id set by setUserId. It has two
 * modes: the entry form, and a result panel shown after ResetPasswordPresenter reports success
 * through showFindResult. In entry mode the next button submits; in result mode it restores the
 * form and posts LoginAction.OnSwitchPage(2). Hiding the screen wipes the fields, the visibility
 * toggles and the user id.
 */
package com.jaldavia.user.login.reset;

import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.service.api.user.LoginAction;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.jaldavia.user.R;
import com.jaldavia.user.R2;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_framework.util.util.BellToast;
import com.pelridor.xchat_framework.util.util.ImeUtil;

/**
 * 重置密码
 */
@SuppressWarnings("all")
public class ResetPasswordFragment extends MVPBaseFragment implements IResetPasswordView {

    public static final String TAG = ResetPasswordFragment.class.getSimpleName();
    @BindView(R2.id.user_new_login_et_password)
    EditText mUserEtPassword;
    @BindView(R2.id.user_new_login_et_confirm_password)
    EditText mUserEtConfirmPassword;
    @BindView(R2.id.user_new_login_iv_next)
    ImageView mUserIvNext;
    @BindView(R2.id.user_new_login_iv_hidden)
    ImageView mUserIvHidden;
    @BindView(R2.id.user_new_login_iv_confirm_hidden)
    ImageView mUserIvConfirmHidden;
    @BindView(R2.id.user_new_login_ll_forget_content)
    LinearLayout mUserContent;
    @BindView(R2.id.user_ll_login_is_find)
    LinearLayout mUserIsFind;
    /**
     * True while the result panel is shown; it switches the next button from submitting to
     * returning to the form.
     */
    private boolean inFindMode = false;
    /**
     * Whether each field currently shows plain text; flipped after each toggle and mirrored by the
     * eye icon's selected state.
     */
    private boolean passwordVisible, confirmPasswordVisible;
    /**
     * Zero after resetFields; it must be set through setUserId before submitting, since
     * resetPassword sends whatever value is held here.
     */
    private long userId;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static ResetPasswordFragment newInstance() {
        return new ResetPasswordFragment();
    }

    protected ResetPasswordPresenter newPresenter() {
        return new ResetPasswordPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_login_reset_password;
    }

    @Override
    public void onViewReady() {

    }

    @OnClick(R2.id.user_new_login_iv_hidden)
    public void onUserIvHiddenClick(View view) {
        // The flag is read before it is flipped: false unmasks the text, then becomes true and
        // selects the icon.
        togglePasswordVisibility(mUserEtPassword, passwordVisible);
        passwordVisible = !passwordVisible;
        view.setSelected(passwordVisible);
    }

    @OnClick(R2.id.user_new_login_iv_confirm_hidden)
    public void onUserIvConfirmHiddenClick(View view) {
        togglePasswordVisibility(mUserEtConfirmPassword, confirmPasswordVisible);
        confirmPasswordVisible = !confirmPasswordVisible;
        view.setSelected(confirmPasswordVisible);
    }

    @OnClick(R2.id.user_new_login_iv_next)
    public void onUserIvNextClick() {
        if (inFindMode) {
            inFindMode = false;
            resetFields();
            mUserContent.setVisibility(View.VISIBLE);
            mUserIsFind.setVisibility(View.GONE);
            mUserIvNext.setImageResource(R.drawable.user_new_login_next_selector);
            CoreUtils.send(new LoginAction.OnSwitchPage(2));
        } else {
            // Spaces are removed from both entries, so "ab c" and "abc" compare equal and "abc" is
            // what gets sent.
            String password = mUserEtPassword.getText().toString().replace(" ", "");
            String confirmPassword = mUserEtConfirmPassword.getText().toString().replace(" ", "");
            // Either field being empty after stripping shows one toast; a mismatch is checked only
            // after the keyboard is hidden.
            if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
                BellToast.show("请输入密码");
                return;
            }
            clearFocusAndHideIme();
            if (password.equals(confirmPassword)) {
                // The login dialog stays up until showFindResult posts OnDismissDialog.
                showLoginDialog();
                ((ResetPasswordPresenter) presenter).resetPassword(userId, password);
            } else {
                BellToast.show("输入的两次密码不一样");
            }
        }
    }

    /**
     * isVisible is the state before the toggle: true masks the text with
     * PasswordTransformationMethod, and false removes the transformation to show it plain. The
     * cursor is then moved to the end of the text.
     */
    private void togglePasswordVisibility(EditText editView, boolean isVisible) {
        if (isVisible) {
            editView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            editView.setTransformationMethod(null);
        }
        editView.setSelection(editView.getText().length());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            resetFields();
        }
    }

    // 展示登陆dialog
    private void showLoginDialog() {
        CoreUtils.send(new LoginAction.OnShowDialog());
    }

    /**
     * Masks both fields (passing true means they count as visible and get hidden), clears the
     * selected states and flags, and zeroes userId. The mode and the panel visibility are left to
     * onUserIvNextClick.
     */
    private void resetFields() {
        clearFocusAndHideIme();
        mUserEtConfirmPassword.getText().clear();
        mUserEtPassword.getText().clear();
        mUserIvHidden.setSelected(false);
        mUserIvConfirmHidden.setSelected(false);
        togglePasswordVisibility(mUserEtPassword, true);
        togglePasswordVisibility(mUserEtConfirmPassword, true);
        mUserIvNext.setSelected(false);
        confirmPasswordVisible = false;
        passwordVisible = false;
        userId = 0;
    }

    private void clearFocusAndHideIme() {
        mUserEtConfirmPassword.clearFocus();
        mUserEtPassword.clearFocus();
        ImeUtil.hideIme(activity);
    }

    @Override
    public void bindViews() {
        ButterKnife.bind(this, rootView);
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public void showFindResult() {
        CoreUtils.send(new LoginAction.OnDismissDialog());
        inFindMode = true;
        mUserIvNext.setImageResource(R.drawable.user_login_reset_config);
        mUserContent.setVisibility(View.GONE);
        mUserIsFind.setVisibility(View.VISIBLE);
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void addTextListeners() {

    }
}
