package com.pelridor.xchat_core.initial;

import com.pelridor.erban.libcommon.base.IMvpBaseView;

/**
 * The splash screen, told when the start-up data from the server has arrived.
 */
public interface IInitView extends IMvpBaseView {

    void onInitSuccess(InitInfo initInfo);
}
