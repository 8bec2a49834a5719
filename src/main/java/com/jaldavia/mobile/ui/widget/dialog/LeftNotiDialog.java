/*
 * Shows a dialog with no title that fills the screen height. It sits against the left edge, has
 * its own window animation and a tinted background, and closes when its content area is tapped.
 * The public static setupWindow holds the window settings, so any dialog can take them. Here it is
 * called at the end of onCreate, after the content view is set.
 */
package com.jaldavia.mobile.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jaldavia.app.R;

public class LeftNotiDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView notiText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_left_noti_dialog);
        // Only ll_content gets this listener, and onClick dismisses only for that id; taps on
        // other views inside the content do not close the dialog.
        findViewById(R.id.ll_content).setOnClickListener(this);
        notiText = (TextView) findViewById(R.id.tv_noti);
        setupWindow(getContext(), this);
    }

    public static void setupWindow(Context context, Dialog dialog) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getWidth();
        wm.getDefaultDisplay().getHeight();
        Window window = dialog.getWindow();
        // Clearing the decor view's padding lets the content reach the window edges instead of
        // sitting inside the default inset.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.left_dialog_anim_style;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(R.color.color_7F000000);
        // Left gravity together with MATCH_PARENT height docks the window to the left edge across
        // the full screen height.
        window.setGravity(Gravity.LEFT);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_content) {
            dismiss();
        }
    }

    /**
     * Being protected, the constructor can be called only from this package or from subclasses.
     */
    protected LeftNotiDialog(Context context) {
        super(context);
        this.context = context;
    }
}
