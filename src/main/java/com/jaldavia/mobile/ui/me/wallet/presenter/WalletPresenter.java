package com.jaldavia.mobile.ui.me.wallet.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dalvenix.core.CoreUtils;
import com.jaldavia.mobile.ui.me.wallet.view.IWalletView;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The wallet screen's presenter: asks the charge manager for the wallet and hands the answer
 * (UserEvent.OnGetWalletInfo) to the view. Subscribed on the EventBus while it exists.
 */
public class WalletPresenter extends AbstractMvpPresenter<IWalletView> {

    @Override
    public void onCreatePresenter(@Nullable Bundle savedState) {
        super.onCreatePresenter(savedState);
        CoreUtils.register(this);
    }

    @Override
    public void onDestroyPresenter() {
        CoreUtils.unregister(this);
        super.onDestroyPresenter();
    }

    /**
     * noCache asks the server for a fresh answer instead of a cached one.
     */
    public void refreshWalletInfo(boolean noCache) {
        CoreManager.getService(IUserService.class).getChargeMgr().refreshWalletInfo(noCache);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWalletInfo(UserEvent.OnGetWalletInfo event) {
        if (getMvpView() == null) {
            return;
        }
        getMvpView().showWalletInfo(event.getWalletInfo());
    }
}
