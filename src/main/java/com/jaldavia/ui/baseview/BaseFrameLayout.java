package com.jaldavia.ui.baseview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * FrameLayout that takes part in its activity's lifecycle. Attaching to a window registers it with
 * the SupportActivity and sends onAttach, onCreate, onResume and onVisible; the activity's
 * resume/pause then arrive as onVisible/onInvisible (and onResume/onPause on start/stop);
 * detaching sends onPause, onInvisible, onDestroy and onDetach once. Subclasses override the
 * callbacks they need and call super.
 */
public abstract class BaseFrameLayout extends FrameLayout implements IViewLifecycle {
    protected static final String TAG = "BaseFrameLayout";

    private BaseViewDelegate delegate = new BaseViewDelegate(this);
    /**
     * A delegate runs its teardown only once, so a view attached again after a detach gets a
     * fresh one.
     */
    private boolean detachedBefore = false;

    public BaseFrameLayout(@NonNull Context context) {
        super(context);
    }

    public BaseFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public IViewLifecycle getLifecycleDelegate() {
        return delegate;
    }

    @CallSuper
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (detachedBefore) {
            delegate = new BaseViewDelegate(this);
            detachedBefore = false;
        }
        // The presenter is detached on every detach, so it is attached again on each attach.
        attachPresenter();
        bindViews();
        delegate.initLifecycle();
        delegate.dispatchAttach();
    }

    @CallSuper
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        delegate.dispatchDetach();
        detachedBefore = true;
        SupportActivity activity = getActivity();
        if (activity != null) {
            activity.unregisterLifecycleView(delegate);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        delegate.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * The SupportActivity this view lives in, or null when it is in another kind of context.
     */
    protected SupportActivity getActivity() {
        return ActivityHelper.getSupportActivity(this);
    }

    /** Attaches the view's presenter to it; called on each attach to a window. */
    public void attachPresenter() {
    }

    /** Binds the views of the layout, on each attach, before onAttach and onCreate. */
    protected void bindViews() {
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onCreate() {
        initData2();
        onLoadData();
    }

    /** The view is created (called from onCreate): load its data. */
    public void initData2() {
    }

    public void onLoadData() {
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void onInvisible() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        releaseResources();
    }

    /** Lets go of what the view holds; called from onDestroy. */
    public void releaseResources() {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
