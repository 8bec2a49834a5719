/*
 * Lets the user bind an Alipay account by entering the account number, account name, real name, ID
 * number, phone and SMS code, and sends them through WithdrawPresenter. In onCreate, ButterKnife
 * binds the views and then listeners are attached. Every text change re-checks six fields to
 * enable the bind button. The code link checks the phone against the cached login user's phone
 * before requesting an SMS code. The presenter answers through IWithdrawView: startCountDown runs
 * the resend timer, and the bind success or error callbacks close the progress dialog opened on
 * submit.
 */
package com.jaldavia.mobile.ui.me.withdraw.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaldavia.app.R;
import com.jaldavia.mobile.base.activity.BaseMvpActivity;
import com.jaldavia.mobile.ui.me.withdraw.presenter.WithdrawPresenter;
import com.jaldavia.mobile.ui.me.withdraw.view.IWithdrawView;
import com.jaldavia.mobile.ui.me.withdraw.wideget.CodeDownTimerNew;
import com.jaldavia.ui.BaseToolBar;
import com.qualerix.library_ui.widget.DrawableTextView;
import com.dalvenix.core.CoreUtils;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.withdraw.bean.RefreshInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.StringUtils;

import java.text.NumberFormat;

/**
 * @instruction 绑定支付宝页面
 */
@CreatePresenter(WithdrawPresenter.class)
public class BinderAlipayActivity extends BaseMvpActivity<IWithdrawView, WithdrawPresenter> implements TextWatcher, View.OnClickListener, IWithdrawView {

    /**
     * Bound fields are package-private so BinderAlipayActivity_ViewBinding in the same package can
     * assign them directly; each id must exist in activity_binder_alipay.
     */
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.et_alipay_num)
    EditText etAlipayNum;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_smc_code)
    EditText etSmcCode;
    @BindView(R.id.et_real_id_card)
    EditText etIdCardCode;//身份证号
    @BindView(R.id.et_alipay_name)
    EditText etAlipayName;

    @BindView(R.id.tv_get_smc_code)
    TextView tvGetSmcCode;
    @BindView(R.id.btn_binder)
    DrawableTextView btnBinder;
    /**
     * Holds the most recent countdown; startCountDown sets it and onDestroy cancels it.
     */
    private CodeDownTimerNew countDownTimer;
    /**
     * Returned by ButterKnife.bind in onCreate and used in onDestroy to clear the bound view
     * fields.
     */
    private Unbinder unbinder;

    /**
     * Opens this screen from any Context; no Intent extras are added or read.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BinderAlipayActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind looks the views up, and listeners
        // are attached only after binding, when the fields are non-null.
        setContentView(R.layout.activity_binder_alipay);
        unbinder = ButterKnife.bind(this);
        initViews();
        initListeners();
    }

    private void initListeners() {
        etAlipayNum.addTextChangedListener(this);
        etRealName.addTextChangedListener(this);
        etPhoneNumber.addTextChangedListener(this);
        etIdCardCode.addTextChangedListener(this);
        etSmcCode.addTextChangedListener(this);
        etAlipayName.addTextChangedListener(this);

        toolbar.setOnBackBtnListener(view -> onBackClick(view));
        tvGetSmcCode.setOnClickListener(view -> onGetCodeClick(view));
        btnBinder.setOnClickListener(view -> onBindClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onGetCodeClick(View view) {
        checkPhoneForCode();
    }

    private void onBindClick(View view) {
        submitBind();
    }

    /**
     * Checks phone, Alipay name, code and Alipay number in that order, and the first empty one
     * shows its own toast and stops; e.g. phone filled but Alipay name blank shows the Alipay-name
     * toast and nothing is sent.
     */
    private void submitBind() {
        String phoneNum = etPhoneNumber.getText().toString().trim();
        String smcCode = etSmcCode.getText().toString().trim();
        String idCardCode = etIdCardCode.getText().toString().trim();
        String alipayNum = etAlipayNum.getText().toString().trim();
        String alipayRealName = etRealName.getText().toString().trim();
        String alipayName = etAlipayName.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            toast("呀~请输入正确的手机号码...");
            return;
        }
        if (TextUtils.isEmpty(alipayName)) {
            toast("呀~请输入正确的支付宝姓名...");
            return;
        }
        if (TextUtils.isEmpty(smcCode)) {
            toast("呀~请输入正确的验证码...");
            return;
        }
        if (TextUtils.isEmpty(alipayNum)) {
            toast("呀~请输入正确的支付宝号码...");
            return;
        }
        // The progress dialog opened here is dismissed by onBindAlipaySuccess, onBindAlipayError
        // or onDestroy.
        getDialogManager().showProgressDialog(this);
        // Argument order is Alipay number, Alipay name, code, real name, ID number, which differs
        // from the order the fields are read above.
        getMvpPresenter().binderAlipay(alipayNum, alipayName, smcCode, alipayRealName, idCardCode);
    }

    /**
     * Accepts the phone only when it parses to a non-zero number and is exactly 11 characters,
     * then requests a code only if it equals the cached login user's phone.
     */
    private void checkPhoneForCode() {
        Number phoneNumber = null;
        String bindPhone = etPhoneNumber.getText().toString().trim();
        try {
            // NumberFormat.parse reads a leading number and throws ParseException when the text
            // does not start with one, e.g. an empty field or "abc"; the exception is logged and
            // phoneNumber stays null.
            NumberFormat formatter = NumberFormat.getIntegerInstance();
            phoneNumber = formatter.parse(bindPhone);
        } catch (Exception e) {
            Log.e("bind phone", e.getMessage(), e);
        }
        // Examples: "abc" leaves null and is rejected; "00000000000" parses to 0 and is rejected;
        // "138" parses but fails the length check.
        if (phoneNumber == null || phoneNumber.intValue() == 0 || bindPhone.length() != 11) {
            Toast.makeText(BasicConfig.INSTANCE.getAppContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        // A code is requested only for the phone already on the account; a missing cached user, an
        // account without a phone, or a different number shows the mismatch toast.
        if (userInfo != null && !TextUtils.isEmpty(bindPhone) && !TextUtils.isEmpty(userInfo.getPhone()) && userInfo.getPhone().equals(bindPhone)) {
            getMvpPresenter().requestSmsCode();
        } else {
            toast("未绑定手机或当前号码与绑定的手机号码不一致，请检查重试！");
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after an edit in any of the six watched fields and re-reads all of them, so the
        // result does not depend on which field changed; whitespace-only text counts as empty
        // because of trim().
        if (!StringUtils.isEmpty((CharSequence) etPhoneNumber.getText().toString().trim()) &&
                !StringUtils.isEmpty((CharSequence) etSmcCode.getText().toString().trim()) &&
                !StringUtils.isEmpty((CharSequence) etRealName.getText().toString().trim()) &&
                !StringUtils.isEmpty((CharSequence) etAlipayNum.getText().toString().trim()) &&
                !StringUtils.isEmpty((CharSequence) etAlipayName.getText().toString().trim()) &&
                !StringUtils.isEmpty((CharSequence) etIdCardCode.getText().toString().trim())) {
            btnBinder.setEnabled(true);
        } else {
            btnBinder.setEnabled(false);
        }
    }

    /**
     * Only afterTextChanged drives the button; the other TextWatcher hooks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onDataEmpty() {

    }

    /**
     * Clicks reach the lambdas set in initListeners instead of this listener.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void startCountDown() {
        // Each call stores a fresh timer on tvGetSmcCode, built with 60000 and 1000, in
        // countDownTimer, which onDestroy cancels.
        countDownTimer = new CodeDownTimerNew(tvGetSmcCode, 60000, 1000);
        countDownTimer.start();
    }

    @Override
    public void onBindAlipaySuccess() {
        getDialogManager().dismissDialog();
        toast("绑定成功");
        // RefreshInfo is handed to CoreUtils.send before finish, so receivers of that event can
        // reload after the binding.
        CoreUtils.send(new RefreshInfo());
        finish();
    }

    @Override
    public void onBindAlipayError(String errMsg) {
        // On failure the screen stays open with the entered values, so the user can correct them
        // and submit again.
        getDialogManager().dismissDialog();
        toast(errMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the progress dialog from outliving the Activity if it closes
        // before the presenter answers.
        getDialogManager().dismissDialog();
        if (countDownTimer != null) {
            // Cancelling stops the timer from updating tvGetSmcCode after the screen is gone.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (unbinder != null) {
            // Clears the bound view fields; unbind throws if run twice, and onDestroy calls it
            // once.
            unbinder.unbind();
        }
    }

    private void initViews() {

    }
}
