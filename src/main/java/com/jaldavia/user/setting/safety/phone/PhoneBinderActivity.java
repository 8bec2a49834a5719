/*
 * Replaces the account's bound phone number in three steps, tracked by step. Step 1 shows the
 * masked current number; pressing confirm moves to step 2 without any network call and reveals the
 * SMS code input for the current number. In step 2, confirm asks the presenter to verify that
 * code. On success the presenter calls showNewPhoneInput, which moves to step 3: the user enters a
 * new number, requests a code for it and confirms to bind it. Server replies come back through the
 * IPhoneView callbacks, and onBindSuccess closes the screen.
 */
package com.jaldavia.user.setting.safety.phone;

import android.content.Context;
import android.content.Intent;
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

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.jaldavia.user.R;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;

public class PhoneBinderActivity extends MVPBaseActivity<IPhoneView, PhoneBinderPresenter> implements IPhoneView {
  @BindView(R.id.user_btb_bind_bar) BaseToolBar userBtbBindBar;
  @BindView(R.id.user_tv_bind_tip) TextView userTvBindTip;
  @BindView(R.id.user_et_bind_phone) EditText userEtBindPhone;
  @BindView(R.id.user_ll_bind_phone) LinearLayout userLlBindPhone;
  @BindView(R.id.user_ll_auth_phone) LinearLayout userLlAuthPhone;
  @BindView(R.id.user_ll_bind_tip) LinearLayout userLlBindTip;
  @BindView(R.id.user_et_bind_sms_code) EditText userEtBindSmsCode;
  @BindView(R.id.user_tv_bind_get_sms_code) TextView userTvBindGetSmsCode;
  @BindView(R.id.user_tv_phone) TextView userTvPhone;
  @BindView(R.id.user_ll_phone) LinearLayout userLlPhone;
  @BindView(R.id.user_tv_bind_config) TextView userTvBindConfig;
  /**
   * Running 60-second resend countdown, or null. It is cancelled on the move to step 3 and in
   * onDestroy.
   */
  private CountDownTimer countDownTimer;
  /**
   * 1 校验原手机号，2校验短信验证码，3绑定新手机号
   */
  private int step = 1;

  public static void start(Context context) {
    Intent intent = new Intent(context, PhoneBinderActivity.class);
    context.startActivity(intent);
  }

  @Override protected int getContentViewId() {
    return R.layout.user_activity_phone_binder;
  }

  @Override public void findView() {
    ButterKnife.bind(this);
  }

  @Override public void setView() {
    UserInfo userInfo = CoreManager.getService(IUserService.class).getProfile().getUserInfo();
    // With no profile or no phone, the phone texts keep the layout's defaults.
    if (userInfo != null && !TextUtils.isEmpty(userInfo.getPhone())) {
      try {
        String phone = userInfo.getPhone();
        // Masks characters 4 to 7, for example 13812345678 becomes 138****5678. A number shorter
        // than 7 characters throws here and is caught below.
        String maskStr = phone.substring(0, 3) + "****" + phone.substring(7);
        userTvPhone.setText("您已绑定手机号：" + maskStr);
        userTvBindTip.setText("请输入手机 " + maskStr + " 的验证码");
        // The tip text is prepared now but stays hidden until confirm moves the screen to step 2.
        userTvBindTip.setVisibility(View.GONE);
      } catch (Exception e) {
        CoreUtils.crashIfDebug(e, "CashInfo phone exception");
      }
    }
  }

  @Override public void setListener() {
    userBtbBindBar.setOnLeftImgBtnClickListener(new BaseToolBar.OnLeftImgBtnClickListener() {
      @Override public void onLeftBtnImgClickListener() {
        finish();
      }
    });
    userEtBindSmsCode.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void afterTextChanged(Editable editable) {
        // Whitespace-only input counts as empty. The grey background marks the confirm button as
        // inactive and the other background marks it as active. Only the look changes: clicks
        // still reach onUserTvBindConfigClicked, which checks the code itself.
        if (TextUtils.isEmpty(editable.toString().trim())) {
          userTvBindConfig.setBackgroundResource(R.drawable.shape_e6e6e6_10dp);
        } else {
          userTvBindConfig.setBackgroundResource(R.drawable.user_setting_logout_bg);
        }
      }
    });
  }

  @NonNull @Override protected PhoneBinderPresenter createPresenter() {
    return new PhoneBinderPresenter();
  }

  @OnClick(R.id.user_tv_bind_get_sms_code) public void onUserTvBindGetSmsCodeClicked() {
    String phone;
    // In step 3 the code goes to the new number the user typed. In steps 1 and 2 it goes to the
    // number stored in the profile.
    if (step == 3) {
      phone = userEtBindPhone.getText().toString().trim();
    } else {
      phone = CoreManager.getService(IUserService.class).getProfile().getUserInfo().getPhone();
    }
    if (TextUtils.isEmpty(phone)) {
      BellToast.show("请输入手机号码");
      return;
    }

    // The countdown starts only when the presenter reports success through showCountdown, so a
    // request that does not succeed leaves the button enabled.
    mPresenter.requestSmsCode(phone);
  }

  @OnClick(R.id.user_tv_bind_config) public void onUserTvBindConfigClicked() {
    if (step == 1) {
      //表示正在校验原手机号，点击下一步，并展示第二阶段页面输入验证码
      step = 2;
      userTvBindTip.setVisibility(View.VISIBLE);
      userLlPhone.setVisibility(View.GONE);
      userTvBindConfig.setText("下一步");
      // Reset to grey because the code field is still empty. The text watcher switches it back
      // once a code is typed.
      userTvBindConfig.setBackgroundResource(R.drawable.shape_e6e6e6_10dp);
      userLlBindTip.setVisibility(View.GONE);
      userLlAuthPhone.setVisibility(View.VISIBLE);
    } else if (step == 2) {
      String smsCode = userEtBindSmsCode.getText().toString().trim();
      if (TextUtils.isEmpty(smsCode)) {
        BellToast.show("请输入验证码");
        return;
      }
      // Verifies the code against the currently bound number. step stays 2 until showNewPhoneInput
      // reports success.
      mPresenter.checkSmsCode(CoreManager.getService(IUserService.class).getProfile().getUserInfo().getPhone(),
          smsCode);
    } else {
      String smsCode = userEtBindSmsCode.getText().toString().trim();
      if (TextUtils.isEmpty(smsCode)) {
        BellToast.show("请输入验证码");
        return;
      }
      // showNewPhoneInput cleared the code field, so the code read above was typed after entering
      // step 3.
      String newNumber = userEtBindPhone.getText().toString().trim();
      if (TextUtils.isEmpty(newNumber)) {
        BellToast.show("请输入手机号码");
        return;
      }
      mPresenter.bindNewPhone(newNumber, smsCode);
    }
  }

  @Override public void showCountdown() {
    // Runs 60000 ms in total with a tick every 1000 ms. onTick shows whole seconds left: for
    // example, 42500 ms remaining gives 42, so the label reads 42S.
    countDownTimer = new CountDownTimer(60000, 1000) {
      @Override public void onTick(long millisUntilFinished) {
        userTvBindGetSmsCode.setText(millisUntilFinished / 1000 + "S");
      }

      @Override public void onFinish() {
        userTvBindGetSmsCode.setEnabled(true);
        userTvBindGetSmsCode.setText("重新获取");
      }
    };
    countDownTimer.start();
    // The button stays disabled until onFinish, so no new code can be requested while the
    // countdown runs.
    userTvBindGetSmsCode.setEnabled(false);
  }

  @Override public void showNewPhoneInput() {
    userLlBindTip.setVisibility(View.VISIBLE);
    userTvBindTip.setText("验证成功，请在下方输入新的手机号并填写验证码");
    userTvBindTip.setVisibility(View.VISIBLE);
    // From here on, both confirm and get-code act on the new-number field.
    step = 3;
    userLlBindPhone.setVisibility(View.VISIBLE);
    userTvBindGetSmsCode.setEnabled(true);
    userTvBindGetSmsCode.setText("获取验证码");
    userTvBindConfig.setText("确认绑定");
    // Clearing the code also fires the text watcher, which turns the confirm button grey again.
    userEtBindSmsCode.setText("");
    // Stops the countdown for the old number so the get-code button stays enabled for the new one.
    // Without the cancel, a later onTick would overwrite the label and onFinish would change it
    // again.
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
  }

  @Override public void onBindSuccess() {
    BellToast.show("绑定成功");
    finish();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Cancelling keeps onTick and onFinish from touching this activity's views after it is
    // destroyed.
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
  }
}
