package com.jaldavia.mobile.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes in an activity: it watches the window's visible
 * area, and a drop of more than a fifth of the screen counts as the keyboard.
 */
public class KeyboardHelper {

    public interface OnKeyboardListener {
        /** The keyboard opened; keyboardHeight in pixels. */
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }

    private View decorView;
    private OnKeyboardListener listener;
    private boolean shown;
    private final Rect visible = new Rect();

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            decorView.getWindowVisibleDisplayFrame(visible);
            int screenHeight = decorView.getRootView().getHeight();
            int keyboardHeight = screenHeight - visible.bottom;
            boolean nowShown = keyboardHeight > screenHeight / 5;
            if (nowShown == shown) {
                return;
            }
            shown = nowShown;
            if (listener != null) {
                if (nowShown) {
                    listener.onKeyboardShown(keyboardHeight);
                } else {
                    listener.onKeyboardHidden();
                }
            }
        }
    };

    /**
     * Starts watching the activity's window (a later attach moves the watch to that activity).
     */
    public void attach(Activity activity) {
        detach();
        if (activity == null) {
            return;
        }
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Stops watching.
     */
    public void detach() {
        if (decorView != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            decorView = null;
        }
        shown = false;
    }

    public void setOnKeyboardListener(OnKeyboardListener listener) {
        this.listener = listener;
    }
}
