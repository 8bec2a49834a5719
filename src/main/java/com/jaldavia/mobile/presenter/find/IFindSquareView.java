package com.jaldavia.mobile.presenter.find;

import com.pelridor.erban.libcommon.base.IMvpBaseView;
import com.pelridor.xchat_core.find.AlertInfo;

import java.util.List;

/**
 * The view of the activities (events) list.
 */
public interface IFindSquareView extends IMvpBaseView {

    /**
     * The activities; may be null or empty.
     */
    void onActivitiesLoaded(List<AlertInfo> infos);

    void onLoadError(String error);
}
