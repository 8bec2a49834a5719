/*
 * Chat input action that opens the gift dialog for the conversation partner, preset to a count of
 * one.
 */
package com.jaldavia.mobile.im.actions;

import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.gift.api.GiftOptions;
import com.jaldavia.mobile.gift.api.IGiftModuleSvr;
import com.pelridor.xchat_framework.common.BaseAction;

public class GiftAction extends BaseAction {

    public GiftAction() {
        super(R.drawable.icon_gift_action, R.string.gift_action);
    }

    @Override
    public void onClick() {
        // gift panel in conversation

        GiftOptions options = new GiftOptions();
        // The conversation account is parsed as a numeric uid, so a non-numeric account makes
        // Long.valueOf throw; the gift type is never set and stays at its default of zero.
        options.setTargetUid(Long.valueOf(getAccount()));
        options.setCount(1);

        IGiftModuleSvr svr = SC.get(IGiftModuleSvr.class);
        svr.showGiftDialog(getActivity(), options);
    }

}
