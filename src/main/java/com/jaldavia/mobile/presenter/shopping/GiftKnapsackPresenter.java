/*
 * Loads the user's gift backpack through the model and reports to the attached view. A successful
 * result goes whole to onKnapsackLoaded together with fallback no-data text. A server failure, a
 * null result or a transport error reaches onKnapsackError.
 */
package com.jaldavia.mobile.presenter.shopping;

import com.jaldavia.mobile.model.shopping.DressUpModel;
import com.jaldavia.mobile.ui.me.shopping.view.IGiftKnapsackView;
import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.user.bean.KnapsackInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

/**
 * <p>礼物背包 </p>
 *
 */

public class GiftKnapsackPresenter extends AbstractMvpPresenter<IGiftKnapsackView> {

    private DressUpModel dressUpModel = new DressUpModel();


    public void getGiftBackpack() {
        dressUpModel.loadGiftBackpack(new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleBackpackResult((ServiceResult<List<KnapsackInfo>>) response);
            }

            @Override
            public void onError(Exception exception) {
                if (getMvpView() != null && exception != null) {
                    getMvpView().onKnapsackError(exception.getMessage());
                }
            }

            public void handleBackpackResult(ServiceResult<List<KnapsackInfo>> data) {
                // A detached view and a null result both go through onError, which itself checks
                // the view, so nothing is shown once the view is gone.
                if (data != null && getMvpView() != null) {
                    if (data.isSuccess()) {
                        // The whole ServiceResult is passed rather than its list, so unwrapping
                        // the data and dealing with a null list is left to the view.
                        getMvpView().onKnapsackLoaded(data, "暂无数据");
                    } else {
                        onError(new Exception("暂无数据"));
                    }
                } else {
                    onError(new Exception("暂无数据"));
                }
            }
        });
    }
}
