/*
 * View contract that a dress-up presenter calls with load results, purchase and gift outcomes,
 * errors and toasts. Only onDressUpListLoaded and onLoadFailed are abstract. Every other method
 * has an empty default, so an implementer such as ShopFragment overrides only the callbacks it
 * reacts to, and the rest do nothing.
 */
package com.jaldavia.mobile.ui.me.shopping.view;

import com.pelridor.erban.libcommon.base.IMvpBaseView;
import com.pelridor.xchat_core.user.bean.DressUpBean;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

public interface IDressUpFragmentView extends IMvpBaseView {

    default void onDressUpResult(ServiceResult<List<DressUpBean>> data) {}
    default void onDressUpException(Exception e) {}
    default void onDressUpMessage(String message) {}

    default void onDressUpDataLoaded(List<DressUpBean> data, boolean forceSort) {}

    void onDressUpListLoaded(List<DressUpBean> data);

    void onLoadFailed(String error);

    default void onDressUpListCleared(List<DressUpBean> clearList) {}

    default void onDressUpListUpdated(List<DressUpBean> list) {}

    default void onPurchaseSuccess(int code) {}

    default void onDressUpFailed(String error) {}

    default void onPurchaseFailed(String error) {}

    default void showToast(String error) {}

    default void showErrorMessage(String error) {}

    default void refreshUserInfo(int massage) {}

    default void onDressUpWarning(String str) {}

    default void onGiftSent() {}
}
