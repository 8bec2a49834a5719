/*
 * Resets the payment password in two steps: the user first proves their identity, then enters a
 * new six-digit password. onCreate picks the first step from the profile's cash info. With a
 * license number, it shows a form for real name, ID number and SMS code, confirmed with the bind
 * button. Without one, it shows a phone and SMS code form, confirmed with the auth button. Either
 * check succeeds through a presenter event that calls showSetPayPwdStep, and a successful set
 * calls showSetPayPwdSuccess, which closes the screen. The activity is registered as a CoreManager
 * client from onCreate to onDestroy so it receives SMS request failures.
 */
package com.jaldavia.mobile.ui.me.setting.pay.forget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.app.R;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.bean.CashInfo;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_core.auth.IAuthClient;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;

public class PayForgetActivity extends MVPBaseActivity<IPayForgetView, PayForgetPresenter> implements IPayForgetView {
    /**
     * Set once in onCreate. It decides which verification panel and button appear first.
     */
    private boolean hasLicenseNumber;

    @BindView(R.id.user_pay_forget_bar)
    BaseToolBar userPayForgetBar;

    @BindView(R.id.user_et_pay_phone)
    TextView userEtPayPhone;
    @BindView(R.id.user_et_pay_sms_code)
    EditText userEtPaySmsCode;
    @BindView(R.id.user_tv_pay_get_sms_code)
    TextView userTvPayGetSmsCode;
    /**
     * The full, unmasked phone number from the profile, used for SMS requests and forgetPwd. It
     * stays "" when the profile has no phone, so requestSmsCode then only shows a toast.
     */
    private String phone = "";
    /**
     * Kept so onDestroy can cancel a running countdown.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.user_ll_pay_phone_root)
    LinearLayout userLlPayPhoneRoot;
    @BindView(R.id.user_et_pay_pwd)
    EditText userEtPayPwd;
    @BindView(R.id.user_et_config_pwd)
    EditText userEtConfigPwd;
    @BindView(R.id.user_ll_pay_pwd_root)
    LinearLayout userLlPayPwdRoot;

    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_real_card_type)
    TextView etRealCardType;
    @BindView(R.id.et_real_IDCard_Num)
    EditText etRealIDCardNum;
    @BindView(R.id.et_phone_number)
    TextView etPhoneNumber;
    @BindView(R.id.et_smc_code)
    EditText etSmcCode;
    @BindView(R.id.tv_get_smc_code)
    TextView tvGetSmcCode;
    @BindView(R.id.user_ll_bind_root)
    LinearLayout userLlBindRoot;

    /**
     * Three confirm buttons, one per step. Every visibility change in this class leaves exactly
     * one of them visible.
     */
    @BindView(R.id.user_tv_pay_auth_config)
    TextView userAuthConfig;
    @BindView(R.id.user_tv_pay_set_config)
    TextView userSetConfig;
    @BindView(R.id.user_tv_pay_bind_config)
    TextView userBindConfig;

    @NonNull
    @Override
    protected PayForgetPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The Intent carries no extras. The screen reads everything it needs from the user profile in
     * onCreate.
     */
    public static void start(Context context){
        Intent intent = new Intent();
        intent.setClass(context, PayForgetActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The auth core reports a failed SMS code request to its clients only.
        CoreManager.addClient(this);
        CashInfo cashInfo = mPresenter.getCashInfo();
        // A null cash info and an empty license number both count as having no license.
        this.hasLicenseNumber = cashInfo != null && !TextUtils.isEmpty(cashInfo.getLicenseNumber());

        // The new-password panel and its button stay hidden until one of the verification steps
        // succeeds.
        userLlPayPwdRoot.setVisibility(View.GONE);
        userSetConfig.setVisibility(View.GONE);
        UserInfo userInfo = CoreManager.getCore(IUserService.class).getProfile().getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getPhone())) {
            try {
                String replace = userInfo.getPhone();
                // phone is assigned before the masking below, so it keeps the real number even if
                // masking throws.
                phone = userInfo.getPhone();
                // mask the middle four digits of the phone number
                replace = replace.substring(0, 3) + "****" + replace.substring(7);
                userEtPayPhone.setText(replace);
                etPhoneNumber.setText(replace);
            }catch (Exception e){
                CoreUtils.crashIfDebug(e,"CashInfo phone exception");
            }
        }
        // Exactly one verification panel and its matching button are made visible.
        if(hasLicenseNumber){
            userLlPayPhoneRoot.setVisibility(View.GONE);
            userLlBindRoot.setVisibility(View.VISIBLE);
            userAuthConfig.setVisibility(View.GONE);
            userBindConfig.setVisibility(View.VISIBLE);
        }else {
            userLlPayPhoneRoot.setVisibility(View.VISIBLE);
            userLlBindRoot.setVisibility(View.GONE);
            userAuthConfig.setVisibility(View.VISIBLE);
            userBindConfig.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.user_activity_pay_forget;
    }

    @Override
    public void setView() {

    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setListener() {
        userEtPaySmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The auth button is enabled only while the code, with spaces removed, is
                // non-empty.
                if (TextUtils.isEmpty(getSmsCode())) {
                    userAuthConfig.setEnabled(false);
                } else {
                    userAuthConfig.setEnabled(true);
                }
            }
        });

        // Both password fields share the same check, so editing either one re-evaluates both.
        bindSetPwdWatcher(userEtPayPwd);
        bindSetPwdWatcher(userEtConfigPwd);
        // Editing any of the three identity fields re-checks all three before enabling the bind
        // button.
        bindBindInfoWatcher(etRealName);
        bindBindInfoWatcher(etRealIDCardNum);
        bindBindInfoWatcher(etSmcCode);
    }

    @NonNull
    protected PayForgetPresenter newPresenter() {
        return new PayForgetPresenter();
    }

    private void bindSetPwdWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(getPayPwd())
                        || TextUtils.isEmpty(getConfirmPwd())) {
                    userSetConfig.setEnabled(false);
                } else {
                    userSetConfig.setEnabled(true);
                }
            }
        });
    }

    private void bindBindInfoWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(getRealName())
                        || TextUtils.isEmpty(getIdCardNum())
                        || TextUtils.isEmpty(getBindSmsCode())) {
                    userBindConfig.setEnabled(false);
                } else {
                    userBindConfig.setEnabled(true);
                }
            }
        });
    }

    /**
     * These getters remove every space character, so "12 34" reads as "1234". Other whitespace is
     * kept.
     */
    private String getPayPwd() {
        return userEtPayPwd.getText().toString().replaceAll(" ", "");
    }

    private String getSmsCode() {
        return userEtPaySmsCode.getText().toString().replaceAll(" ", "");
    }

    private String getConfirmPwd() {
        return userEtConfigPwd.getText().toString().replaceAll(" ", "");
    }

    private String getRealName() {
        return etRealName.getText().toString().replaceAll(" ", "");
    }

    private String getIdCardNum() {
        return etRealIDCardNum.getText().toString().replaceAll(" ", "");
    }

    private String getBindSmsCode() {
        return etSmcCode.getText().toString().replaceAll(" ", "");
    }

    /**
     * Each verification panel has its own get-code button, and both lead to the same request.
     */
    @OnClick(R.id.user_tv_pay_get_sms_code)
    public void onUserEtPaySmsCodeClicked() {
        requestSmsCode();
    }

    @OnClick(R.id.tv_get_smc_code)
    public void onTvGetSmcCodeClicked() {
        requestSmsCode();
    }

    /**
     * Both get-code buttons are disabled together so neither can resend while a request is
     * pending. The countdown's onFinish or a failed request enables them again.
     */
    private void requestSmsCode(){
        // Only an 11-character number is sent. An empty phone, when the profile had none, falls
        // through to the toast.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            userTvPayGetSmsCode.setEnabled(false);
            tvGetSmcCode.setEnabled(false);
            mPresenter.requestSmsCode(phone);
        } else {
            BellToast.show("请输入正确的手机号码");
        }
    }

    @OnClick(R.id.user_tv_pay_bind_config)
    public void onUserTvPayBindClicked() {
        String realName = getRealName();
        if(TextUtils.isEmpty(realName)){
            BellToast.show("名字不能为空");
            return;
        }
        if(TextUtils.isEmpty(phone)){
            BellToast.show("手机号码不能为空");
            return;
        }
        String idCardNum = getIdCardNum();
        if(TextUtils.isEmpty(idCardNum)){
            BellToast.show("身份证号码不能为空");
            return;
        }
        String smsCode = getBindSmsCode();
        if(TextUtils.isEmpty(smsCode)){
            BellToast.show("验证码不能为空");
            return;
        }

        // On success the presenter receives OnForgetPayPwdSuccess and switches to the password
        // step.
        mPresenter.forgetPwd(realName,idCardNum,phone,smsCode);
    }

    @OnClick(R.id.user_tv_pay_set_config)
    public void onUserTvPaySetClicked() {
        String pwd = getPayPwd();
        String confirmPwd = getConfirmPwd();
        // Equality is checked before length. For example, "12345" typed twice passes the first
        // check and fails the six-digit check.
        if (TextUtils.isEmpty(pwd)
                || TextUtils.isEmpty(confirmPwd)
                || !pwd.equals(confirmPwd)) {
            BellToast.show("密码与确认密码不一致，请重新输入");
            return;
        }
        if (pwd.length() != 6) {
            BellToast.show("请输入6位支付密码");
            return;
        }
        mPresenter.setPwd(pwd);
    }

    @OnClick(R.id.user_tv_pay_auth_config)
    public void onUserTvPayAuthClicked() {
        // This local phone shadows the field and is re-read from the profile unmasked. It stays ""
        // when there is no user info.
        String phone = "";
        UserInfo userInfo = CoreManager.getCore(IUserService.class).getProfile().getUserInfo();
        if (userInfo != null) {
            phone = userInfo.getPhone();
        }
        // This uses trim(), which keeps interior spaces, unlike getSmsCode, which removes all
        // spaces.
        String code = userEtPaySmsCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            BellToast.show("验证码不能为空");
        } else {
            // On success the presenter receives OnCheckSmsCodeSuccess and switches to the password
            // step.
            mPresenter.checkUnBindSmsCode(phone, code);
        }
    }

    /**
     * Delivered through the CoreManager client registration made in onCreate. It re-enables both
     * buttons that requestSmsCode disabled and shows the error text.
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onGetSMSCodeFail(String error) {
        userTvPayGetSmsCode.setEnabled(true);
        tvGetSmcCode.setEnabled(true);
        BellToast.show(error);
    }

    @Override
    public void onSmsCodeSent() {
        startCountDown();
    }

    public void startCountDown() {
        userTvPayGetSmsCode.setEnabled(false);
        tvGetSmcCode.setEnabled(false);
        int time = 60;
        // Runs 60 seconds with 1-second ticks. Each label shows the whole seconds left, so 45300
        // ms remaining shows "45S".
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int time = (int) (millisUntilFinished / 1000);
                // The binding's unbind sets these fields to null, so a late tick must not touch
                // them.
                if(userTvPayGetSmsCode == null || tvGetSmcCode == null){
                    return;
                }
                userTvPayGetSmsCode.setText(time + "S");
                tvGetSmcCode.setText(time + "S");
            }

            @Override
            public void onFinish() {
                // onFinish restores the label text and re-enables both buttons so a new code can
                // be requested.
                if(userTvPayGetSmsCode == null || tvGetSmcCode == null){
                    return;
                }
                userTvPayGetSmsCode.setText("获取验证码");
                tvGetSmcCode.setText("获取验证码");
                userTvPayGetSmsCode.setEnabled(true);
                tvGetSmcCode.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void showSetPayPwdStep() {
        userLlPayPhoneRoot.setVisibility(View.GONE);
        userLlPayPwdRoot.setVisibility(View.VISIBLE);
        userLlBindRoot.setVisibility(View.GONE);

        userAuthConfig.setVisibility(View.GONE);
        userSetConfig.setVisibility(View.VISIBLE);
        userBindConfig.setVisibility(View.GONE);
    }

    @Override
    public void showSetPayPwdSuccess() {
        // Runs after the presenter receives OnSetPayPwdSuccess, then closes the screen.
        BellToast.show("设置成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops failure callbacks. Cancelling the timer stops ticks from reaching a
        // destroyed screen.
        CoreManager.removeClient(this);
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
