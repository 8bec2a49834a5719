/*
 * View contract with no methods of its own beyond the MVP base view.
 */
package com.jaldavia.mobile.ui.me.shopping.view;

import com.pelridor.erban.libcommon.base.IMvpBaseView;

public interface IShopView extends IMvpBaseView {
}
