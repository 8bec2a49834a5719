/*
 * Dialog showing the task rules layout, with a close icon that dismisses it. The content is set in
 * the constructor. Every time the dialog starts, the window background is made transparent, so
 * only the layout's own drawing shows.
 */
package com.jaldavia.user.task.center;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.jaldavia.mobile.BaseApp;
import com.jaldavia.user.R;

public class TaskRuleDialog extends AppCompatDialog {

    public TaskRuleDialog(Context context) {
        super(context);
        setupView();
    }

    private void setupView() {
        setContentView(R.layout.user_dialog_task_rule);

        // 初始化视图
        ImageView ivTaskRuleClose = findViewById(R.id.user_iv_task_rule_close);
        ivTaskRuleClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // 背景透明
        Window window = getWindow();
        if (window != null) {
            // The transparent color is resolved through the application context rather than the
            // dialog's context.
            int transColor = ContextCompat.getColor(BaseApp.application, android.R.color.transparent);
            window.setBackgroundDrawable(new ColorDrawable(transColor));
        }
    }
}
