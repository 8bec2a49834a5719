/*
 * Callbacks that report a setting's integer type when it is loaded or changed, plus two failure
 * callbacks that carry a message.
 */
package com.jaldavia.mobile.ui.me.setting.vew;

import com.pelridor.erban.libcommon.base.IMvpBaseView;

public interface IMsgNotDisturbView extends IMvpBaseView {

    void onSettingLoaded(int type);

    void onSettingChanged(int type);

    void onSettingFailed(String message);

    void onRequestFailed(String message);

}
