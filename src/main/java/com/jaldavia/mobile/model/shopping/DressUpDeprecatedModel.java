package com.jaldavia.mobile.model.shopping;

import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;

/**
 * The requests of the expired dress-ups screen: the user's head wear and cars (the screen keeps
 * the expired ones) and buying them again. The same requests as DressUpModel.
 */
public class DressUpDeprecatedModel {

    private final DressUpModel dressUpModel = new DressUpModel();

    public void loadPossessHeadWearList(int page, int pageSize, RetrofitManager.MyCallBack callBack) {
        dressUpModel.loadHeadwearBackpack(page, pageSize, callBack);
    }

    public void loadPossessCarList(int page, int pageSize, RetrofitManager.MyCallBack callBack) {
        dressUpModel.loadCarBackpack(page, pageSize, callBack);
    }

    /**
     * Buys (buyOrRenew 1) or renews the head wear (type 0) or car (type 1) dressUpId.
     */
    public void purchaseItem(int type, int buyOrRenew, int dressUpId, int buyType, RetrofitManager.MyCallBack callBack) {
        dressUpModel.purseDressUp(type, buyOrRenew, dressUpId, buyType, callBack);
    }
}
