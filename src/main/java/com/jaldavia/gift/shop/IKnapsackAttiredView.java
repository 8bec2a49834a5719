/*
 * Callbacks for a backpack view of owned items; each has an empty default, so an implementer
 * overrides only the ones it needs.
 */
package com.jaldavia.gift.shop;

import com.jaldavia.service.api.gift.bean.GiftKnspackAttiredAllRvBean;

import java.util.List;

/**
 * <p> 仓库
 */
public interface IKnapsackAttiredView {

    default void onRenewSuccess() {
    }

    default void showMessage(String message) {
    }

    default void showAttiredList(List<GiftKnspackAttiredAllRvBean> commodity) {

    }

    default void showMoreAttiredList(List<GiftKnspackAttiredAllRvBean> commodity) {

    }
}
