/*
 * View callbacks for a zone moments list, pairing each operation (loading, liking, deleting,
 * reporting) with a success method and a failure method.
 */
package com.pelridor.xchat_core.room.view;

import com.pelridor.erban.libcommon.base.IMvpBaseView;
import com.pelridor.xchat_core.find.family.bean.ZoneMomentsInfo;

import java.util.List;

public interface IAllZoneTopicListView extends IMvpBaseView {

    void getGetZoneMomentsDataSuc(List<ZoneMomentsInfo> momentsInfos);

    void getGetZoneMomentsDataFail(String error);

    void getGetZoneMomentsDataEro(String msg);

    void goodSuc(String msg);

    void goodFail(String msg);

    void deleteMomentsSuc(String momentsId);

    void deleteMomentsFail(String msg);

    /**
     * Reports success by list position, while deleteMomentsSuc reports by moments id.
     */
    void reportSuc(int position);

    void reportFail(String msg);
}
