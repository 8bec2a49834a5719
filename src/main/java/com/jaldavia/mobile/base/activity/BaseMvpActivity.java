package com.jaldavia.mobile.base.activity;

import android.os.Bundle;
import android.view.View;

import com.jaldavia.app.R;
import com.jaldavia.mobile.base.view.TitleBar;
import com.jaldavia.ui.BaseToolBar;
import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;
import com.pelridor.erban.libcommon.base.IMvpBaseView;
import com.pelridor.erban.libcommon.base.factory.PresenterMvpFactory;
import com.pelridor.erban.libcommon.base.factory.PresenterMvpFactoryImpl;
import com.pelridor.erban.libcommon.base.proxy.BaseMvpProxy;
import com.pelridor.erban.libcommon.base.proxy.PresenterProxyInterface;
import com.pelridor.xchat_framework.util.SingleClickUtils;

/**
 * A BaseActivity with a presenter: the class's @CreatePresenter names it, and it is created and
 * attached to this activity (as its view V) in onCreate, keeps its state across a re-creation,
 * and is detached and destroyed in onDestroy. Without the annotation there is no presenter.
 */
public abstract class BaseMvpActivity<V extends IMvpBaseView, P extends AbstractMvpPresenter<V>> extends BaseActivity
        implements PresenterProxyInterface<V, P> {
    private static final String PRESENTER_SAVE_KEY = "presenter_save_key";

    private final BaseMvpProxy<V, P> mProxy = new BaseMvpProxy<>(PresenterMvpFactoryImpl.<V, P>createFactory(getClass()));

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mProxy.onRestoreInstanceState(savedInstanceState.getBundle(PRESENTER_SAVE_KEY));
        }
        // A screen without a view type (raw BaseMvpActivity, no presenter) has nothing to attach.
        if (this instanceof IMvpBaseView) {
            mProxy.onCreate((V) this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(PRESENTER_SAVE_KEY, mProxy.onSaveInstanceState());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mProxy.onDestroy();
    }

    @Override
    public void setPresenterFactory(PresenterMvpFactory<V, P> presenterFactory) {
        mProxy.setPresenterFactory(presenterFactory);
    }

    @Override
    public PresenterMvpFactory<V, P> getPresenterFactory() {
        return mProxy.getPresenterFactory();
    }

    /**
     * The presenter named by @CreatePresenter, or null without one.
     */
    @Override
    public P getMvpPresenter() {
        return mProxy.getMvpPresenter();
    }

    public P getPresenter() {
        return getMvpPresenter();
    }

    /**
     * The retry of the status pages (no data, reload, network error) lands here.
     */
    @Override
    public void onReloadDate() {
        onRetry();
    }

    /**
     * Called by the retry action of the status pages; loads the page again.
     */
    public void onRetry() {
    }

    /**
     * Whether the content is laid under the transparent status bar (and a TitleBar covers it).
     */
    protected boolean isStatusBarImmersive() {
        return true;
    }

    @Override
    protected boolean needSteepStateBar() {
        return isStatusBarImmersive();
    }

    /**
     * Sets up titleBar (a TitleBar from a data-binding layout) like the layout's title_bar:
     * colours, and immersive when the content is under the status bar.
     */
    public void initTitleBar(View titleBar) {
        if (!(titleBar instanceof TitleBar)) {
            return;
        }
        mTitleBar = (TitleBar) titleBar;
        mTitleBar.setImmersive(needSteepStateBar());
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.primary));
        mTitleBar.setTitleColor(getResources().getColor(R.color.text_primary));
    }

    /**
     * Makes toolBar's back button close this activity.
     */
    protected void initToolBar(BaseToolBar toolBar) {
        if (toolBar != null) {
            back(toolBar);
        }
    }

    protected void setupToolBar(BaseToolBar toolBar) {
        initToolBar(toolBar);
    }

    /**
     * True when view was tapped again too soon after the last tap, so this tap is to be ignored.
     */
    protected boolean isFastClick(View view) {
        return SingleClickUtils.isFastClick(view);
    }

    protected boolean shouldIgnoreClick(View view) {
        return isFastClick(view);
    }
}
