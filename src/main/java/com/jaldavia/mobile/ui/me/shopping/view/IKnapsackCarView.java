/*
 * View callbacks for the car knapsack: a wrapped service result for the car list, numeric state
 * changes and actions, and separate message, notice and error strings.
 */
package com.jaldavia.mobile.ui.me.shopping.view;

import com.pelridor.erban.libcommon.base.IMvpBaseView;
import com.pelridor.xchat_core.user.bean.DressUpBean;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

public interface IKnapsackCarView extends IMvpBaseView{
    void onCarStateChanged(int action);
    void onCarListLoaded(ServiceResult<List<DressUpBean>> result,String massage);
    void onCarMessage(String message);
    void onCarAction(int action);
    void onCarError(String error);
    void onCarNotice(String massage);

}
