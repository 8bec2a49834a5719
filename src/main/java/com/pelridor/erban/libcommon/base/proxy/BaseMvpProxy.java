package com.pelridor.erban.libcommon.base.proxy;

import android.os.Bundle;

import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;
import com.pelridor.erban.libcommon.base.IMvpBaseView;
import com.pelridor.erban.libcommon.base.factory.PresenterMvpFactory;

/**
 * Runs a screen's presenter for the screen's base class (activity or fragment):
 * <pre>
 *   proxy = new BaseMvpProxy&lt;&gt;(PresenterMvpFactoryImpl.createFactory(getClass()));
 *   onCreate:            proxy.onRestoreInstanceState(saved.getBundle(KEY)) when saved != null,
 *                        then proxy.onCreate(view)
 *   onSaveInstanceState: outState.putBundle(KEY, proxy.onSaveInstanceState())
 *   onDestroy:           proxy.onDestroy()
 *   getMvpPresenter():   proxy.getMvpPresenter()
 * </pre>
 * The presenter is created on first use, attached to the view in onCreate and detached and
 * destroyed in onDestroy. Without a factory (no @CreatePresenter) there is no presenter.
 */
public class BaseMvpProxy<V extends IMvpBaseView, P extends AbstractMvpPresenter<V>> implements PresenterProxyInterface<V, P> {

    private static final String PRESENTER_KEY = "presenter_key";

    private PresenterMvpFactory<V, P> mFactory;
    private P mPresenter;
    private Bundle mBundle;
    private boolean mIsAttachedView;

    public BaseMvpProxy(PresenterMvpFactory<V, P> presenterMvpFactory) {
        this.mFactory = presenterMvpFactory;
    }

    @Override
    public void setPresenterFactory(PresenterMvpFactory<V, P> presenterFactory) {
        if (mPresenter != null) {
            throw new IllegalStateException("setPresenterFactory must come before the presenter is created");
        }
        this.mFactory = presenterFactory;
    }

    @Override
    public PresenterMvpFactory<V, P> getPresenterFactory() {
        return mFactory;
    }

    @Override
    public P getMvpPresenter() {
        if (mPresenter == null && mFactory != null) {
            mPresenter = mFactory.createMvpPresenter();
            mPresenter.onCreatePresenter(mBundle == null ? null : mBundle.getBundle(PRESENTER_KEY));
        }
        return mPresenter;
    }

    /**
     * Creates the presenter if needed and attaches view to it.
     */
    public void onCreate(V view) {
        getMvpPresenter();
        if (mPresenter != null && !mIsAttachedView) {
            mPresenter.attachMvpView(view);
            mIsAttachedView = true;
        }
    }

    /**
     * Detaches the view and destroys the presenter.
     */
    public void onDestroy() {
        if (mPresenter != null) {
            if (mIsAttachedView) {
                mPresenter.detachMvpView();
                mIsAttachedView = false;
            }
            mPresenter.onDestroyPresenter();
            mPresenter = null;
        }
    }

    /**
     * The presenter's saved state, for the screen's onSaveInstanceState.
     */
    public Bundle onSaveInstanceState() {
        Bundle bundle = new Bundle();
        getMvpPresenter();
        if (mPresenter != null) {
            Bundle presenterBundle = new Bundle();
            mPresenter.onSaveInstanceState(presenterBundle);
            bundle.putBundle(PRESENTER_KEY, presenterBundle);
        }
        return bundle;
    }

    /**
     * Gives back a state saved by onSaveInstanceState; call before the presenter is created.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        mBundle = savedInstanceState;
    }
}
