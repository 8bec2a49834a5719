package com.jaldavia.prize;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaldavia.core.service.AbsService;
import com.jaldavia.mobile.prize.api.IPrizeModuleSvr;
import com.jaldavia.prize.call.CallDialog;

/**
 * The prize module's service: the room's call button (prepare) and the call entry of the room's
 * function sheet (showGiftPanel) both open the call panel, from which the call box, its ranks,
 * records and prizes are reached.
 */
@Route(path = "/prize/service")
public class PrizeModuleSvr extends AbsService implements IPrizeModuleSvr {

    @Override
    public void prepare(Context context) {
        new CallDialog(context).show();
    }

    @Override
    public void showGiftPanel(Context context) {
        prepare(context);
    }
}
