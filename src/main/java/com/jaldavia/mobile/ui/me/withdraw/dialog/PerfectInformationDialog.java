/*
 * Bottom-sheet checklist of three account prerequisites (bound phone, real-name verification and
 * payment password), driven by a CashInfo given at construction. onCreate binds views and calls
 * refreshStatus, which marks each completed item as bound and disables its row. Rows left enabled
 * open the matching verification page or password setup screen, then dismiss the sheet.
 */
package com.jaldavia.mobile.ui.me.withdraw.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.me.setting.pay.PaySetPwdActivity;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.service.api.user.bean.CashInfo;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelridor.xchat_core.WebUrl;
import com.pelridor.xchat_framework.util.TextViewDrawableUtils;

public class PerfectInformationDialog extends BottomSheetDialog {

    private Context context;
    /**
     * May be null; then every row keeps its layout defaults and stays clickable.
     */
    private CashInfo cashInfo;

    public PerfectInformationDialog(@NonNull Context context, CashInfo cashInfo) {
        super(context, R.style.ErbanBottomSheetDialog);
        this.context = context;
        this.cashInfo = cashInfo;
    }


    /**
     * Window resizing waits for onStart so the sheet fills the screen width and wraps its content
     * height.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_dialog_prefect_information);
        // Unlike the payment dialog, a tap outside this sheet dismisses it.
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
        refreshStatus();
    }

    /**
     * Package-private so PerfectInformationDialog_ViewBinding can assign these during
     * ButterKnife.bind in onCreate; they are null before that call.
     */
    @BindView(R.id.user_iv_prefect_close)
    ImageView userIvPrefectClose;

    @BindView(R.id.user_tv_prefect_phone_text)
    TextView userTvPrefectPhoneText;

    @BindView(R.id.user_tv_phone_prefect)
    TextView userTvPhonePrefect;

    @BindView(R.id.user_rl_prefect_phone)
    RelativeLayout userRlPrefectPhone;

    @BindView(R.id.user_tv_prefect_auth_text)
    TextView userTvPrefectAuthText;

    @BindView(R.id.user_tv_auth_prefect)
    TextView userTvAuthPrefect;

    @BindView(R.id.user_rl_prefect_auth)
    RelativeLayout userRlPrefectAuth;

    @BindView(R.id.user_tv_prefect_pwd_text)
    TextView userTvPrefectPwdText;

    @BindView(R.id.user_tv_pwd_prefect)
    TextView userTvPwdPrefect;

    @BindView(R.id.user_rl_prefect_pwd)
    RelativeLayout userRlPrefectPwd;


    private void refreshStatus() {
        if (cashInfo != null) {
            // Each flag is handled on its own. For example, a bound phone with no password
            // disables only the phone row and leaves the password row active.
            if (cashInfo.isHasPhone()) {
                // A disabled clickable view does not run its click listener, so completed rows
                // ignore taps.
                userRlPrefectPhone.setEnabled(false);
                Drawable drawable = TextViewDrawableUtils.getDrawable(context, R.drawable.user_prefect_is_phone);
                userTvPrefectPhoneText.setCompoundDrawablesRelative(drawable, null, null, null);
                // 已绑定 replaces the action badge text for a completed item.
                userTvPhonePrefect.setText("已绑定");
                userTvPhonePrefect.setBackground(context.getResources().getDrawable(R.drawable.shape_user_cash_un_open_bind_bg));
            }

            if (cashInfo.isHasVerified()) {
                userRlPrefectAuth.setEnabled(false);
                Drawable drawable = TextViewDrawableUtils.getDrawable(context, R.drawable.user_prefect_is_auth);
                userTvPrefectAuthText.setCompoundDrawables(drawable, null, null, null);
                userTvAuthPrefect.setText("已绑定");
                userTvAuthPrefect.setBackground(context.getResources().getDrawable(R.drawable.shape_user_cash_un_open_bind_bg));
            }

            if (cashInfo.isHasPaymentPassword()) {
                userRlPrefectPwd.setEnabled(false);
                Drawable drawable = TextViewDrawableUtils.getDrawable(context, R.drawable.user_prefect_is_pwd);
                userTvPrefectPwdText.setCompoundDrawables(drawable, null, null, null);
                userTvPwdPrefect.setText("已绑定");
                userTvPwdPrefect.setBackground(context.getResources().getDrawable(R.drawable.shape_user_cash_un_open_bind_bg));
            }
        }
    }

    @OnClick(R.id.user_iv_prefect_close)
    public void onUserIvPrefectCloseClicked() {
        dismiss();
    }

    /**
     * The phone row only closes the sheet and starts no screen.
     */
    @OnClick(R.id.user_rl_prefect_phone)
    public void onUserRlPrefectPhoneClicked() {
        dismiss();
    }

    @OnClick(R.id.user_rl_prefect_auth)
    public void onUserRlPrefectAuthClicked() {
        // Opens the real-name verification URL from WebUrl in the shared web view screen, then
        // closes the sheet.
        CommonWebViewActivity.start(context, WebUrl.VERIFIED_REAL_NAME);
        dismiss();
    }

    @OnClick(R.id.user_rl_prefect_pwd)
    public void onUserRlPrefectPwdClicked() {
        PaySetPwdActivity.start(context, false);
        dismiss();
    }

    @Override
    public void show() {
        // Exceptions thrown by super.show() are caught and printed instead of reaching the caller.
        try {
            super.show();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }
}
