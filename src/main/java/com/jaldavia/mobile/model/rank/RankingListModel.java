package com.jaldavia.mobile.model.rank;

import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.manager.BaseMvpModel;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.Map;

/**
 * The app-wide charm / wealth ranking: the list of a board (a list of RankingInfo) and the current
 * user's own entry on it (one RankingInfo).
 */
public class RankingListModel extends BaseMvpModel {

    /** 排行榜列表 */
    public static String rankingListUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/allrank/list");
    }

    /** 当前用户在排行榜上的数据 */
    public static String userRankingUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/allrank/me");
    }

    /**
     * @param type     0 the charm board (receivers), 1 the wealth board (givers)
     * @param dateType 0 day, 1 week, 2 all time
     */
    public void loadRankingList(int type, int dateType, RetrofitManager.MyCallBack callBack) {
        RetrofitManager.getInstance().doGet(rankingListUrl(), params(type, dateType), callBack);
    }

    public void loadUserRanking(int type, int dateType, RetrofitManager.MyCallBack callBack) {
        RetrofitManager.getInstance().doGet(userRankingUrl(), params(type, dateType), callBack);
    }

    private Map<String, String> params(int type, int dateType) {
        Map<String, String> param = CommonParamUtil.getDefaultParam();
        param.put("uid", String.valueOf(getCurrentUid()));
        param.put("ticket", getTicket());
        param.put("type", String.valueOf(type));
        param.put("dateType", String.valueOf(dateType));
        return param;
    }
}
