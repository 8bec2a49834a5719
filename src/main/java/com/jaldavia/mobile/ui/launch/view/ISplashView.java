/*
 * Splash screen view type that adds nothing to the base view.
 */
package com.jaldavia.mobile.ui.launch.view;

import com.pelridor.erban.libcommon.base.IMvpBaseView;

public interface ISplashView extends IMvpBaseView {
}
