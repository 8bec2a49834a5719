/*
 * Sends a third-party bind request to the login controller and relays the bind result events back
 * to IThirdView on the main thread.
 */
package com.jaldavia.user.setting.safety.third;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThirdBindPresenter extends BasePresenter<IThirdView> {
    /**
     * The type is 1 for WeChat or 2 for QQ, as ThirdBindActivity passes it. The controller takes
     * its arguments in the order type, token, openId. The result arrives later as a bind success
     * or failure event.
     */
    public void thirdBind(String token, String openId, int type) {
        CoreManager.getCore(IUserService.class).getMgr().getLoginCtrl().bindThird(type, token, openId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindThirdSuccess(UserEvent.OnBindThirdSuccess event) {
        // Each handler skips work when the view has already detached.
        if (getView() == null) return;
        getView().onBindSuccess();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindThirdFailed(UserEvent.OnBindThirdFailed event) {
        if (getView() == null) return;
        // The failure message from the event is passed to the view to show as a toast.
        getView().onBindFailed(event.getMessage());
    }
}
