/*
 * Prepares and attaches the SwipeBackLayout for an activity. setUp() must run before
 * attachToActivity(), which otherwise dereferences a null layout.
 */
package com.pelridor.erban.libcommon.swipeactivity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.pelridor.erban.libcommon.R;

public class SwipeBackActivityHelper {
    private Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    public void setUp() {
        // Clears the window and decor backgrounds so that, once the activity is translucent, the
        // screen behind shows through the uncovered area during a swipe.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        activity.getWindow().getDecorView().setBackgroundDrawable(null);
        // Inflated with a null root, so it is not attached to any view here.
        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(activity).inflate(R.layout.swipeback_layout, null);
        swipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int i, float v) {

            }

            @Override
            public void onEdgeTouch(int i) {
                // Touching an edge makes the activity translucent right away, before the drag
                // starts moving it.
                Utils.convertActivityToTranslucent(activity);
            }

            @Override
            public void onScrollOverThreshold() {

            }
        });
    }

    public void attachToActivity() {
        swipeBackLayout.attachToActivity(activity);
    }

    public View findViewById(int id) {
        if (swipeBackLayout != null)
            return swipeBackLayout.findViewById(id);
        return null;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

}
