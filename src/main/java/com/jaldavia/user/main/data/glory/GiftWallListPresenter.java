/*
 * Connects the gift-wall list view to the user service. requestGiftWallList starts a fetch, and
 * results come back as EventBus events handled on the main thread. Each handler does nothing when
 * the view is gone; otherwise it forwards the list or the animation url to the view.
 */
package com.jaldavia.user.main.data.glory;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.user.main.UserBasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftWallListPresenter extends UserBasePresenter<IGiftWallListView> {

    /**
     * Returns nothing; results reach the view only through the event handlers below.
     */
    public void requestGiftWallList(long uId) {
        CoreManager.getCore(IUserService.class).getMgr().requestGiftWallList(uId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGiftWallListSuccess(UserEvent.OnGiftWallListSuccess event) {
        // The view may have detached by the time the event arrives, so a null view drops the
        // event.
        if (getView() == null) {
            return;
        }
        getView().showGiftWalls(event.getGiftWalls());
    }

    /**
     * The play-animation event is routed to playGiftSvga on the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGiftWallPlaySvga(UserEvent.OnGiftWallPlaySvga event){
        if (getView() == null) {
            return;
        }
        getView().playGiftSvga(event.getSvgaUrl());
    }
}
