/*
 * Declares the one method BaseMvpProxy calls to build a screen's presenter whenever the proxy
 * holds none yet.
 */
package com.pelridor.erban.libcommon.base.factory;

import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;
import com.pelridor.erban.libcommon.base.IMvpBaseView;

/**
 * Makes the presenter of a screen.
 */
public interface PresenterMvpFactory<V extends IMvpBaseView, P extends AbstractMvpPresenter<V>> {

    P createMvpPresenter();
}
