/*
 * Declares the prize-module service, an ARouter provider, that shows a call dialog or a call
 * panel.
 */
package com.jaldavia.mobile.prize.api;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IPrizeModuleSvr extends IProvider {

    void showCallDialog(Context context);

    void showCallPanel(Context context);

}
