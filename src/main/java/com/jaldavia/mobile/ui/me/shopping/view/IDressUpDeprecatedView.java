/*
 * View callbacks a presenter uses to report loaded dress-up data with a message, errors, numeric
 * actions and plain messages.
 */
package com.jaldavia.mobile.ui.me.shopping.view;

import com.pelridor.erban.libcommon.base.IMvpBaseView;
import com.pelridor.xchat_core.user.bean.DressUpBean;

import java.util.List;

public interface IDressUpDeprecatedView extends IMvpBaseView {
    void onDeprecatedLoaded(List<DressUpBean> data, String message);
    void onDeprecatedError(String error);
    void onDeprecatedAction(int action);
    void onDeprecatedMessage(String massage);
}
