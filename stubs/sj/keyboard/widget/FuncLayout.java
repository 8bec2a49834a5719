// Stand-in for sj.keyboard.widget.FuncLayout (XhsEmoticonsKeyboard 2.0.x):
// the panel under the input bar that holds function views (emoticons, voice, album...) by key and
// shows at most one of them, in place of the soft keyboard, at the keyboard's height.
package sj.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

public class FuncLayout extends LinearLayout {
    /** The key while no function view is shown (only the soft keyboard, or nothing). */
    public static final int DEF_KEY = Integer.MIN_VALUE;

    public interface OnFuncChangeListener {
        void onFuncChange(int key);
    }

    public interface OnFuncKeyBoardListener {
        /** The panel opened, height pixels tall. */
        void OnFuncPop(int height);

        void OnFuncClose();
    }

    private final SparseArray<View> mFuncViews = new SparseArray<>();
    private final List<OnFuncKeyBoardListener> mKeyBoardListeners = new ArrayList<>();
    private OnFuncChangeListener mOnFuncChangeListener;
    private int mCurrentFuncKey = DEF_KEY;
    private int mHeight;

    public FuncLayout(Context context) {
        this(context, null);
    }

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Adds view (hidden) as the function view for key; a key is added once. */
    public void addFuncView(int key, View view) {
        if (mFuncViews.get(key) != null) {
            return;
        }
        mFuncViews.put(key, view);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setVisibility(GONE);
    }

    public void hideAllFuncView() {
        for (int i = 0; i < mFuncViews.size(); i++) {
            mFuncViews.valueAt(i).setVisibility(GONE);
        }
        mCurrentFuncKey = DEF_KEY;
        setVisibility(false);
    }

    /**
     * Pressing the key of the shown function view switches to the soft keyboard (or, if that is
     * already up, closes it); any other key closes the soft keyboard and shows that view.
     */
    public void toggleFuncView(int key, boolean isSoftKeyboardPop, EditText editText) {
        if (mCurrentFuncKey == key) {
            if (isSoftKeyboardPop) {
                EmoticonsKeyboardUtils.closeSoftKeyboard(editText);
            } else {
                EmoticonsKeyboardUtils.openSoftKeyboard(editText);
            }
        } else {
            if (isSoftKeyboardPop) {
                EmoticonsKeyboardUtils.closeSoftKeyboard(editText);
            }
            showFuncView(key);
        }
    }

    public void showFuncView(int key) {
        if (mFuncViews.get(key) == null) {
            return;
        }
        for (int i = 0; i < mFuncViews.size(); i++) {
            mFuncViews.valueAt(i).setVisibility(mFuncViews.keyAt(i) == key ? VISIBLE : GONE);
        }
        mCurrentFuncKey = key;
        setVisibility(true);
        if (mOnFuncChangeListener != null) {
            mOnFuncChangeListener.onFuncChange(key);
        }
    }

    public int getCurrentFuncKey() {
        return mCurrentFuncKey;
    }

    /** The panel height (the soft keyboard's height). */
    public void updateHeight(int height) {
        mHeight = height;
    }

    /** True while no function view is shown. */
    public boolean isOnlyShowSoftKeyboard() {
        return mCurrentFuncKey == DEF_KEY;
    }

    /** Shows the panel at the stored height (telling the OnFuncKeyBoardListeners), or hides it. */
    public void setVisibility(boolean visible) {
        if (visible) {
            if (mHeight > 0) {
                ViewGroup.LayoutParams params = getLayoutParams();
                if (params != null && params.height != mHeight) {
                    params.height = mHeight;
                    setLayoutParams(params);
                }
            }
            setVisibility(VISIBLE);
            for (OnFuncKeyBoardListener l : mKeyBoardListeners) {
                l.OnFuncPop(mHeight);
            }
        } else {
            setVisibility(GONE);
            for (OnFuncKeyBoardListener l : mKeyBoardListeners) {
                l.OnFuncClose();
            }
        }
    }

    public void addOnKeyBoardListener(OnFuncKeyBoardListener l) {
        mKeyBoardListeners.add(l);
    }

    public void setOnFuncChangeListener(OnFuncChangeListener listener) {
        this.mOnFuncChangeListener = listener;
    }
}
