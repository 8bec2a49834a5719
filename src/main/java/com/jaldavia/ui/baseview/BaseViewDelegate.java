/*
 * Turns the raw window attach and detach events of a view into a guarded lifecycle and calls back
 * into the view it wraps. Boolean flags track attached, resumed, visible and destroyed, so each
 * callback fires only on a state change and teardown runs once. The view must implement
 * IViewLifecycle, because the constructor casts it.
 */
package com.jaldavia.ui.baseview;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

public class BaseViewDelegate implements IRegisterTag, IViewLifecycle {
    protected static final String TAG = "BaseViewDelegate";

    private IViewLifecycle lifecycle;
    private IViewLifecycleRegister register;
    protected Handler handler = new Handler();
    private View view;

    private boolean windowFocused = false;
    private boolean destroyed = false;
    private boolean attached = false;
    private boolean resumed = false;
    private boolean visible = false;

    public BaseViewDelegate(View view) {
        this.view = view;
        // Throws ClassCastException if the view does not implement IViewLifecycle.
        this.lifecycle = (IViewLifecycle) view;
    }

    public void initLifecycle() {
        registerWithActivity();
    }

    @Override
    public void setRegister(IViewLifecycleRegister register) {
        // Switching to a different register first unregisters from the old one; passing the same
        // register again only reassigns it.
        if (this.register != null && this.register != register) {
            this.register.unregisterLifecycleView(this);
        }
        this.register = register;
    }

    private void registerWithActivity() {
        // getSupportActivity can return null, in which case the instanceof check fails and nothing
        // is registered.
        if (getSupportActivity() instanceof IViewLifecycleRegister) {
            getSupportActivity().registerLifecycleView(this);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Records only the first gain of focus; losing focus never clears the flag, and the view
        // is not notified.
        if (hasWindowFocus && ! windowFocused) {
            windowFocused = true;
        }
    }

    public void dispatchAttach() {
        this.attached = true;
        // onAttach and onCreate go straight to the view, while onResume and onVisible pass through
        // the guards below, which now let them through because attached is set.
        this.lifecycle.onAttach();
        this.lifecycle.onCreate();
        this.onResume();
        this.onVisible();
    }

    public void dispatchDetach() {
        this.onDetach();
        // attached is cleared only after onDetach, because onDetach returns early when the view is
        // not attached.
        this.attached = false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        lifecycle.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        // Ignores calls before attach and repeated resumes.
        if (! attached || resumed) {
            return;
        }

        resumed = true;
        lifecycle.onResume();
    }

    @Override
    public void onVisible() {
        if (! attached || visible) {
            return;
        }

        visible = true;
        lifecycle.onVisible();
    }

    @Override
    public void onInvisible() {
        // Unlike onVisible, this does not check visible, so each call notifies the view until it
        // is destroyed.
        if (destroyed) {
            return;
        }

        visible = false;
        lifecycle.onInvisible();
    }

    @Override
    public void onPause() {
        if (! resumed || destroyed) {
            return;
        }

        resumed = false;
        lifecycle.onPause();
    }

    @Override
    public void onDetach() {
        // destroyed is never reset, so a view that is detached and then reattached still gets
        // onAttach, onResume and onVisible, but any later onDetach returns here.
        if (! attached || destroyed) {
            return;
        }

        destroyed = true;

        // Pauses and hides first when needed, so the view sees onPause, onInvisible, onDestroy and
        // onDetach in that order.
        if (resumed) {
            resumed = false;
            lifecycle.onPause();
        }

        if (visible) {
            visible = false;
            lifecycle.onInvisible();
        }

        lifecycle.onDestroy();
        lifecycle.onDetach();

        // Drops the register reference without calling unregisterLifecycleView.
        register = null;
    }

    @Override
    public void onCreate() {}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        lifecycle.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onDestroy() { }

    // view生命周期集成一个功能类
    // view在Activity上的注册和反注册

    @Override
    public IViewLifecycle getLifecycleDelegate() {
        return this;
    }

    protected SupportActivity getSupportActivity() {
        return ActivityHelper.getSupportActivity(view);
    }
}
