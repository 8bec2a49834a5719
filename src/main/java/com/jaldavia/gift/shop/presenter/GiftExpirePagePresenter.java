/*
 * Loads expired headwear or car lists for the expire page and relays the shop manager's results to
 * the view. A request starts through requestExpireList, and its result arrives later as an
 * EventBus event. The matching handler then runs on the main thread and calls the view. EventBus
 * delivers each event type to every registered subscriber, so other presenters that handle the
 * same purse events also receive them.
 */
package com.jaldavia.gift.shop.presenter;

import com.jaldavia.gift.shop.IGiftExpirePageView;
import com.jaldavia.service.api.gift.GiftEvent;
import com.jaldavia.service.api.gift.IGiftService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftExpirePagePresenter extends BasePresenter<IGiftExpirePageView> {

    /**
     * Type 1 requests headwear and type 2 requests cars, always page 1 with 30 items per page. Any
     * other type sends no request.
     */
    public void requestExpireList(int type) {
        if (type == 1) {
            CoreManager.getCore(IGiftService.class).getShopManager().getHeadwearExpireList(1, 30);
        } else if (type == 2) {
            CoreManager.getCore(IGiftService.class).getShopManager().getCarExpireList(1, 30);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHeadWearBackPackSuccess(GiftEvent.onGetHeadwearExpire headwearExpire) {
        // The raw List cast drops the element type; the view decides what the elements are.
        getView().showExpiredList((List) headwearExpire.getResult().getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCarBackPackSuccess(GiftEvent.onGetCarBackExpirepack carBackpack) {
        // Car expire results go to showAttiredList, while headwear results go to showExpiredList.
        getView().showAttiredList((List) carBackpack.getResult().getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurseDressUpSuccess(GiftEvent.onPurseDressUpSuccess success) {
        // The result's data is cast to String, so a success payload of any other type would throw
        // ClassCastException here.
        getView().onRenewSuccess((String) success.getResult().getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurseDressUpFailed(GiftEvent.onPurseDressUpFailed failed) {
        getView().onRenewFailed((String) failed.getResult().getData());
    }

    /**
     * Receives every OnGiftCommomMsg posted, not only those from this page's requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCommonMsgFail(GiftEvent.OnGiftCommomMsg msg) {
        getView().showMessage(msg.getMessage());
    }
}
