package com.jaldavia.home.home.hall.attention;

import com.jaldavia.service.api.home.bean.HallRoomBean;
import com.jaldavia.service.api.home.bean.HomeRecommendInfo;

import java.util.List;

/**
 * Function: home 页面关注界面的视图接口
 */
public interface IAttentionView {

    //加载关注列表
    void onFollowListLoaded(List<HallRoomBean> attentionRooms);

    //加载推荐列表
    void onRecommendLoaded(List<HomeRecommendInfo> attentionRooms);

    //加载用户足迹数据
    void onFootListLoaded(List<HallRoomBean> attentionRooms);

    //显示用户足迹空界面
    void showFootEmpty();

    //显示关注界面空界面
    void showEmpty();

    //清除足迹信息
    void clearFootprint();

    //关注状态变化
    void onAttentionChanged(long targetUid, boolean attention);
}
