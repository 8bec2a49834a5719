/*
 * Callbacks a shop page implements to receive dress-up, car and headwear lists for display, plus
 * error and message text.
 */
package com.jaldavia.gift.shop;

import com.jaldavia.service.api.gift.bean.GiftCarBean;
import com.jaldavia.service.api.gift.bean.GiftDressUpBean;
import com.jaldavia.service.api.gift.bean.GiftHeadWearBean;

import java.util.List;

public interface IGiftPageView {

    void showError(String error);

    void showDressUpList(List<GiftDressUpBean> commodity);

    void showMessage(String message);

    void showCarList(List<GiftCarBean> commodity);

    void showHeadWearList(List<GiftHeadWearBean> commodity);

}
