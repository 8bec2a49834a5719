package com.jaldavia.mobile.presenter.rankinglist;

import com.jaldavia.mobile.model.rank.RankingListModel;
import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.bean.RankingInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

/**
 * <p>  排行榜主持人 </p>
 * One board of the charm / wealth ranking (type) for a period (dateType). Answers reach the view
 * only while one is attached.
 */
public class RankingListPresenter extends AbstractMvpPresenter<IRankingListView> {

    private final RankingListModel rankingListModel = new RankingListModel();

    /**
     * Loads the board; the rows go to showRankingList, a failure to showMessage.
     */
    public void refreshData(int type, int dateType) {
        rankingListModel.loadRankingList(type, dateType, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleResult((ServiceResult<List<RankingInfo>>) response);
            }

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().showMessage(e.getMessage());
                }
            }

            public void handleResult(ServiceResult<List<RankingInfo>> result) {
                if (getMvpView() == null) {
                    return;
                }
                if (result != null && result.isSuccess() && result.getData() != null) {
                    getMvpView().showRankingList(result.getData());
                } else {
                    getMvpView().showMessage(result != null ? result.getMessage() : "数据错误！");
                }
            }
        });
    }

    /**
     * Loads the current user's own entry on the board; it goes to showRankingInfo, a failure to
     * showFailure.
     */
    public void getCurrentUserRankingData(int type, int dateType) {
        rankingListModel.loadUserRanking(type, dateType, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleResult((ServiceResult<RankingInfo>) response);
            }

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().showFailure(e.getMessage());
                }
            }

            public void handleResult(ServiceResult<RankingInfo> result) {
                if (getMvpView() == null) {
                    return;
                }
                if (result != null && result.isSuccess()) {
                    getMvpView().showRankingInfo(result.getData());
                } else {
                    getMvpView().showFailure(result != null ? result.getMessage() : "数据错误！");
                }
            }
        });
    }
}
