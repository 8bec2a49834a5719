package com.jaldavia.mobile.presenter.shopping;

import com.jaldavia.mobile.model.shopping.DressUpModel;
import com.jaldavia.mobile.ui.me.shopping.view.IDressUpFragmentView;
import com.dalvenix.core.util.Json;
import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.user.bean.DressUpBean;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

/**
 * <p>  商城一个分类的装扮 (头饰 0、座驾 1、挚友宝石 2) </p>
 * Loads the shop's goods of one type, buys, gives and puts them on. Each answer reaches the view
 * only while one is attached.
 */
public class DressUpFragmentPresenter extends AbstractMvpPresenter<IDressUpFragmentView> {

    private static final int PAGE_SIZE = 100;

    private final DressUpModel dressUpModel = new DressUpModel();

    /**
     * The first page of the shop's goods of the type; a fresh list goes to onDressUpDataLoaded
     * (to be sorted and cached), a failure to onLoadFailed.
     */
    public void getDressUpData(int type) {
        dressUpModel.loadShopList(type, 1, PAGE_SIZE, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleResult((ServiceResult<List<DressUpBean>>) response);
            }

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().onLoadFailed(e.getMessage());
                }
            }

            public void handleResult(ServiceResult<List<DressUpBean>> result) {
                if (getMvpView() == null) {
                    return;
                }
                if (result != null && result.isSuccess() && result.getData() != null) {
                    getMvpView().onDressUpDataLoaded(result.getData(), true);
                } else {
                    getMvpView().onLoadFailed(result != null ? result.getMessage() : "暂无数据");
                }
            }
        });
    }

    /**
     * Puts on the dress-up id of the type (-1 takes it off); on success the user's info is
     * reloaded so the profile shows it.
     */
    public void onChangeDressUpState(int type, int dressUpId) {
        dressUpModel.changeDressUpState(type, dressUpId, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleJson((Json) response);
            }

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().showToast(e.getMessage());
                }
            }

            public void handleJson(Json json) {
                if (json == null || getMvpView() == null) {
                    return;
                }
                if (json.getIntValue("code") == 200) {
                    getMvpView().refreshUserInfo(type);
                } else {
                    getMvpView().showToast(json.getStr("message"));
                }
            }
        });
    }

    /**
     * Buys (buyOrRenew 1) or renews (2) the dress-up; success reports buyOrRenew back.
     */
    public void onPurseDressUp(int type, final int buyOrRenew, int dressUpId, int buyType) {
        dressUpModel.purseDressUp(type, buyOrRenew, dressUpId, buyType, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleJson((Json) response);
            }

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().onPurchaseFailed(e.getMessage());
                }
            }

            public void handleJson(Json json) {
                if (getMvpView() == null) {
                    return;
                }
                if (json != null && json.getIntValue("code") == 200) {
                    getMvpView().onPurchaseSuccess(buyOrRenew);
                } else {
                    getMvpView().onPurchaseFailed(json != null ? json.getStr("message") : "购买失败");
                }
            }
        });
    }

    /**
     * Buys the dress-up dressUpId of the type as a present for targetUid.
     */
    public void giveGift(int type, String targetUid, String dressUpId) {
        dressUpModel.giveDressUp(type, targetUid, dressUpId, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleJson((Json) response);
            }

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().showErrorMessage(e.getMessage());
                }
            }

            public void handleJson(Json json) {
                if (getMvpView() == null) {
                    return;
                }
                if (json != null && json.getIntValue("code") == 200) {
                    getMvpView().onGiftSent();
                } else {
                    getMvpView().showErrorMessage(json != null ? json.getStr("message") : "赠送失败");
                }
            }
        });
    }
}
