/*
 * Asks IUserService's manager to load glory data for a uid. The OnGiftWallSuccess event is handled
 * on the main thread and passed to showGlory with its wall id; if no view is attached, the event
 * is dropped.
 */
package com.jaldavia.user.main.data.glory;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.user.main.UserBasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GloryPresenter extends UserBasePresenter<IGloryView> {

    public void requestGiftGlory(long uid) {
        CoreManager.getCore(IUserService.class).getMgr().requestGlory(uid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftWallSuccess(UserEvent.OnGiftWallSuccess event) {
        if (getView() == null) return;
        getView().showGlory(event.getGlory(), event.getWallId());
    }

}
