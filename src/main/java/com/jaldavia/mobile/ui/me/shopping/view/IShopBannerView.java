/*
 * View callbacks a presenter calls with the loaded banner list or an error message.
 */
package com.jaldavia.mobile.ui.me.shopping.view;

import com.pelridor.erban.libcommon.base.IMvpBaseView;
import com.pelridor.xchat_core.home.BannerInfo;

import java.util.List;

public interface IShopBannerView extends IMvpBaseView {

    void onBannersLoaded(List<BannerInfo> infos);

    void onBannerError(String error);
}
