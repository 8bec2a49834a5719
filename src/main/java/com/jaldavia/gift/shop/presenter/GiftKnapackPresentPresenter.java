/*
 * Loads the gift backpack and shows it, or shows a message. requestGiftBackPack triggers the shop
 * manager, and its outcome arrives as an event handled on the main thread.
 */
package com.jaldavia.gift.shop.presenter;

import com.jaldavia.gift.shop.IKnapsackPresentView;
import com.jaldavia.service.api.gift.GiftEvent;
import com.jaldavia.service.api.gift.IGiftService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 礼物背包逻辑处理
 */

public class GiftKnapackPresentPresenter extends BasePresenter<IKnapsackPresentView> {

    public GiftKnapackPresentPresenter() {
    }

    public void requestGiftBackPack() {

        // Takes no paging arguments; the whole backpack result arrives in getGiftBackParkSuccess.
        CoreManager.getCore(IGiftService.class).getShopManager().getGiftBackpack();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGiftBackParkSuccess(GiftEvent.onGetGiftBackpack giftBackpack) {
        // The raw List cast leaves the element type to the view.
        getView().showKnapsackList((List) giftBackpack.getResult().getData());
    }

    /**
     * EventBus routes by event type, so any OnGiftCommomMsg reaches here, including those posted
     * for other screens' requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGiftBackParkFail(GiftEvent.OnGiftCommomMsg msg) {
        getView().showMessage(msg.getMessage());
    }
}
