/*
 * Empty view contract that declares nothing of its own beyond IMvpBaseView.
 */
package com.jaldavia.mobile.ui.me.setting.vew;

import com.pelridor.erban.libcommon.base.IMvpBaseView;

public interface IBindingQQView extends IMvpBaseView {
}
