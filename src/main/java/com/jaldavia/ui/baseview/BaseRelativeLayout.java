/*
 * RelativeLayout base for custom views that follow the page lifecycle. It owns a BaseViewDelegate,
 * feeds it window attach, detach and focus events, and exposes it through getLifecycleDelegate so
 * ActivityHelper's inflater factory can register it. Attach and detach are final, so subclasses
 * react through the IViewLifecycle callbacks the delegate drives instead.
 */
package com.jaldavia.ui.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseRelativeLayout extends RelativeLayout implements IViewLifecycle {
    protected static final String TAG = "BaseRelativeLayout";

    /**
     * Built with this view, which the delegate casts to IViewLifecycle and calls back into.
     */
    private BaseViewDelegate delegate = new BaseViewDelegate(this);

    @Override
    public IViewLifecycle getLifecycleDelegate() {
        return this.delegate;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        delegate.onWindowFocusChanged(hasWindowFocus);
    }

    @CallSuper
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching runs onAttach, onCreate, onResume and onVisible through the delegate.
        delegate.dispatchAttach();
    }

    @CallSuper
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching triggers the delegate's teardown, which runs only once.
        delegate.dispatchDetach();
    }

    protected SupportActivity getActivity() {
        return ActivityHelper.getSupportActivity(this);
    }

    protected BaseRelativeLayout(@NonNull Context context) {
        super(context);
    }

    protected BaseRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
