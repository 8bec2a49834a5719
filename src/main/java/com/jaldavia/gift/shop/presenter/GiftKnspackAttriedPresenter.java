/*
 * Drives the backpack dress-up screen. It loads the gift, headwear and car backpacks with paging,
 * changes equip state, and sends purse requests with a fixed purse value. Results come back as
 * EventBus events on the main thread: lists go to the view, equip changes show fixed toasts, and
 * purse outcomes go to onRenewSuccess or showMessage.
 */
package com.jaldavia.gift.shop.presenter;

import com.jaldavia.gift.shop.IKnapsackAttiredView;
import com.jaldavia.service.api.gift.GiftEvent;
import com.jaldavia.service.api.gift.IGiftService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 礼物背包
 */

public class GiftKnspackAttriedPresenter extends BasePresenter<IKnapsackAttiredView> {

    public void requestGiftBackpack() {
        // No gift-backpack event is handled in this class; GiftKnapackPresentPresenter subscribes
        // to onGetGiftBackpack.
        CoreManager.getCore(IGiftService.class).getShopManager().getGiftBackpack();
    }

    public void requestHeadwearBackpack(int page, int pageSize) {
        // Page and page size are passed through unchanged; the result arrives in
        // getHeadWearBackPackSuccess.
        CoreManager.getCore(IGiftService.class).getShopManager().getHeadwearBackpack(page, pageSize);
    }

    public void requestCarBackpack(int page, int pageSize) {
        CoreManager.getCore(IGiftService.class).getShopManager().getCarBackpack(page, pageSize);
    }

    public void requestChangeDressUpState(int dressUpId, int state) {
        // The outcome only triggers a toast, not a view callback.
        CoreManager.getCore(IGiftService.class).getShopManager().changeDressUpState(dressUpId, state);
    }

    public void requestPurseDressUp(int dressUpId, int dressUpType, int whereSrc) {
        // The purse value is fixed at 2 here, while GiftShopPagePresenter and GiftShopPresenter
        // take it as a parameter.
        CoreManager.getCore(IGiftService.class).getShopManager().purseDressUp(dressUpId, 2, dressUpType, whereSrc);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHeadWearBackPackSuccess(GiftEvent.onGetHeadwearBackpack headwearBackpack) {
        // Headwear results go to showAttiredList and car results to showMoreAttiredList.
        getView().showAttiredList((List) headwearBackpack.getResult().getData());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCarBackpackSuccess(GiftEvent.onGetCarBackpack carBackpack) {
        getView().showMoreAttiredList((List) carBackpack.getResult().getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeDressUpStateSuccess(GiftEvent.onChangeDressUpStateSuccess success) {
        // The success and failure outcomes of changeDressUpState are shown as fixed toasts and do
        // not reach the view.
        BellToast.show("装备修改成功");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeDressUpStateFail(GiftEvent.onChangeDressUpStateFail fail) {
        BellToast.show("装备修改失败");
    }

    /**
     * A successful purse change goes to onRenewSuccess. A failure shows the result's
     * message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurseDressUpSuccess(GiftEvent.onPurseDressUpSuccess success) {
        getView().onRenewSuccess();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurseDressUpFail(GiftEvent.onPurseDressUpFailed failed) {
        // Shows the result's message rather than its data.
        getView().showMessage(failed.getResult().getMessage());
    }
}
