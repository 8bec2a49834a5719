/*
 * Callback contract for views that follow the page lifecycle. BaseViewDelegate calls onAttach,
 * onCreate, onResume and onVisible on attach and the matching teardown calls on detach, while
 * getLifecycleDelegate returns the object an activity registers.
 */
package com.jaldavia.ui.baseview;

import android.content.Intent;

public interface IViewLifecycle {
    //关联activity
    void onAttach();

    /**
     * 创建
     */
    void onCreate();

    /**
     * 可见
     */
    void onVisible();

    /**
     * 焦点改变
     */
    void onWindowFocusChanged(boolean hasWindowFocus);
    /**
     * 不可见
     */
    void onInvisible();

    /**
     * 前景
     */
    void onResume();

    /**
     * 后台
     */
    void onPause();

    /**
     * 销毁 在disAttach之前
     */
    void onDestroy();

    /**
     * 解绑
     */
    void onDetach();

    /**
     * BaseViewDelegate passes this and onActivityResult straight through with no state guard.
     */
    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 生命周期管理代理
     *
     * @return IViewLifecycle
     */
    IViewLifecycle getLifecycleDelegate();
}
