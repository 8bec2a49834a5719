package com.jaldavia.gift.shop;

import com.jaldavia.service.api.gift.bean.GiftCarBean;
import com.jaldavia.service.api.gift.bean.GiftDressUpBean;
import com.jaldavia.service.api.gift.bean.GiftHeadWearBean;

/**
 * <p> 商店页面
 */
public interface IShopView {
    void showCar(GiftCarBean response);

    void showDressUp(GiftDressUpBean response);

    void showHeadWear(GiftHeadWearBean response);

    void showMessage(String error);

    /**
     * Plays the vgg animation at vggUrl; name is the item it belongs to.
     */
    void showVggAnimation(String vggUrl, String name);

    /**
     * Reports a purchase outcome; success tells the view which state to show.
     */
    void showBuyState(String msg, boolean success);

    void showError(String error);
}
