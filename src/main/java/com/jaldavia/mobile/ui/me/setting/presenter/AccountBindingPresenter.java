/*
 * Presenter bound to IAccountBindingView that adds no behaviour beyond AbstractMvpPresenter.
 */
package com.jaldavia.mobile.ui.me.setting.presenter;

import com.jaldavia.mobile.ui.me.setting.vew.IAccountBindingView;
import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;

public class AccountBindingPresenter extends AbstractMvpPresenter<IAccountBindingView> {
}
