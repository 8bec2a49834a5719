/*
 * Receives banner entries and recommended rooms for the hall header, one call each.
 */
package com.jaldavia.home.home.hall.Head;

import com.jaldavia.service.api.home.bean.HallBannerInfo;

import java.util.List;

public interface IHallHeadView {
    void setBannerView(List<HallBannerInfo.BannersBean> bannerList);

    void setRecommendView(List<HallBannerInfo.RecommendRoomsBean> recommendRoomsBeans);

}
