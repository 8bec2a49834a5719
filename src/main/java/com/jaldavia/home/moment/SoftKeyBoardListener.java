/*
 * Reports when the soft keyboard is shown or hidden by watching the visible height of a window's
 * decor view. Construction registers a global layout listener. On each layout, the visible frame
 * height is compared with the last stored height: a drop of more than 200 px counts as shown, a
 * rise of more than 200 px counts as hidden, and smaller changes are ignored. The static helpers
 * build an instance and attach the callback, and the observer keeps that instance referenced.
 */
package com.jaldavia.home.moment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;

import java.util.Objects;

/**
 * 软键盘高度监听 <br/>
 * <p>
 * 在Activity和Dialog中均使用根View的高度变化来监听键盘的高度变化
 */
@SuppressWarnings({"AlibabaUndefineMagicConstant", "JavadocDeclaration"})
public class SoftKeyBoardListener {

    /**
     * 记录上一次使用过的视图高度, 用来计算键盘高度
     */
    int lastVisibleHeight;

    /**
     * 根View, 使用根View的高度变化来监听键盘高度的变化
     */
    private View decorView;
    // Null until a helper sets it; height changes are still tracked, just not reported.
    private OnSoftKeyBoardChangeListener changeListener;


    /**
     * 构造函数, 传入哪个Dialog, 就监听哪个Dialog的窗口<br/>
     * 所以尽量生成 Dialog 实例对象后就注册监听器
     *
     * @param dialog 调用SoftKeyBoardListener构造方法的Dialog实例对象
     */
    public SoftKeyBoardListener(Dialog dialog) {
        // Throws NullPointerException if the dialog has no window yet.
        this(Objects.requireNonNull(dialog.getWindow()));
    }

    /**
     * 构造函数
     *
     * @param activity 调用SoftKeyBoardListener构造方法的Activity实例对象
     */
    public SoftKeyBoardListener(Activity activity) {
        this(activity.getWindow());
    }

    public SoftKeyBoardListener(Window window) {
        decorView = window.getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this::checkKeyBoardState);
    }

    /**
     * 监听根View高度的变化, 回调结果
     */
    private void checkKeyBoardState() {

        // 获取当前窗口可见区域的高度
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int currVisibleHeight = rect.height();

        // Zero means not yet measured, so the first layout only sets the baseline.
        if (lastVisibleHeight == 0) {
            lastVisibleHeight = currVisibleHeight;
            return;
        }
        if (lastVisibleHeight == currVisibleHeight) {
            return;
        }

        //弹出
        if (lastVisibleHeight - currVisibleHeight > 200) {
            if (changeListener != null) {
                changeListener.onKeyBoardShown(lastVisibleHeight - currVisibleHeight);
            }
            lastVisibleHeight = currVisibleHeight;
            return;
        }

        //隐藏
        if (currVisibleHeight - lastVisibleHeight > 200) {
            if (changeListener != null) {
                changeListener.onKeyBoardHidden(currVisibleHeight - lastVisibleHeight);
            }
            lastVisibleHeight = currVisibleHeight;
        }
    }

    // Private, so a listener is attached only through the two static helpers.
    private void setChangeListener(OnSoftKeyBoardChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * 注册Dialog键盘弹出监听器
     */
    public static void setDialogKeyBoardListener(Dialog dialog, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(dialog);
        softKeyBoardListener.setChangeListener(listener);
    }

    /**
     * 注册Activity键盘弹出监听器
     */
    public static void setActivityKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setChangeListener(listener);
    }

    /**
     * 软键盘显示与隐藏的回调
     */
    public interface OnSoftKeyBoardChangeListener {
        void onKeyBoardShown(int height);

        void onKeyBoardHidden(int height);
    }
}
