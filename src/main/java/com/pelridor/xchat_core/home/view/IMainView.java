/*
 * Extends the base MVP view with status-bar color and room-exit callbacks.
 */
package com.pelridor.xchat_core.home.view;

import com.pelridor.erban.libcommon.base.IMvpBaseView;

public interface IMainView extends IMvpBaseView {

    void setStatusBarBlackColor();

    void setStatusBarWhiteColor();

    void exitRoom();
}
