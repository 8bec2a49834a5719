/*
 * Lets the user bind a bank card by entering phone, SMS code, real name, ID number and card
 * number, and choosing a bank from a popup; the data goes to WithdrawPresenter. Clicks on three
 * views go through onClick: the code link checks the phone against the cached login user, the bank
 * row asks the presenter for the bank list, and the bind button validates before submitting. The
 * bank list arrives in onBankCardListLoaded, which shows the popup, and a selection fills
 * tvBankName. onDestroy cancels the countdown and releases the bindings.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaldavia.app.R;
import com.jaldavia.mobile.base.activity.BaseMvpActivity;
import com.jaldavia.mobile.ui.me.withdraw.presenter.WithdrawPresenter;
import com.jaldavia.mobile.ui.me.withdraw.view.IWithdrawView;
import com.jaldavia.mobile.ui.me.withdraw.wideget.BankPopupWindow;
import com.jaldavia.mobile.ui.me.withdraw.wideget.CodeDownTimerNew;
import com.jaldavia.ui.BaseToolBar;
import com.qualerix.library_ui.widget.DrawableTextView;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.withdraw.bean.BankCardInfo;
import com.pelridor.xchat_core.withdraw.bean.RefreshInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.StringUtils;

import java.text.NumberFormat;
import java.util.List;

/**
 * @instruction 绑定银行卡页面
 */
@CreatePresenter(WithdrawPresenter.class)
public class BinderBankCardPayActivity extends BaseMvpActivity<IWithdrawView, WithdrawPresenter> implements
        TextWatcher, View.OnClickListener, IWithdrawView {

    /**
     * Package-private so BinderBankCardPayActivity_ViewBinding can assign these fields; every id
     * must be present in activity_binder_bank_card_pay.
     */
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
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;


    @BindView(R.id.rl_check_bank_name)
    RelativeLayout rlCheckBankName;
    @BindView(R.id.et_bank_card_num)
    EditText etBankCardNum;
    /**
     * Most recent SMS countdown, set in startCountDown and cancelled in onDestroy.
     */
    private CodeDownTimerNew countDownTimer;
    /**
     * Created once in onCreate and reused each time a bank list arrives.
     */
    private BankPopupWindow bankPopupWindow;
    private Unbinder unbinder;

    public static void start(Context context) {
        Intent intent = new Intent(context, BinderBankCardPayActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binder_bank_card_pay);
        unbinder = ButterKnife.bind(this);
        // initBankPopup runs before initListeners, so the popup exists before rlCheckBankName can
        // start the bank-list load that shows it.
        initViews();
        initBankPopup();
        initListeners();
    }

    private void initBankPopup() {
        bankPopupWindow = new BankPopupWindow(this);
        // A selected bank only fills tvBankName, which submitBind later reads as the bank name.
        bankPopupWindow.setOnBankSelectListener(info -> showBankName(info));
    }

    private void showBankName(BankCardInfo info) {
        // A null selection leaves the current bank name unchanged.
        if (info == null) return;
        tvBankName.setText(info.getBankName());
    }

    private void initListeners() {
        btnBinder.setOnClickListener(this);
        tvGetSmcCode.setOnClickListener(this);
        initToolBar(toolbar);
        // Four text fields are watched; etBankCardNum and the bank name are not, so they are
        // checked only in submitBind.
        etPhoneNumber.addTextChangedListener(this);
        etSmcCode.addTextChangedListener(this);
        etRealName.addTextChangedListener(this);
        etRealIDCardNum.addTextChangedListener(this);
        rlCheckBankName.setOnClickListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Enables the bind button only when phone, code, real name and ID number are all non-empty
        // after trim; e.g. a code of only spaces keeps it disabled.
        if (!StringUtils.isEmpty((CharSequence) etPhoneNumber.getText().toString().trim()) &&
                !StringUtils.isEmpty((CharSequence) etSmcCode.getText().toString().trim()) &&
                !StringUtils.isEmpty((CharSequence) etRealName.getText().toString().trim()) &&
                !StringUtils.isEmpty((CharSequence) etRealIDCardNum.getText().toString().trim())) {
            btnBinder.setEnabled(true);
        } else {
            btnBinder.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onClick(View view) {
        // Dispatches the three views registered in initListeners by id; any other id does nothing.
        int id = view.getId();
        if (id == R.id.tv_get_smc_code) {
            checkPhoneForCode();
        } else if (id == R.id.btn_binder) {
            submitBind();
        } else if (id == R.id.rl_check_bank_name) {
            // Asks the presenter for the bank list; the popup opens later in onBankCardListLoaded,
            // not here.
            getMvpPresenter().getBankCardInfo();
        }
    }

    /**
     * Checks phone, code, real name, ID number, card number and bank name in that order, stopping
     * at the first empty one with its own toast; e.g. everything filled but no bank chosen shows
     * the bank toast.
     */
    private void submitBind() {
        String phoneNum = etPhoneNumber.getText().toString().trim();
        String smcCode = etSmcCode.getText().toString().trim();
        String idCardCode = etRealIDCardNum.getText().toString().trim();
        // The bank name comes from the label the popup sets, not from typed input.
        String bankName = tvBankName.getText().toString().trim();
        String bankCardNum = etBankCardNum.getText().toString().trim();
        String realName = etRealName.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            toast("呀~请输入正确的手机号码...");
            return;
        }
        if (TextUtils.isEmpty(smcCode)) {
            toast("呀~请输入正确的验证码...");
            return;
        }
        if (TextUtils.isEmpty(realName)) {
            toast("呀~请输入正确的真实姓名...");
            return;
        }
        if (TextUtils.isEmpty(idCardCode)) {
            toast("呀~请输入正确的身份证号码...");
            return;
        }
        if (TextUtils.isEmpty(bankCardNum)) {
            toast("呀~请输入正确的银行卡号...");
            return;
        }
        if (TextUtils.isEmpty(bankName)) {
            toast("呀~请选择开户银行...");
            return;
        }

        // Argument order is phone, code, ID number, bank name, card number, real name.
        getMvpPresenter().bindBankCard(phoneNum, smcCode, idCardCode, bankName, bankCardNum, realName);
    }

    /**
     * Accepts the phone only when it parses to a non-zero number and is exactly 11 characters,
     * then requests a code only if it equals the cached login user's phone.
     */
    private void checkPhoneForCode() {
        Number phoneNumber = null;
        String bindPhone = etPhoneNumber.getText().toString().trim();
        try {
            NumberFormat formatter = NumberFormat.getIntegerInstance();
            // NumberFormat.parse throws ParseException when the text does not start with a number,
            // e.g. empty or "abc"; it is logged and phoneNumber stays null.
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
        // A missing cached user, an account without a phone, or a different number shows the
        // mismatch toast instead of requesting a code.
        if (userInfo != null && !TextUtils.isEmpty(bindPhone) && !TextUtils.isEmpty(userInfo.getPhone()) && userInfo.getPhone().equals(bindPhone)) {
            getMvpPresenter().requestSmsCode();
        } else {
            toast("未绑定手机或当前号码与绑定的手机号码不一致，请检查重试！");
        }

    }

    @Override
    public void onBindBankCardError(String errMsg) {
        toast(errMsg);
    }

    @Override
    public void onBankCardListLoaded(List<BankCardInfo> array) {
        // Logs the received list, then shows the popup and gives it the list.
        L.error("getBankCardInfoSuc", array.toString());
        bankPopupWindow.show();
        bankPopupWindow.setBankList(array);
    }

    @Override
    public void onBindBankCardSuccess() {
        getDialogManager().dismissDialog();
        toast("绑定成功");
        // RefreshInfo is handed to CoreUtils.send before finish, so receivers of that event can
        // reload after the binding.
        CoreUtils.send(new RefreshInfo());
        finish();
    }

    @Override
    public void onCodeError(String errMsg) {
        toast(errMsg);
    }

    @Override
    public void startCountDown() {
        // Stores a fresh timer on tvGetSmcCode, built with 60000 and 1000, in countDownTimer,
        // which onDestroy cancels.
        countDownTimer = new CodeDownTimerNew(tvGetSmcCode, 60000, 1000);
        countDownTimer.start();
    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    protected void onDestroy() {
        // Timer and bindings are released before super.onDestroy runs.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (unbinder != null) {
            // unbind nulls the bound fields and throws if run twice.
            unbinder.unbind();
        }
        super.onDestroy();
    }

    private void initViews() {

    }
}
