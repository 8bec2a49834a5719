package com.jaldavia.mobile.presenter.rankinglist;

import com.pelridor.erban.libcommon.base.IMvpBaseView;
import com.pelridor.xchat_core.bean.RankingInfo;
import com.pelridor.xchat_core.bean.UserLevelInfo;

import java.util.List;

/**
 * 排行榜view接口
 */
public interface IRankingListView extends IMvpBaseView {
    /**
     * 排行榜列表
     */
    default void showRankingList(List<RankingInfo> list) {
    }

    /**
     * 排行榜数据
     */
    void showRankingInfo(RankingInfo rankingInfo);

    /**
     * 请求失败
     */
    void showFailure(String message);

    /**
     * 用户等级信息
     */
    default void showUserLevel(UserLevelInfo data) {
    }

    /**
     * 请求出错
     */
    default void showError(String message) {
    }

    /**
     * 消息提示
     */
    default void showMessage(String msg) {
    }

}
