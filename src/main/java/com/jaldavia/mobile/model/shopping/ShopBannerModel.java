package com.jaldavia.mobile.model.shopping;

import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.manager.BaseMvpModel;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.Map;

/**
 * The banners of the shop: the activities of the mall type from the activity list (the endpoint
 * that serves the banners and pop-ups by type).
 */
public class ShopBannerModel extends BaseMvpModel {

    /**
     * The activity type of the mall's banners (1 = activities, 3 = home banners elsewhere).
     */
    public static final int TYPE_MALL_BANNER = 4;

    public void loadMallBanners(RetrofitManager.MyCallBack callBack) {
        Map<String, String> param = CommonParamUtil.getDefaultParam();
        param.put("uid", String.valueOf(getCurrentUid()));
        param.put("ticket", getTicket());
        param.put("type", String.valueOf(TYPE_MALL_BANNER));
        RetrofitManager.getInstance().doGet(UriProvider.getActivityList(), param, callBack);
    }
}
