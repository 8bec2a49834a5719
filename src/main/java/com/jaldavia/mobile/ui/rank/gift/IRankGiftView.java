package com.jaldavia.mobile.ui.rank.gift;

import com.jaldavia.service.api.user.bean.RankGiftBean;

import java.util.List;

/**
 * 礼物排行榜展示接口
 */
public interface IRankGiftView {

    /**
     * 展示礼物排行榜
     */
    void showGiftRanking(List<RankGiftBean> bean);

    /**
     * 展示错误信息
     */
    void showError(String msg);
}
