/*
 * Service contract for the gift module, an ARouter provider that callers such as the chat gift
 * action fetch through SC.get to open gift screens and dialogs.
 */
package com.jaldavia.mobile.gift.api;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.jaldavia.ui.widget.BaseViewStub;

public interface IGiftModuleSvr extends IProvider {

    void openGiftShop(Context context, boolean isMySelf, long uid);

    void showGiftDialog(Context context, GiftOptions options);

    void showGiftRecord(Context activity);

    void openGiftShopAt(Context activity, int item);

    void clearPositions();

    View createGiftView(Context context, BaseViewStub viewStub);

    Point getPosition();

    void setPosition(Point point);

    /**
     * Points here are addressed by integer index, separately from the single point read and
     * written by getPosition and setPosition.
     */
    Point getPositionAt(int index);

    void setPositionAt(int index, Point point);
}
