// Stand-in for sj.keyboard.widget.AutoHeightLayout (XhsEmoticonsKeyboard 2.0.x):
// a RelativeLayout that watches its window's visible frame for the soft keyboard. When the
// keyboard comes up it calls OnSoftPop(height), when it goes away OnSoftClose(); a new keyboard
// height is recorded by OnSoftPop and reported through onSoftKeyboardHeightChanged.
package sj.keyboard.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * The keyboard counts as up when the root height minus the visible frame's bottom exceeds a
 * quarter of the root height: a 1920 root with bottom 1100 gives 820, which is over 480, so
 * OnSoftPop(820) runs.
 */
public abstract class AutoHeightLayout extends RelativeLayout {
    protected int mSoftKeyboardHeight;
    private boolean mIsSoftKeyboardPop;

    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect frame = new Rect();
            getWindowVisibleDisplayFrame(frame);
            int rootHeight = getRootView().getHeight();
            int keyboardHeight = rootHeight - frame.bottom;
            boolean pop = rootHeight > 0 && keyboardHeight > rootHeight / 4;
            if (pop && (!mIsSoftKeyboardPop || keyboardHeight != mSoftKeyboardHeight)) {
                mIsSoftKeyboardPop = true;
                OnSoftPop(keyboardHeight);
            } else if (!pop && mIsSoftKeyboardPop) {
                mIsSoftKeyboardPop = false;
                OnSoftClose();
            }
        }
    };

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void onSoftKeyboardHeightChanged(int height);

    public boolean isSoftKeyboardPop() {
        return mIsSoftKeyboardPop;
    }

    public void OnSoftPop(int height) {
        if (height > 0 && height != mSoftKeyboardHeight) {
            mSoftKeyboardHeight = height;
            onSoftKeyboardHeightChanged(height);
        }
    }

    public void OnSoftClose() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        super.onDetachedFromWindow();
    }
}
