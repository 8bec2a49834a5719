package com.jaldavia.mobile.model.shopping;

import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.home.TabInfo;
import com.pelridor.xchat_core.manager.BaseMvpModel;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The requests of the dress-up screens: the shop's goods and the user's own head wear and cars
 * (type 0 = head wear, 1 = car, 2 = bosom-friend gem), their gift backpack, buying / renewing,
 * giving, and putting on / taking off a dress-up. Answers go to the callback as the callback's
 * handle method asks (ServiceResult or Json).
 */
public class DressUpModel extends BaseMvpModel {

    public static final int TYPE_HEAD_WEAR = 0;
    public static final int TYPE_CAR = 1;
    public static final int TYPE_BOSOM_FRIEND = 2;

    /**
     * The dress-up kinds, by type.
     */
    public List<TabInfo> getTabInfos() {
        List<TabInfo> tabInfos = new ArrayList<>(2);
        tabInfos.add(new TabInfo(TYPE_HEAD_WEAR, "头饰"));
        tabInfos.add(new TabInfo(TYPE_CAR, "座驾"));
        return tabInfos;
    }

    private Map<String, String> userParams() {
        Map<String, String> param = CommonParamUtil.getDefaultParam();
        param.put("uid", String.valueOf(getCurrentUid()));
        param.put("ticket", getTicket());
        return param;
    }

    /**
     * Puts on the dress-up id of the type (0 head wear, else car); id -1 takes it off.
     */
    public void changeDressUpState(int type, int dressUpId, RetrofitManager.MyCallBack callBack) {
        Map<String, String> param = userParams();
        String url;
        if (type == TYPE_HEAD_WEAR) {
            param.put("headwearId", String.valueOf(dressUpId));
            url = UriProvider.changeHeadWearState();
        } else {
            param.put("carId", String.valueOf(dressUpId));
            url = UriProvider.changeCarState();
        }
        RetrofitManager.getInstance().doPost(url, param, callBack);
    }

    /**
     * Buys (buyOrRenew 1) or renews (else) the head wear (type 0) or car (type 1) dressUpId, or
     * buys the bosom-friend gem (type 2, no renewal); buyType is the price option. Other types
     * send nothing.
     */
    public void purseDressUp(int type, int buyOrRenew, int dressUpId, int buyType, RetrofitManager.MyCallBack callBack) {
        Map<String, String> param = userParams();
        param.put("buyType", String.valueOf(buyType));
        param.put("type", String.valueOf(buyOrRenew));
        String url;
        if (type == TYPE_HEAD_WEAR) {
            param.put("headwearId", String.valueOf(dressUpId));
            url = buyOrRenew == 1 ? UriProvider.purseHeadWear() : UriProvider.headwearRenewal();
        } else if (type == TYPE_CAR) {
            param.put("carId", String.valueOf(dressUpId));
            url = buyOrRenew == 1 ? UriProvider.purseCar() : UriProvider.giftCarRenewal();
        } else if (type == TYPE_BOSOM_FRIEND && buyOrRenew == 1) {
            param.put("giftId", String.valueOf(dressUpId));
            url = UriProvider.purseBosomFriendGift();
        } else {
            return;
        }
        RetrofitManager.getInstance().doPost(url, param, callBack);
    }

    /**
     * The shop's goods of the type (head wear, cars or bosom-friend gems), a page of pageSize.
     * Other types send nothing.
     */
    public void loadShopList(int type, int page, int pageSize, RetrofitManager.MyCallBack callBack) {
        Map<String, String> param = userParams();
        param.put("pageNum", String.valueOf(page));
        param.put("pageSize", String.valueOf(pageSize));
        if (type == TYPE_HEAD_WEAR) {
            RetrofitManager.getInstance().doPost(UriProvider.headWearList(), param, callBack);
        } else if (type == TYPE_CAR) {
            RetrofitManager.getInstance().doPost(UriProvider.carList(), param, callBack);
        } else if (type == TYPE_BOSOM_FRIEND) {
            RetrofitManager.getInstance().doGet(UriProvider.bosomFriendList(), param, callBack);
        }
    }

    /**
     * Gives the head wear, car or bosom-friend gem dressUpId to targetUid. Other types send
     * nothing.
     */
    public void giveDressUp(int type, String targetUid, String dressUpId, RetrofitManager.MyCallBack callBack) {
        Map<String, String> param = userParams();
        String url;
        if (type == TYPE_HEAD_WEAR) {
            param.put("targetUid", targetUid);
            param.put("headwearId", dressUpId);
            url = UriProvider.giftHeadWearGive();
        } else if (type == TYPE_CAR) {
            param.put("targetUid", targetUid);
            param.put("carId", dressUpId);
            url = UriProvider.giftCarGive();
        } else if (type == TYPE_BOSOM_FRIEND) {
            param.put("giveUid", targetUid);
            param.put("giftId", dressUpId);
            url = UriProvider.giveBosomFriendGift();
        } else {
            return;
        }
        RetrofitManager.getInstance().doPost(url, param, callBack);
    }

    /**
     * The current user's cars, a page of pageSize.
     */
    public void loadCarBackpack(int page, int pageSize, RetrofitManager.MyCallBack callBack) {
        RetrofitManager.getInstance().doPost(UriProvider.possessCarList(), pageParams(page, pageSize), callBack);
    }

    /**
     * The current user's head wear, a page of pageSize.
     */
    public void loadHeadwearBackpack(int page, int pageSize, RetrofitManager.MyCallBack callBack) {
        RetrofitManager.getInstance().doPost(UriProvider.possessHeadWearList(), pageParams(page, pageSize), callBack);
    }

    /**
     * The gifts in the current user's backpack.
     */
    public void loadGiftBackpack(RetrofitManager.MyCallBack callBack) {
        RetrofitManager.getInstance().doGet(UriProvider.getGiftBackpack(), userParams(), callBack);
    }

    private Map<String, String> pageParams(int page, int pageSize) {
        Map<String, String> param = userParams();
        param.put("queryUid", String.valueOf(getCurrentUid()));
        param.put("pageNum", String.valueOf(page));
        param.put("pageSize", String.valueOf(pageSize));
        return param;
    }
}
