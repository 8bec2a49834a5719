/*
 * Shows the rank rules layout in a dialog whose close icon dismisses it, with a transparent window
 * background set each time the dialog starts.
 */
package com.jaldavia.room.rank;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.jaldavia.mobile.BaseApp;
import com.jaldavia.room.R;

/**
 * 排行规则dialog
 */
public class RankRuleDialog extends AppCompatDialog {

    public RankRuleDialog(Context context) {
        super(context);
        // The layout is set here in the constructor, so the close icon is found and wired before
        // the dialog is first shown.
        initView();
    }
    private void initView() {
        setContentView(R.layout.room_dialog_rank_rule);
        // findViewById returns null if the layout lacks this id, and setOnClickListener would then
        // throw during construction.
        ImageView ivTaskRuleClose = findViewById(R.id.room_iv_task_rule_close);
        ivTaskRuleClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    /**
     * The window only exists once the dialog starts. The color used is transparent, so only the
     * layout's own drawables show.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window == null) return;
        // The color comes from the application context held by BaseApp, not from the dialog's own
        // context.
        int transparent = ContextCompat.getColor(BaseApp.application, android.R.color.transparent);
        Drawable transBackground = new ColorDrawable(transparent);
        window.setBackgroundDrawable(transBackground);
    }
}
