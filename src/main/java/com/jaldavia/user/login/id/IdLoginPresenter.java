/*
 * Presenter for the ID login view; adds nothing to BasePresenter.
 */
package com.jaldavia.user.login.id;

import com.jaldavia.ui.mvp.BasePresenter;

public class IdLoginPresenter  extends BasePresenter<IIdLoginView> {
}
