/*
 * Sends zone and dissolve requests to the user service manager. It turns the matching service
 * events into view calls on the main thread and skips any event that arrives after the view is
 * detached.
 */
package com.jaldavia.user.main.data.intimate.zone;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntimateZonePresenter extends BasePresenter<IZoneView> {


    public void requestZone(long uid) {
        CoreManager.getCore(IUserService.class)
                .getMgr()
                .requestIntimateZone(uid);
    }

    /**
     * Success is reported only through the OnRelieveBosomFriend event handled below, not by a
     * return value.
     */
    public void relieveBosomFriend(long receiverUid) {
        CoreManager.getCore(IUserService.class)
                .getMgr()
                .relieveBosomFriend(receiverUid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetZoneFriend(UserEvent.OnGetZoneFriend event) {
        if (getView() == null) {
            return;
        }
        // The zone may be null, and showZone ignores it in that case.
        getView().showZone(event.getZone());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelieveBosomFriend(UserEvent.OnRelieveBosomFriend event) {
        if (getView() == null) {
            return;
        }

        getView().showRelieveSuccess();
    }

}
