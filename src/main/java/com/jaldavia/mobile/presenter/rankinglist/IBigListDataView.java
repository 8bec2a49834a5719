package com.jaldavia.mobile.presenter.rankinglist;

import com.pelridor.erban.libcommon.base.IMvpBaseView;
import com.pelridor.xchat_core.room.queue.bean.RoomConsumeInfo;

import java.util.List;

/**
 *
 * <p>  大数据列表 </p>
 *
 */

public interface IBigListDataView extends IMvpBaseView {

    /**
     * 展示数据
     */
    void showData(List<RoomConsumeInfo> data);

    /**
     * 数据错误
     */
    void showError(String message);

    /**
     * 请求失败
     */
    void showFailure(String message);

}
