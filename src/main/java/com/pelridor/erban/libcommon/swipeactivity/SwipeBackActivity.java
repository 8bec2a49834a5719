/*
 * Base activity that forces portrait orientation and wraps its content in a SwipeBackLayout so an
 * edge swipe can close it. The helper is created and set up in onCreate and attached in
 * onPostCreate, once onCreate has finished. findViewById falls back to the swipe layout when the
 * normal lookup finds nothing. A static helper clears InputMethodManager's references to views of
 * a given context.
 */
package com.pelridor.erban.libcommon.swipeactivity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.reflect.Field;

public class SwipeBackActivity extends RxAppCompatActivity implements SwipeBackActivityBase {

    private SwipeBackActivityHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Failures to set the orientation are swallowed so creation continues.
        try {
            //强制竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception ignored) {

        }
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.setUp();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Attaching in onPostCreate lets the layout wrap the content view set during onCreate.
        mHelper.attachToActivity();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        T view = super.findViewById(id);
        // mHelper stays null until onCreate runs, hence the check.
        if (view == null && mHelper != null)
            return (T) mHelper.findViewById(id);
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Valid only after onCreate; before that mHelper is null and this throws NullPointerException.
     */
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    /**
     * 滑动退出当前Activity
     */
    public void scrollToFinishActivity() {
        // The window is made translucent before the slide, so the activity underneath shows while
        // this one scrolls away.
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    /**
     * fix 输入管理器内存泄露
     */
    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        // The fields are read by reflection. If a name is absent, the throw is printed and the
        // next name is tried.
        String[] fieldNames = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f = null;
        Object fieldValue = null;
        for (int i = 0; i < fieldNames.length; i++) {
            String fieldName = fieldNames[i];
            try {
                f = imm.getClass().getDeclaredField(fieldName);
                if (f.isAccessible() == false) {
                    f.setAccessible(true);
                }
                fieldValue = f.get(imm);
                // Only View values are examined; null or non-View fields are left alone.
                if (fieldValue != null && fieldValue instanceof View) {
                    View view = (View) fieldValue;
                    if (view.getContext() == destContext) {
                        // 被InputMethodManager持有引用的context是想要目标销毁的
                        f.set(imm, null); // 置空，破坏掉path to gc节点
                    } else {
                        // 不是想要目标销毁的，即为又进了另一层界面了，不要处理，避免影响原逻辑,也就不用继续for循环了
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
