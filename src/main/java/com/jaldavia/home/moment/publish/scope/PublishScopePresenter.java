/*
 * Loads the scope list through the home service's moment manager and relays the answer to the
 * attached view. The answer arrives as an event on the main thread. A chosen scope leaves as an
 * OnChooseScopeResult event for whoever subscribes to it.
 */
package com.jaldavia.home.moment.publish.scope;

import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.service.api.home.bean.ScopeBean;
import com.jaldavia.ui.mvp.BasePresenter;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishScopePresenter extends BasePresenter<IPublishScopeView> {

    public void requestScope() {
        CoreManager.getCore(IHomeService.class).getMomentMgr().requestScopeList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishScopeSuccess(HomeEvent.OnPublishScopeSuccess event) {
        // The reply can arrive after the view has detached, so it is dropped when getView returns
        // null.
        if (getView() != null) {
            getView().setScopes(event.getScopes());
        }
    }

    public void submitScope(ScopeBean selectedScope) {
        CoreUtils.send(new HomeEvent.OnChooseScopeResult(selectedScope));
    }
}
