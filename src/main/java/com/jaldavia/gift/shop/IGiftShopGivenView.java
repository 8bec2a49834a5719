/*
 * Callbacks for a giving screen: a list of followed users with an int from value, and the server
 * result when a give succeeds or fails.
 */
package com.jaldavia.gift.shop;

import com.pelridor.xchat_core.user.bean.AttentionInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

/**
 * <p> 赠送
 */
public interface IGiftShopGivenView {
    void showAttentionList(List<AttentionInfo> attentionList, int from);

    void onGiftResult(ServiceResult response);

    void onGiveFailed(ServiceResult response);
}
