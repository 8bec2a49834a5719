package com.jaldavia.gift.shop;

import com.jaldavia.service.api.gift.bean.GiftKnspackAttiredAllRvBean;

import java.util.List;

/**
 * <p> 商店页面
 */
public interface IGiftExpirePageView {

    /**
     * A renewal went through; msg is the server's text.
     */
    void onRenewSuccess(String msg);

    /**
     * Receives the owned items whose time limit has run out.
     */
    void showExpiredList(List<GiftKnspackAttiredAllRvBean> commodity);

    void showAttiredList(List<GiftKnspackAttiredAllRvBean> commodity);

    /**
     * A renewal failed; error is the server's text.
     */
    void onRenewFailed(String error);

    void showMessage(String message);
}
