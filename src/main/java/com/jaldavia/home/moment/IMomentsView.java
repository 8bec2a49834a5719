/*
 * View contract for the moments home screen: show banners, tabs and hot topics, and return the
 * screen to its top.
 */
package com.jaldavia.home.moment;

import com.jaldavia.service.api.home.bean.TopicBean;
import com.pelridor.xchat_core.home.BannerInfo;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.List;

public interface IMomentsView extends IBaseView {

    void showBanners(List<BannerInfo> banner);

    void showTabs(List<TabInfo> tabs);

    void showTopics(List<TopicBean> data);

    void resetToTop();
}
