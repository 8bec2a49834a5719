/*
 * Builds the parameters of an activity-list request for the current user and sends it as a GET.
 * The callback then passes the parsed list, or an error text, to the attached view.
 */
package com.jaldavia.mobile.presenter.find;

import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.find.AlertInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.List;
import java.util.Map;

/**
 * <p>  活动列表主持人 </p>
 * Loads the running activities (the activity list of type 1). Answers reach the view only while
 * one is attached.
 */
public class FindSquarePresenter extends AbstractMvpPresenter<IFindSquareView> {

    /** The activity-list type of the activities (3 is the home banners). */
    private static final int TYPE_ACTIVITIES = 1;

    public void loadActivities() {
        Map<String, String> params = CommonParamUtil.getDefaultParams();
        params.put("type", String.valueOf(TYPE_ACTIVITIES));
        // The ticket and uid are read from the auth core at call time, so each request carries the
        // login that is current then.
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        RetrofitManager.getInstance().doGetRequest(UriProvider.getActivityList(), params, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                // The cast assumes the network layer parsed the body as a ServiceResult holding a
                // list of AlertInfo.
                handleResult((ServiceResult<List<AlertInfo>>) response);
            }

            @Override
            public void onError(Exception e) {
                // The exception's message may be null.
                if (getMvpView() != null) {
                    getMvpView().onLoadError(e.getMessage());
                }
            }

            public void handleResult(ServiceResult<List<AlertInfo>> result) {
                // A view that detached before the answer came gets nothing.
                if (getMvpView() == null) {
                    return;
                }
                if (result != null && result.isSuccess()) {
                    // The data goes on as it is, even when null or empty.
                    getMvpView().onActivitiesLoaded(result.getData());
                } else {
                    // A null result gives the fixed error text; a failed result passes on the
                    // server's message.
                    getMvpView().onLoadError(result != null ? result.getMessage() : "数据错误！");
                }
            }
        });
    }
}
