package com.jaldavia.mobile.ui.me.shopping.view;

import com.pelridor.erban.libcommon.base.IMvpBaseView;
import com.pelridor.xchat_core.user.bean.DressUpBean;

import java.util.List;

/**
 * View callbacks for the user's own dress-up list: a purchase or renewal done, changes, load results and
 * messages.
 */
public interface IMyDressUpView extends IMvpBaseView {

    void onMyDressUpPurchased(int unLock);

    void onMyDressUpChanged(int action);

    void onMyDressUpLoaded(List<DressUpBean> list, String massage);

    void onMyDressUpError(String error);

    void onMyDressUpNotice(String massage);

    void onMyDressUpMessage(String message);
}
