/*
 * Requests topic pages from the home service's topic manager and passes each success or failure
 * event, delivered on the main thread, to the attached view. On a first-page reply, the first
 * three beans get hot-rank sort values 1, 2 and 3 before the list reaches the view; the adapter
 * turns these values into badges. A failure hands null to the view. setSelected posts the chosen
 * topic as an OnChooseTopicResult event.
 */
package com.jaldavia.home.moment.topic;

import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.service.api.home.bean.TopicBean;
import com.jaldavia.ui.mvp.BasePresenter;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicPresenter extends BasePresenter<ITopicView> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicListSuccess(HomeEvent.OnTopicListSuccess event) {
        // Events that arrive after the view has detached are dropped.
        if (getView() == null) {
            return;
        }
        L.warn("topic -> " + event.getTopics());
        // On the first page the top three topics get the hot rank flags 1 to 3.
        if (getView().getPage() == 1) {
            List<TopicBean> topics = event.getTopics();
            // Each size check guards one index, so a list of two gets only ranks 1 and 2, and an
            // empty or null list gets none.
            if (topics != null) {
                if (topics.size() > 0) {
                    topics.get(0).setSort(1);
                }
                if (topics.size() > 1) {
                    topics.get(1).setSort(2);
                }
                if (topics.size() > 2) {
                    topics.get(2).setSort(3);
                }
            }
        }
        getView().setTopics(event.getTopics());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicListFailed(HomeEvent.OnTopicListFailed event) {
        if (getView() == null) {
            return;
        }
        L.warn("topic -> " + event.getErrorMessage());
        getView().setTopics(null);
    }

    public void requestTopic(int page, int pageSize) {
        CoreManager.getCore(IHomeService.class).getTopicMgr().requestTopicList(page, pageSize);
    }

    public void setSelected(TopicBean selectedTopic) {
        CoreUtils.send(new HomeEvent.OnChooseTopicResult(selectedTopic));
    }
}
