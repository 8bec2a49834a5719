/*
 * Presenter with no added behaviour, typed to the splash view interface.
 */
package com.jaldavia.mobile.ui.launch.presenter;

import com.jaldavia.mobile.ui.launch.view.ISplashView;
import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;

public class SplashPresenter extends AbstractMvpPresenter<ISplashView> {
}
