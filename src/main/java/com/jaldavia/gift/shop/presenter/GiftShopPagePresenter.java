/*
 * Loads shop listings by type and page, buys or uses dress-ups, and sends gifts through the shop
 * manager. Results come back as EventBus events on the main thread: dress-up, car and headwear
 * lists each go to their own view method, and purse outcomes go to showMessage or showError.
 */
package com.jaldavia.gift.shop.presenter;

import com.jaldavia.gift.shop.IGiftPageView;
import com.jaldavia.service.api.gift.GiftEvent;
import com.jaldavia.service.api.gift.IGiftService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftShopPagePresenter extends BasePresenter<IGiftPageView> {

    /**
     * Logs the type at debug level, then forwards the refresh flag, type and paging arguments
     * unchanged.
     */
    public void requestData(boolean refresh, int type, int page, int pageSize) {
        L.debug("发送请求type" + type);
        CoreManager.getCore(IGiftService.class).getShopManager().getShopData(refresh, type, page, pageSize);


    }

    public void requestPurseDressUp(int dressUpId, int isPurse, int dressUpType, int whereSrc) {
        // The purse value comes from the caller here, unlike the fixed 2 in
        // GiftKnspackAttriedPresenter.
        CoreManager.getCore(IGiftService.class).getShopManager().purseDressUp(dressUpId, isPurse, dressUpType, whereSrc);
    }

    public void requestSendGift(int num, String uid, String sessionId) {
        // The three arguments are forwarded unchanged.
        CoreManager.getCore(IGiftService.class).getShopManager().sendGift(num, uid, sessionId);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDressUpDataSuccess(GiftEvent.OnGiftDressUpDataSuccess dressUpDataSuccess) {
        // Logs the whole list at warn level before handing it to the view; getDressUpList must not
        // be null or toString throws.
        L.warn(dressUpDataSuccess.getDressUpList().toString());
        getView().showDressUpList(dressUpDataSuccess.getDressUpList());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftCarDataSuccess(GiftEvent.OnGiftCarDataSuccess carDataSuccess) {
        L.warn(carDataSuccess.getResult().toString());
        // The raw List cast leaves the element type to showCarList.
        getView().showCarList((List) carDataSuccess.getResult().getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftHeadWearDataSuccess(GiftEvent.OnGiftHeadWearDataSuccess dataSuccess) {
        L.warn(dataSuccess.getResult().toString());
        // Logs the whole result, then passes its data as a raw list to showHeadWearList.
        getView().showHeadWearList((List) dataSuccess.getResult().getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurseDressUpSuccess(GiftEvent.onPurseDressUpSuccess success) {
        // On this page a purse success shows its data as a message, while a failure shows the
        // result's message through showError.
        getView().showMessage((String) success.getResult().getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurseDressUpFail(GiftEvent.onPurseDressUpFailed dressUpFail) {
        getView().showError(dressUpFail.getResult().getMessage());
    }
}
