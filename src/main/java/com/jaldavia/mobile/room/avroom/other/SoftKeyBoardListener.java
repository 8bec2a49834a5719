package com.jaldavia.mobile.room.avroom.other;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 功能描述：监听键盘的弹出与隐藏
 */
public class SoftKeyBoardListener {
    /**
     * 0 means no height has been recorded yet.
     */
    int previousHeight;
    View rootView;
    /**
     * Held weakly so this listener does not keep the callback alive; events stop once it is
     * collected.
     */
    WeakReference<OnSoftKeyBoardChangeListener> listenerRef;

    public interface OnSoftKeyBoardChangeListener {
        void onKeyboardShown(int keyboardHeight);
        void onKeyboardHidden(int keyboardHeight);
    }


}
