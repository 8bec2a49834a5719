/*
 * Fetches one page of ranking consumption records for a user through the model and routes the
 * outcome to the attached view. Records go to showData, a server-side failure goes to showFailure
 * with the server's message, and transport errors or a null result go to showError.
 */
package com.jaldavia.mobile.presenter.rankinglist;

import com.jaldavia.mobile.model.rank.BigListDataModel;
import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.room.queue.bean.RoomConsumeInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

/**
 * <p>  排行榜大数据列表主持人 </p>
 *
 */
public class BigListDataPresenter extends AbstractMvpPresenter<IBigListDataView> {
    private BigListDataModel bigListDataModel = new BigListDataModel();

    /**
     * 获取排行榜大数据列表
     */
    public void getBigListData(long uid, int page, int pageSize) {
        // The callback runs after the request completes, when the view may already have detached,
        // so every branch rechecks getMvpView before calling it.
        bigListDataModel.loadBigList(uid, page, pageSize, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleResult((ServiceResult<List<RoomConsumeInfo>>) response);
            }

            @Override
            public void onError(Exception exception) {
                if (getMvpView() != null && exception != null) {
                    getMvpView().showError(exception.getMessage());
                }
            }

            public void handleResult(ServiceResult<List<RoomConsumeInfo>> data) {
                if (data != null) {
                    if (data.isSuccess()) {
                        // A successful result whose data is null reaches no view method at all.
                        if (data.getData() != null && getMvpView() != null) {
                            getMvpView().showData(data.getData());
                        }
                    } else if (getMvpView() != null) {
                        getMvpView().showFailure(data.getMessage());
                    }
                } else {
                    // A null result is routed through onError, so the view sees showError with a
                    // fixed message rather than showFailure.
                    onError(new Exception("数据错误！"));
                }
            }
        });
    }
}
