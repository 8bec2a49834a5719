/*
 * Infers when the soft keyboard is shown and hidden from changes in the window's visible height.
 * On each global layout, KeyboardLayoutListener measures the visible frame of rootView and
 * compares its height with previousHeight. When the height drops or grows by more than 200 pixels,
 * it reports the difference to a weakly held listener and stores the new height.
 */
package com.jaldavia.mobile.room.avroom.other;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * 功能描述：监听键盘的弹出与隐藏
 */
public class SoftKeyBoardListener {
    /**
     * 0 means not measured yet, so the first layout only records the height.
     */
    int previousHeight;
    View rootView;
    /**
     * Held weakly; once the listener has been garbage collected, layouts are ignored.
     */
    WeakReference<OnSoftKeyBoardChangeListener> listenerRef;

    public interface OnSoftKeyBoardChangeListener {
        void onKeyboardShown(int keyboardHeight);
        void onKeyboardHidden(int keyboardHeight);
    }

    static class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        SoftKeyBoardListener keyboardListener;

        @Override
        public void onGlobalLayout() {

            SoftKeyBoardListener.OnSoftKeyBoardChangeListener listener = this.keyboardListener.listenerRef.get();
            if (listener == null){
                return;
            }

            //应用可以显示的区域,视图最外层的坐标
            Rect r = new Rect();
            this.keyboardListener.rootView.getWindowVisibleDisplayFrame(r);

            int visibleHeight = r.height();
            if (this.keyboardListener.previousHeight == 0) {
                //第一次调用，初始化其值
                this.keyboardListener.previousHeight = visibleHeight;
                return;
            }
            if (this.keyboardListener.previousHeight == visibleHeight) {
                //无状态变化
                return;
            }

            // For example, a drop from 1800 to 1100 is 700, reported as shown with 700. Changes of
            // 200 or less leave previousHeight unchanged, so small steps add up against the old
            // baseline.
            if(this.keyboardListener.previousHeight - visibleHeight > 200) {
                //键盘弹出了
                listener.onKeyboardShown(this.keyboardListener.previousHeight - visibleHeight);

                this.keyboardListener.previousHeight=visibleHeight;
            } else if (visibleHeight - this.keyboardListener.previousHeight > 200) {
                //键盘隐藏了.
                listener.onKeyboardHidden(visibleHeight - this.keyboardListener.previousHeight);

                this.keyboardListener.previousHeight=visibleHeight;
            }
        }
    }
}
