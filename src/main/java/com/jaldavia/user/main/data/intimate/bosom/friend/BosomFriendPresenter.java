/*
 * Asks the user service for the current user's bosom friend list and passes the result to the
 * view. The reply is a UserEvent.OnGetMyBosomFriend, handled on the main thread because of
 * ThreadMode.MAIN.
 */
package com.jaldavia.user.main.data.intimate.bosom.friend;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BosomFriendPresenter extends BasePresenter<IFriendView> {

    public void requestMyFriend() {
        CoreManager.getCore(IUserService.class).getMgr().requestMyBosomFriend();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMyBosomFriend(UserEvent.OnGetMyBosomFriend event) {
        // If no view is attached, the result is dropped.
        if (getView() == null) {
            return;
        }
        getView().showFriends(event.getMyFriends());
    }
}
