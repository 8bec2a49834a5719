/*
 * Fetches the mall banner list through a ShopBannerModel and passes it to an attached
 * IShopBannerView, or reports a failure message there. The view is touched only from the
 * asynchronous callback.
 */
package com.jaldavia.mobile.presenter.shopping;

import com.jaldavia.mobile.model.shopping.ShopBannerModel;
import com.jaldavia.mobile.ui.me.shopping.view.IShopBannerView;
import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.home.BannerInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

public class ShopBannerPresenter extends AbstractMvpPresenter<IShopBannerView> {

    private ShopBannerModel shopBannerModel;

    public ShopBannerPresenter() {
        if (shopBannerModel == null) {
            shopBannerModel = new ShopBannerModel();
        }
    }

    /**
     * Starts one banner request; nothing reaches the view until the model calls back.
     */
    public void getShopBannerData() {
        if (shopBannerModel != null) {
            shopBannerModel.loadMallBanners(new RetrofitManager.MyCallBack() {
                @Override
                public void onResponse(Object o) {
                    ServiceResult<List<BannerInfo>> result = (ServiceResult<List<BannerInfo>>) o;
                    handleResult(result);
                }

                @Override
                public void onError(Exception e) {
                    // Transport errors report the exception's message through onBannerError.
                    if (getMvpView() != null) {
                        getMvpView().onBannerError(e.getMessage());
                    }
                }

                public void handleResult(ServiceResult<List<BannerInfo>> result) {
                    // A null result triggers no view call; an unsuccessful result reports its own
                    // message through the same onBannerError used for exceptions.
                    if (result != null) {
                        if (result.isSuccess()) {
                            if (getMvpView() != null) {
                                // Passes the list from getData() on as is, with no null or empty
                                // check.
                                getMvpView().onBannersLoaded(result.getData());
                            }
                        } else {
                            if (getMvpView() != null) {
                                getMvpView().onBannerError(result.getMessage());
                            }
                        }
                    }
                }
            });
        }
    }

}
