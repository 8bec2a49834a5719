/*
 * Abstract relative layout that keeps the MVP type parameters but holds no presenter. It passes
 * constructor arguments to its base class and leaves subclasses to supply a layout resource id.
 */
package com.jaldavia.ui.mvp;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldavia.ui.baseview.BaseRelativeLayout;

/**
 * The type Base relative layout.
 */
public abstract class MVPBaseRelativeLayout<UIInterface, Presenter extends BasePresenter<UIInterface>> extends
                                                                                                       BaseRelativeLayout {

    /**
     * Only delegates; no presenter is made and no layout is inflated here.
     */
    public MVPBaseRelativeLayout(@NonNull Context context) {
        super(context);
    }

    public MVPBaseRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Gets content view id.
     *
     * @return the content view id
     */
    public abstract int getContentViewId();
}
