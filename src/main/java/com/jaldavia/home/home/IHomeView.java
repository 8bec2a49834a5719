/*
 * Callbacks that HomePresenter uses to push banner results, banner navigation and scroll positions
 * into the home screen.
 */
package com.jaldavia.home.home;

import com.jaldavia.service.api.home.bean.RecommendBannerInfo;

import java.util.List;

public interface IHomeView {

    void onScrollChanged(int y);

    void onBannerSkip(int bannerId, String bannerUrl);

    void showRecommendBanners(List<RecommendBannerInfo> banners);

    void hideRecommendBanner();
}
