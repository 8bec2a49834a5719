/*
 * View callbacks for loading the gift knapsack: either a wrapped service result holding knapsack
 * items plus an extra string, or an error message.
 */
package com.jaldavia.mobile.ui.me.shopping.view;

import com.pelridor.erban.libcommon.base.IMvpBaseView;
import com.pelridor.xchat_core.user.bean.KnapsackInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

public interface IGiftKnapsackView extends IMvpBaseView {
    void onKnapsackError(String error);

    void onKnapsackLoaded(ServiceResult<List<KnapsackInfo>> result,String someMember);
}
