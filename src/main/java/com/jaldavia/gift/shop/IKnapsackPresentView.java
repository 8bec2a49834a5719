/*
 * Callbacks that hand a view its backpack item list or message text.
 */
package com.jaldavia.gift.shop;

import com.pelridor.xchat_core.user.bean.KnapsackInfo;

import java.util.List;

/**
 * <p> 送礼
 */
public interface IKnapsackPresentView {

    void showMessage(String message);

    void showKnapsackList(List<KnapsackInfo> commodity);
}
