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
     * Shows the headwear at url, as an animation when animated is set, else as a picture.
     */
    void showHeadWearPreview(String url, boolean animated);

    void onBuySuccess(String msg);
}
