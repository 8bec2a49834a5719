/*
 * Shows a modal warning dialog with fixed text whose two buttons both terminate the process.
 * onCreate inflates the shared dialog layout, binds views through ButterKnife, blocks the back key
 * and fills in the text. onStart then clears the window background, so only the layout's own
 * drawing shows.
 */
package com.jaldavia.home;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.mobile.BaseApp;

public class SafetyDialog extends AppCompatDialog {

    @BindView(R2.id.common_tv_dialog_tittle)
    TextView commonTvDialogTittle;
    @BindView(R2.id.common_tv_dialog_content)
    TextView commonTvDialogContent;

    public SafetyDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_base_dialog_layout);
        // Binding must come before showWarningText, which writes to the two bound TextViews and
        // would hit null fields otherwise.
        ButterKnife.bind(this);
        disableBackKey();
        showWarningText();
    }

    private void showWarningText() {
        commonTvDialogTittle.setText("温馨提示");
        commonTvDialogContent.setText("系统检测到您的设备存在安全风险！为保证您的账号安全将退出登录");
    }

    @Override
    public void onStart() {
        super.onStart();
        final Window window = getWindow();
        if (window != null) {
            // The colour is read through the application context held by BaseApp rather than the
            // dialog's own context.
            int transparent = ContextCompat.getColor(BaseApp.application, android.R.color.transparent);
            ColorDrawable colorDrawable = new ColorDrawable(transparent);
            window.setBackgroundDrawable(colorDrawable);

        }
    }


    private void disableBackKey() {
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Returning true consumes back key events, both down and up, so the dialog cannot
                // be dismissed that way. Every other key falls through to default handling.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    @OnClick({R2.id.common_tv_dialog_cancel})
    public void onCommonTvDialogCancelClicked() {
        System.exit(0);
    }

    @OnClick({R2.id.common_tv_dialog_ok})
    public void onCommonTvDialogOkClicked() {
        System.exit(0);
    }
}
