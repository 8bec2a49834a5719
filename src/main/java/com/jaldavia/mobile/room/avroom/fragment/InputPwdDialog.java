/*
 * Shows a non-cancellable dialog that asks for a room password. initView looks up the input and
 * both buttons, and initListener and initData then use those fields, so they rely on initView
 * having run. Confirm sends the trimmed, non-empty password to the room service's basic manager;
 * cancel leaves the room and closes the dialog. onDetachedFromWindow removes the click listeners
 * again.
 */
package com.jaldavia.mobile.room.avroom.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.room.api.IRoomModulesSvr;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseDialog;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;

/**
 * 功能描述:输入房间密码弹框
 */
public class InputPwdDialog extends MVPBaseDialog implements View.OnClickListener {

    private EditText picLoginInput;
    private TextView picLoginFailMsg;
    private TextView confirmButton;
    private TextView cancelButton;

    public InputPwdDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back key and outside touches can't close it; the cancel button, which also leaves
        // the room, is the dialog's own way out.
        setCancelable(false);
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_pic_login_dialog;
    }

    @Override
    protected void initView() {
        this.picLoginInput = (EditText) findViewById(R.id.pic_login_input);
        this.picLoginFailMsg = (TextView) findViewById(R.id.pic_login_fail_msg);
        this.confirmButton = (TextView) findViewById(R.id.btn_confirm);
        this.cancelButton = (TextView) findViewById(R.id.btn_cancel);
    }

    @Override
    protected void initData() {
        this.picLoginInput.requestFocus();
    }

    @Override
    protected void initListener() {
        this.confirmButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = this.getWindow();
        if (window != null) {
            // Resize mode shrinks the window when the soft keyboard opens, so the input and
            // buttons stay on screen.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_confirm) {
            // 确定
            String pwd = picLoginInput.getText().toString().trim();
            // Trimming makes whitespace-only input count as empty: "  " becomes "", a prompt toast
            // appears and nothing is submitted.
            if (TextUtils.isEmpty(pwd)) {
                BellToast.show("请输入密码");
            } else {
                // The dialog is not dismissed here; it stays open after submitting.
                CoreManager.getCore(IRoomService.class).getRoomBasicMgr().submitPassword(pwd);
            }
        } else if (id == R.id.btn_cancel) {
            // 取消，要离开房间
            SC.get(IRoomModulesSvr.class).leaveRoom();
            // Leaving comes before dismiss, so the user is already out of the room when the dialog
            // closes.
            dismiss();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null checks cover a detach that happens before initView found the buttons.
        if (this.confirmButton != null) {
            this.confirmButton.setOnClickListener(null);
        }
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; the dialog calls the room services directly.
        return null;
    }

}
