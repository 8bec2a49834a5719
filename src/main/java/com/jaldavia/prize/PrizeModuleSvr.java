package com.jaldavia.prize;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvenix.core.CoreUtils;
import com.jaldavia.core.service.AbsService;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.prize.api.IPrizeModuleSvr;
import com.jaldavia.mobile.room.api.IRoomModulesSvr;
import com.jaldavia.prize.call.CallDialog;

/**
 * The prize module's service: the room's call button and the call entry of the room's
 * function sheet (showCallDialog) both open the call panel, from which the call box, its ranks,
 * records and prizes are reached. The room's chat shows the prize notices (talk type 1011) with
 * this module's rows (PrizeFactory).
 */
@Route(path = "/prize/service")
public class PrizeModuleSvr extends AbsService implements IPrizeModuleSvr {

    @Override
    public void init(Context context) {
        // posted: the module services are being created, the room module's maybe after this one
        CoreUtils.runInMainThreadDelay(() -> SC.get(IRoomModulesSvr.class).registerViewHolder(1011, new PrizeFactory()), 0);
    }

    @Override
    public void showCallDialog(Context context) {
        new CallDialog(context).show();
    }

    @Override
    public void showCallPanel(Context context) {
        showCallDialog(context);
    }
}
