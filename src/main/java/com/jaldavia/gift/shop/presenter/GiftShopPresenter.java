/*
 * Relays shop UI actions posted as GiftAction events to the shop view (animation playback,
 * headwear preview, and dress-up, car or headwear selection) and handles buying through
 * purseDressUp. Each action handler returns early when no view is attached, so an event that
 * arrives after the view detaches does nothing. Purse outcomes arrive as GiftEvent events on the
 * main thread.
 */
package com.jaldavia.gift.shop.presenter;

import com.jaldavia.gift.GiftAction;
import com.jaldavia.gift.shop.IShopView;
import com.jaldavia.service.api.gift.GiftEvent;
import com.jaldavia.service.api.gift.IGiftService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商店presenter
 */

public class GiftShopPresenter extends BasePresenter<IShopView> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopPlaySvga(GiftAction.OnShopPlaySvga shopPlaySvga) {
        // Returns quietly when no view is attached instead of calling into a detached view.
        if (getView() == null) {
            return;
        }
        getView().showVggAnimation(shopPlaySvga.getSvgaId(), shopPlaySvga.getSvgaUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopShowHead(GiftAction.OnShowHeadWear onShowHead) {
        if (getView() == null) {
            return;
        }
        // Passes the headwear name and the show flag so the view can open or close the preview.
        getView().showHeadWearPreview(onShowHead.getHeadWearName(), onShowHead.isShow());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftDressClick(GiftAction.onGiftDressClick dressClick) {
        if (getView() == null) {
            return;
        }
        getView().showDressUp(dressClick.getDressUp());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftCarClick(GiftAction.onGiftCarClick carClick) {
        if (getView() == null) {
            return;
        }
        getView().showCar(carClick.getCar());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftHeadWearClick(GiftAction.onGiftHeadWearClick headWearClick) {
        if (getView() == null) {
            return;
        }
        getView().showHeadWear(headWearClick.getHeadWear());
    }

    public void requestPurseDressUp(int dressUpId, int isPurse, int dressUpType, int whereSrc) {
        // The purse value comes from the caller, unlike the fixed 2 used by
        // GiftKnspackAttriedPresenter.
        CoreManager.getCore(IGiftService.class).getShopManager().purseDressUp(dressUpId, isPurse, dressUpType, whereSrc);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurseDressUpSuccess(GiftEvent.onPurseDressUpSuccess success) {
        // The success data is cast to String and passed to onBuySuccess; other presenters
        // registered for this event receive it too.
        getView().onBuySuccess((String) success.getResult().getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurseDressUpFail(GiftEvent.onPurseDressUpFailed failed) {
        // A failure shows the result's message rather than its data.
        getView().showMessage(failed.getResult().getMessage());
    }
}
