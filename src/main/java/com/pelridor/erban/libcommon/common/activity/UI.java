package com.pelridor.erban.libcommon.common.activity;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pelridor.erban.libcommon.swipeactivity.SwipeBackActivity;

/**
 * Base of the app's classic activities: a swipe-back activity (swiping from the left edge
 * closes it) that can lay its content under a transparent status bar.
 */
public abstract class UI extends SwipeBackActivity {

    /**
     * Makes the status bar transparent with the content drawn under it and dark status icons.
     */
    protected void setStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
