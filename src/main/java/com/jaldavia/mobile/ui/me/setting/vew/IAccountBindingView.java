/*
 * View contract for account binding that declares nothing beyond IMvpBaseView.
 */
package com.jaldavia.mobile.ui.me.setting.vew;

import com.pelridor.erban.libcommon.base.IMvpBaseView;

public interface IAccountBindingView extends IMvpBaseView {
}
