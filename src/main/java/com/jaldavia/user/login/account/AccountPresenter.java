package com.jaldavia.user.login.account;

import com.jaldavia.ui.mvp.BasePresenter;

/**
 * Presenter of AccountDialog. The accounts come in with the dialog's options and the chosen one
 * is posted as LoginAction.OnChooseAccountLogin, so it only has to be attached to the dialog.
 */
public class AccountPresenter extends BasePresenter<IAccountView> {
}
