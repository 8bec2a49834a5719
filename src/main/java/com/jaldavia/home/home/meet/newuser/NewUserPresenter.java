/*
 * Links the home service with the new user view. requestNewUserData asks the home manager for new
 * users. The success event, refresh events and single user updates are all handled on the main
 * thread and passed to the attached view.
 */
package com.jaldavia.home.home.meet.newuser;

import com.jaldavia.home.HomeAction;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewUserPresenter extends BasePresenter<INewUserView> {
    public void requestNewUserData() {
        CoreManager.getCore(IHomeService.class).getHomeMgr().requestNewUsers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNewUserSuccess(HomeEvent.OnGetNewUserSuccess event) {
        // A result that arrives after the view has detached is dropped.
        if (getView() == null) {
            return;
        }
        getView().showUsers(event.getNewUsers());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeMeetRefresh(HomeAction.OnHomeMeetRefresh onHomeMeetRefresh) {
        // Only a refresh for meet position 2 reloads this list; other positions are ignored.
        if (onHomeMeetRefresh.getMeetPosition() == 2) {
            requestNewUserData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewUserDataUpdate(HomeEvent.OnNewUserDataUpdate update) {
        if (getView() == null) {
            return;
        }

        // Each update adds one user to the view instead of reloading the whole list.
        getView().addUser(update.getNewUserData());
    }

}
