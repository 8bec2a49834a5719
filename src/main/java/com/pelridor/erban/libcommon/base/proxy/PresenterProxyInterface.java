package com.pelridor.erban.libcommon.base.proxy;

import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;
import com.pelridor.erban.libcommon.base.IMvpBaseView;
import com.pelridor.erban.libcommon.base.factory.PresenterMvpFactory;

/**
 * What an MVP screen offers about its presenter.
 */
public interface PresenterProxyInterface<V extends IMvpBaseView, P extends AbstractMvpPresenter<V>> {

    /**
     * Replaces the factory; only before the presenter has been created.
     */
    void setPresenterFactory(PresenterMvpFactory<V, P> presenterFactory);

    PresenterMvpFactory<V, P> getPresenterFactory();

    /**
     * The screen's presenter, created on first use.
     */
    P getMvpPresenter();
}
