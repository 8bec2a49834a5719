package com.jaldavia.ui.mvp;

import com.jaldavia.ui.baseview.BaseRelativeLayout;

/**
 * The type Base relative layout.
 */
public abstract class MVPBaseRelativeLayout<UIInterface, Presenter extends BasePresenter<UIInterface>> extends
                                                                                                       BaseRelativeLayout {

    /**
     * Gets content view id.
     *
     * @return the content view id
     */
    public abstract int getContentViewId();
}
