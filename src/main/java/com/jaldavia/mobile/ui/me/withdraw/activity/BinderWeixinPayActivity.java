/*
 * Binds WeChat as a withdrawal account, with WithdrawPresenter doing the network work. The bind
 * button is enabled only while all four inputs (phone, SMS code, real name, ID card number) are
 * non-blank. The code request is allowed only when the typed phone equals the cached login user's
 * phone. The presenter answers through the IWithdrawView callbacks: startCountDown and onCodeError
 * for the code, onBindWeixinSuccess and onBindWeixinError for the bind. A successful bind posts
 * RefreshInfo before the screen closes.
 */
package com.jaldavia.mobile.ui.me.withdraw.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvenix.core.CoreUtils;
import com.jaldavia.app.R;
import com.jaldavia.mobile.base.activity.BaseMvpActivity;
import com.jaldavia.mobile.ui.me.withdraw.presenter.WithdrawPresenter;
import com.jaldavia.mobile.ui.me.withdraw.view.IWithdrawView;
import com.jaldavia.mobile.ui.me.withdraw.wideget.CodeDownTimerNew;
import com.jaldavia.ui.BaseToolBar;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.withdraw.bean.RefreshInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.qualerix.library_ui.widget.DrawableTextView;

/**
 * @instruction 绑定微信页面: the bound phone's SMS code, the real name and the ID card number bind
 * WeChat as the withdrawal account, as BinderAlipayActivity does for Alipay.
 */
@CreatePresenter(WithdrawPresenter.class)
public class BinderWeixinPayActivity extends BaseMvpActivity<IWithdrawView, WithdrawPresenter> implements TextWatcher, IWithdrawView {

    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_smc_code)
    EditText etSmcCode;
    @BindView(R.id.tv_get_smc_code)
    TextView tvGetSmcCode;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_real_IDCard_Num)
    EditText etRealIDCardNum;
    @BindView(R.id.btn_binder)
    DrawableTextView btnBinder;

    /**
     * Created in startCountDown and cancelled in onDestroy.
     */
    private CodeDownTimerNew countDownTimer;
    /**
     * The ButterKnife binding, released in onDestroy.
     */
    private Unbinder unbinder;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BinderWeixinPayActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This activity sets its own content view, then binds the views. The bind must follow
        // setContentView so the views exist.
        setContentView(R.layout.activity_binder_weixin_pay);
        unbinder = ButterKnife.bind(this);
        // The button starts disabled; afterTextChanged enables it once all four fields have text.
        btnBinder.setEnabled(false);
        etPhoneNumber.addTextChangedListener(this);
        etSmcCode.addTextChangedListener(this);
        etRealName.addTextChangedListener(this);
        etRealIDCardNum.addTextChangedListener(this);
        toolbar.setOnBackBtnListener(view -> finish());
        tvGetSmcCode.setOnClickListener(view -> requestCode());
        btnBinder.setOnClickListener(view -> submitBind());
    }

    private void requestCode() {
        String phone = etPhoneNumber.getText().toString().trim();
        if (phone.length() != 11) {
            toast("请输入正确的手机号码");
            return;
        }
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        // The code goes to the bound phone only, so the typed number must be that one.
        if (userInfo != null && phone.equals(userInfo.getPhone())) {
            // The presenter sends the code to the bound phone. Its answer comes back as
            // startCountDown on success or onCodeError on failure.
            getMvpPresenter().requestSmsCode();
        } else {
            toast("未绑定手机或当前号码与绑定的手机号码不一致，请检查重试！");
        }
    }

    private void submitBind() {
        String phone = etPhoneNumber.getText().toString().trim();
        String code = etSmcCode.getText().toString().trim();
        String realName = etRealName.getText().toString().trim();
        String idCard = etRealIDCardNum.getText().toString().trim();
        // Only the phone and code are checked here; the enabled state of the button already
        // requires all four fields.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            toast("呀~请输入正确的手机号码和验证码...");
            return;
        }
        // The progress dialog is dismissed by onBindWeixinSuccess, onBindWeixinError or onDestroy.
        getDialogManager().showProgressDialog(this);
        getMvpPresenter().bindWeixin(phone, code, realName, idCard);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit in any of the four fields re-checks all of them. Clearing the real name, for
        // example, disables the button again.
        btnBinder.setEnabled(!TextUtils.isEmpty(etPhoneNumber.getText().toString().trim())
                && !TextUtils.isEmpty(etSmcCode.getText().toString().trim())
                && !TextUtils.isEmpty(etRealName.getText().toString().trim())
                && !TextUtils.isEmpty(etRealIDCardNum.getText().toString().trim()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The presenter calls this only after the SMS request succeeds.
     */
    @Override
    public void startCountDown() {
        countDownTimer = new CodeDownTimerNew(tvGetSmcCode, 60000, 1000);
        countDownTimer.start();
    }

    @Override
    public void onCodeError(String errMsg) {
        toast(errMsg);
    }

    @Override
    public void onBindWeixinSuccess() {
        getDialogManager().dismissDialog();
        toast("绑定成功");
        // Posting RefreshInfo lets subscribers reload account data that now includes WeChat.
        CoreUtils.send(new RefreshInfo());
        finish();
    }

    @Override
    public void onBindWeixinError(String errMsg) {
        getDialogManager().dismissDialog();
        toast(errMsg);
    }

    @Override
    protected void onDestroy() {
        // Cleanup happens after super.onDestroy: the dialog is closed, the timer is stopped and
        // the views are unbound.
        super.onDestroy();
        getDialogManager().dismissDialog();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
