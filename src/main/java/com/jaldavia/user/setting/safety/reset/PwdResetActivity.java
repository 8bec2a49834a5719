/*
 * Runs a password reset in two fragment steps that share one container, and implements
 * IUserResetView so PwdResetPresenter can drive it from bus events. Step 4 shows
 * ForgetPasswordFragment. After the user picks an account, the presenter calls showStep(5, uid) to
 * show ResetPasswordFragment for that uid. One DialogManager is created on first use and reused
 * for the wait dialog. A 60-second CountDownTimer starts when an SMS is sent. Each second it posts
 * the remaining time as LoginAction.OnSmsTimerUpdate. stopCountdown or onDestroy cancels it.
 */
package com.jaldavia.user.setting.safety.reset;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.service.api.user.LoginAction;
import com.jaldavia.service.api.user.login.UserAccount;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.jaldavia.user.R;
import com.jaldavia.user.R2;
import com.jaldavia.user.login.account.AccountDialog;
import com.jaldavia.user.login.forget.ForgetPasswordFragment;
import com.jaldavia.user.login.reset.ResetPasswordFragment;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_framework.util.util.BellToast;

import java.util.List;

public class PwdResetActivity extends MVPBaseActivity
        implements IUserResetView {
    @BindView(R2.id.user_reset_tool_bar)
    BaseToolBar userResetToolBar;
    @BindView(R2.id.user_reset_fl_layout)
    FrameLayout userResetFlLayout;

    private DialogManager dialogManager;
    private CountDownTimer countDownTimer;

    public static void start(Context context) {
        Intent intent = new Intent(context, PwdResetActivity.class);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        // Returns whatever newPresenter builds, so overriding that protected method changes the
        // presenter type.
        return newPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.user_activity_pwd_reset;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setView() {
        // The flow always opens on the forget-password step. The userId of 0 is ignored for step
        // 4.
        showStep(4, 0);
    }

    @Override
    public void setListener() {
        userResetToolBar.setOnLeftImgBtnClickListener(new BaseToolBar.OnLeftImgBtnClickListener() {
            @Override
            public void onLeftBtnImgClickListener() {
                finish();
            }
        });
    }

    @NonNull
    protected PwdResetPresenter newPresenter() {
        return new PwdResetPresenter();
    }

    /**
     * Looks up both fragments by tag so repeated calls reuse the instances already added instead
     * of stacking duplicates. Whichever is visible is hidden before the requested one is shown.
     * Any step other than 4 or 5 hides both and shows nothing. commitAllowingStateLoss lets the
     * switch commit even after state was saved, but such a change can be lost if the activity is
     * later restored.
     */
    @Override
    public void showStep(int step, long userId) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag(ForgetPasswordFragment.TAG);
        ResetPasswordFragment resetFragment = (ResetPasswordFragment) fm.findFragmentByTag(ResetPasswordFragment.TAG);
        if (fragment != null && fragment.isVisible()) {
            transaction.hide(fragment);
        }
        if (resetFragment != null && resetFragment.isVisible()) {
            transaction.hide(resetFragment);
        }
        if (step == 4) {
            if (fragment == null) {
                fragment = ForgetPasswordFragment.newInstance();
                transaction.add(R.id.user_reset_fl_layout, fragment, ForgetPasswordFragment.TAG);
            }
            transaction.show(fragment);
        } else if (step == 5) {
            if (resetFragment == null) {
                resetFragment = ResetPasswordFragment.newInstance();
                transaction.add(R.id.user_reset_fl_layout, resetFragment, ResetPasswordFragment.TAG);
            }
            // Runs on every step-5 call, including when the fragment already exists, so the most
            // recently chosen uid replaces any earlier one.
            resetFragment.setUserId(userId);
            transaction.show(resetFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void showWaitDialog() {
        // Skips the dialog once the activity is finishing or destroyed, because showing a dialog
        // on a dead window can fail.
        if (!isFinishing() && !isDestroyed()) {
            if (dialogManager == null) {
                dialogManager = new DialogManager(this);
            }
            dialogManager.showProgressDialog(this, "请稍后");
        }
    }

    /**
     * Does nothing when no dialog was ever shown, so result callbacks can call it unconditionally.
     */
    public void dismissDialog() {
        if (dialogManager != null) {
            dialogManager.dismiss();
        }
    }

    @Override
    public void onSmsSent() {
        // Closes the wait dialog, shows a toast, then starts the 60-second resend countdown.
        dismissDialog();
        BellToast.show("短信发送成功");
        startCountdown();
    }

    @Override
    public void showAccounts(List<UserAccount> accounts) {
        dismissDialog();
        // A null or empty list only shows an error toast and opens no dialog.
        if (accounts == null || accounts.size() <= 0) {
            BellToast.show("数据异常，请稍后再试");
            return;
        }
        // The dialog is attached to the top activity from BaseApp.activityStack, not necessarily
        // this one.
        AccountDialog.createResetDialog(BaseApp.activityStack.getTopActivity(), accounts).show();
    }

    /**
     * Runs for 60,000 ms with 1,000 ms ticks. Integer division floors the remaining time, so a
     * tick at 4,700 ms posts 4. onFinish posts 0 explicitly because the last onTick does not have
     * to report 0.
     */
    private void startCountdown() {
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int time = (int) (millisUntilFinished / 1000);
                CoreUtils.send(new LoginAction.OnSmsTimerUpdate(time));
            }

            @Override
            public void onFinish() {
                CoreUtils.send(new LoginAction.OnSmsTimerUpdate(0));
            }
        };
        countDownTimer.start();
    }

    @Override
    public void stopCountdown() {
        // Nulling the field makes later calls, such as the one from onDestroy, no-ops.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void showError(String message) {
        dismissDialog();
        BellToast.show(message);
    }

    @Override
    public void onResetSuccess() {
        // Closes the whole reset flow after the success toast.
        BellToast.show("设置成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so no OnSmsTimerUpdate events are posted after the activity is gone.
        stopCountdown();
    }
}
