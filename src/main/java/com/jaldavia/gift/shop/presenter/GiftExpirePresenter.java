package com.jaldavia.gift.shop.presenter;

import com.jaldavia.gift.shop.IGiftExpireView;
import com.jaldavia.ui.mvp.BasePresenter;

/**
 * Presenter of the expired-items screen. The lists and renewals belong to each page's
 * GiftExpirePagePresenter; this one only follows the screen's lifecycle.
 */
public class GiftExpirePresenter extends BasePresenter<IGiftExpireView> {
}
