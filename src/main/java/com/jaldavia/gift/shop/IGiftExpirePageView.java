package com.jaldavia.gift.shop;

import com.jaldavia.service.api.gift.bean.GiftKnspackAttiredAllRvBean;

import java.util.List;

/**
 * <p> 商店页面
 */
public interface IGiftExpirePageView {

    /**
     * Called with an error text to show on this page.
     */
    void showError(String error);

    /**
     * Receives the owned items whose time limit has run out.
     */
    void showExpiredList(List<GiftKnspackAttiredAllRvBean> commodity);

    void showAttiredList(List<GiftKnspackAttiredAllRvBean> commodity);

    /**
     * Receives a message to show in place of an empty list.
     */
    void showEmptyMessage(String error);

    void showMessage(String message);
}
