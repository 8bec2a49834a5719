/*
 * Presenter with no behaviour of its own, bound to the base MVP view type.
 */
package com.jaldavia.mobile.ui.launch.presenter;

import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;
import com.pelridor.erban.libcommon.base.IMvpBaseView;

public class EmptyPresenter extends AbstractMvpPresenter<IMvpBaseView> {
}
