/*
 * Sends gifts and loads the follow list for the give-gift screen through the shop manager. Each
 * outcome returns as an EventBus event and is handed to the view on the main thread.
 */
package com.jaldavia.gift.shop.presenter;

import com.jaldavia.gift.shop.IGiftShopGivenView;
import com.jaldavia.service.api.gift.GiftEvent;
import com.jaldavia.service.api.gift.IGiftService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 赠送礼物逻辑处理
 */

public class GiftShopGivenFrgPresenter extends BasePresenter<IGiftShopGivenView> {

    /**
     * 赠送礼物
     *
     * @param goldSend
     * @param diamondSend
     * @param uids
     */
    public void requestGift(int goldSend, String diamondSend, String uids) {
        // Passes the three arguments through unchanged; the result arrives in giveGiftSuccess or
        // giveGiftFail.
        CoreManager.getCore(IGiftService.class).getShopManager().sendGift(goldSend, diamondSend, uids);
    }

    /**
     * 获取关注列表
     *
     * @param uid
     * @param page
     * @param pageSize
     */
    public void requestAttention(long uid, int page, int pageSize) {
        // Page and page size go through unchanged, and getAttentionSuccess reports the page back.
        CoreManager.getCore(IGiftService.class).getShopManager().getAttentionList(uid, page, pageSize);
    }


    /**
     * A success goes to onGiftResult and a failure goes to onGiveFailed, each with its event's
     * result object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giveGiftSuccess(GiftEvent.onGiveGift giveGift) {
        getView().onGiftResult(giveGift.getResult());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giveGiftFail(GiftEvent.onGiveGiftFail giveGiftFail) {

        // The failure's result object is handed over unchanged.
        getView().onGiveFailed(giveGiftFail.getResult());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAttentionSuccess(GiftEvent.getAttentionListSuccess attentionListSuccess) {
        // Passes the event's page along with the list, so the view can place each page it
        // receives.
        getView().showAttentionList(attentionListSuccess.getAttentionList(), attentionListSuccess.getPage());
    }
}
