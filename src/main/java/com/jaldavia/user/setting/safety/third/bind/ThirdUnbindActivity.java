/*
 * Screen for removing a third-party account link, confirmed by an SMS code sent to the phone on
 * the user's profile. On creation it reads the link type from the intent, masks the stored phone
 * into the hint text, asks the presenter to send a code and shows a progress dialog. The presenter
 * answers through IUnbindView: startCountdown locks the resend button for 60 seconds,
 * dismissLoading hides the dialog and closePage finishes the activity. Tapping the confirm image
 * sends the link type and the typed code to the presenter. The countdown timer is cancelled in
 * onDestroy.
 */
package com.jaldavia.user.setting.safety.third.bind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.jaldavia.user.R;
import com.jaldavia.user.R2;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;

//第三方解绑页
public class ThirdUnbindActivity extends MVPBaseActivity<IUnbindView, ThirdUnbindPresenter> implements IUnbindView {

    @BindView(R2.id.user_btb_bind_bar)
    BaseToolBar userBtbBindBar;
    @BindView(R2.id.user_tv_bind_type)
    TextView userTvBindType;
    @BindView(R2.id.user_tv_bind_content)
    TextView userTvBindContent;
    @BindView(R2.id.user_et_third_bind_code)
    EditText userEtThirdBindCode;
    @BindView(R2.id.user_tv_bind_time)
    TextView userTvBindTime;
    @BindView(R2.id.user_iv_bind_config)
    ImageView userIvBindConfig;
    /**
     * Created lazily by getDialogManager and reused by every show and dismiss, so dismissLoading
     * closes whatever dialog an earlier call opened.
     */
    private DialogManager dialogManager;
    /**
     * Holds the running resend countdown so onDestroy can cancel it; it is null before the first
     * start and after cancellation.
     */
    private CountDownTimer countDownTimer;
    /**
     * Link type from the launch intent, 0 when the extra is absent; it picks the label in
     * updateBindTypeText and is passed unchanged to unBindThird.
     */
    private int bindType;

    @NonNull
    @Override
    protected ThirdUnbindPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Launches the screen; type is stored under the "type" extra that onCreate reads back into
     * bindType.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ThirdUnbindActivity.class);

        intent.putExtra("type",type);

        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // Setting the label here depends on super.onCreate having already bound the views.
            bindType = getIntent().getIntExtra("type",0);
            updateBindTypeText();
        }

        //检查手机号
        UserInfo userInfo = CoreManager.getCore(IUserService.class).getProfile().getUserInfo();
        // With no phone on the profile, only a toast is shown: no code is requested and no dialog
        // opens.
        if (TextUtils.isEmpty(userInfo.getPhone())) {
            BellToast.show("请先绑定手机");
        } else {
            try {
                String phone = userInfo.getPhone();
                // Keeps the first three characters and everything from index 7, e.g. "ABCDEFGHIJK"
                // becomes "ABC****HIJK"; a number shorter than 7 characters throws here, the catch
                // swallows it, the hint keeps its layout text, and the code is still requested.
                phone = phone.substring(0, 3) + "****" + phone.substring(7);
                userTvBindContent.setText("请在2分钟内输入" + phone + "\n收到的验证码");
            } catch (Exception e) {
                //do nothing
            }
            // The unmasked number goes to the presenter; the dialog stays open until a success or
            // failure event reaches dismissLoading.
            mPresenter.requestSmsCode(userInfo.getPhone());
            getDialogManager().showProgressDialog(ThirdUnbindActivity.this);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.user_activity_bind;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setView() {
         userBtbBindBar.setOnLeftImgBtnClickListener(new BaseToolBar. OnLeftImgBtnClickListener() {
            @Override
            public void onLeftBtnImgClickListener() {
                closePage();
            }
        });
    }

    @Override
    public void setListener() {
        userEtThirdBindCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Swaps the confirm image between two drawables depending on whether the trimmed
                // input is empty; clicks are not blocked, so an empty code can still be sent.
                if (TextUtils.isEmpty(ThirdUnbindActivity.this.getInputCode())) {
                    userIvBindConfig.setImageResource(R.drawable.user_third_config);
                } else {
                    userIvBindConfig.setImageResource(R.drawable.user_third_config_m);
                }
            }
        });
    }

    /**
     * Trimmed text of the code field, so input made only of spaces counts as empty.
     */
    private String getInputCode() {
        return userEtThirdBindCode.getText().toString().trim();
    }

    @NonNull
    protected ThirdUnbindPresenter newPresenter() {
        return new ThirdUnbindPresenter();
    }

    private void updateBindTypeText() {
        // Any type other than 1, including the default 0, gets the second label.
        if (bindType == 1) {
            userTvBindType.setText("解绑微信");
        } else {
            userTvBindType.setText("解绑QQ");
        }
    }

    @OnClick(R2.id.user_tv_bind_time)
    public void onUserTvBindTimeClicked() {
        // Re-reads the phone from the profile rather than from the masked hint; this button stays
        // disabled while the countdown runs.
        String phone = CoreManager.getCore(IUserService.class).getProfile().getUserInfo().getPhone();
        mPresenter.requestSmsCode(phone);
        getDialogManager().showProgressDialog(ThirdUnbindActivity.this);
    }

    @OnClick(R2.id.user_iv_bind_config)
    public void onUserIvBindConfigClicked() {
        // The code is not checked here; the outcome arrives later as an unbind success or failure
        // event in the presenter.
        mPresenter.unBindThird(bindType, getInputCode());
        getDialogManager().showProgressDialog(ThirdUnbindActivity.this);
    }

    //region view impl layer
    @Override
    public void startCountdown() {
        // Runs once a code has been sent, so the sending dialog is closed before the timer starts.
        dismissLoading();
        //倒计时
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int secondsLeft = (int) (millisUntilFinished / 1000);
                userTvBindTime.setText("重新发送 " + secondsLeft + "S");
                userTvBindTime.setEnabled(false);
                userTvBindTime.setTextColor(getResources().getColor(R.color.color_CCCCCC));
            }

            @Override
            public void onFinish() {
                userTvBindTime.setText("重新发送验证码");
                userTvBindTime.setEnabled(true);
                userTvBindTime.setTextColor(getResources().getColor(R.color.color_31C4FF));
            }
        }.start();
    }

    /**
     * Does nothing when no timer exists; clearing the field makes a later call skip the cancel.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private DialogManager getDialogManager() {
        if (dialogManager == null) {
            dialogManager = new DialogManager(this);
        }
        return dialogManager;
    }

    @Override
    public void dismissLoading() {
        getDialogManager().dismissDialog();
    }

    @Override
    public void closePage() {
        finish();
    }

    //生命周期监听
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the views of a destroyed activity.
        cancelCountDown();
    }
    //endregion
}
