package com.jaldavia.user.login.third;

import com.jaldavia.ui.mvp.BasePresenter;

/**
 * Presenter of ThirdLoginView. The taps go out as LoginAction events (LoginPresenter does the
 * logging in), so there is nothing to do here besides being attached to the view.
 */
public class ThirdLoginPresenter extends BasePresenter<IThirdLoginView> {
}
