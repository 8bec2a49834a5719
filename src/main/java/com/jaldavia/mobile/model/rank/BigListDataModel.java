package com.jaldavia.mobile.model.rank;

import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.manager.BaseMvpModel;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.Map;

/**
 * The contribution list of a room (a list of RoomConsumeInfo).
 */
public class BigListDataModel extends BaseMvpModel {

    /**
     * @param roomUid  the room's uid
     * @param dataType 1 day, 2 week, 3 all time
     * @param type     1 the givers (rich list), 2 the receivers (charm list)
     */
    public void loadBigList(long roomUid, int dataType, int type, RetrofitManager.MyCallBack callBack) {
        Map<String, String> param = CommonParamUtil.getDefaultParams();
        param.put("uid", String.valueOf(roomUid));
        param.put("dataType", String.valueOf(dataType));
        param.put("type", String.valueOf(type));
        RetrofitManager.getInstance().request(UriProvider.bigListData(), param, callBack);
    }
}
