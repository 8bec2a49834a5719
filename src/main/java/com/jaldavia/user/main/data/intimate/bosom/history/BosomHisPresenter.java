/*
 * Forwards the history request to the user service manager and passes the friend list from the
 * resulting event to the attached view on the main thread.
 */
package com.jaldavia.user.main.data.intimate.bosom.history;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BosomHisPresenter extends BasePresenter<IHisView> {


    public void requestHis() {
        CoreManager.getCore(IUserService.class)
                .getMgr()
                .requestHisBosomFriends();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHisBosomFriend(UserEvent.OnGetHisBosomFriend event) {
        // A result that arrives after the view is gone is dropped.
        if (getView() == null) {
            return;
        }
        getView().showHisFriends(event.getHisFriends());
    }
}
