/*
 * Routes broadcasts with action "Action" by their int "type" extra. Type 1 opens the login page
 * when no account is stored and the home page otherwise, 2 enters a room, 3 opens a web page, and
 * 4 opens the topics page. Module services are looked up through SC.get. A missing extra reads as
 * 0, and 0 or any type outside 1 to 4 does nothing.
 */
package com.jaldavia.mobile.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.home.api.IHomeModuleSvr;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.pelridor.xchat_core.DemoCache;

import zhy.com.highlight.util.L;

public class JpushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Only this exact action string is handled; every other broadcast is ignored.
        if ("Action".equals(intent.getAction())) {
            L.e("JpushReceiver 接收到消息" + intent.getIntExtra("type", 0));
            switch (intent.getIntExtra("type", 0)) {
                case 1:
                    // A null or empty account counts as logged out; readLoginInfo is called twice
                    // here.
                    if (DemoCache.readLoginInfo(context).getAccount() == null || DemoCache.readLoginInfo(context).getAccount().equals("")) {
                        SC.get(IUserModuleSvr.class).openLoginPage(context, 0);
                    } else {
                        SC.get(IHomeModuleSvr.class).openHomeUrl(context, "");
                    }
                    break;
                case 2:
                    // 进入指定房间
                    CommonConstant.intoRoomWithPosition(context, Integer.parseInt(intent.getStringExtra("redirectUrl")), 1);
                    break;
                case 3:
                    //打开指定链接
                    CommonWebViewActivity.start(BaseApp.getAppContext(), intent.getStringExtra("redirectUrl"));
                    break;
                case 4:
                    //进入动态首页
                    SC.get(IHomeModuleSvr.class).openTopics(context, 1);
                    break;
            }
        }
    }
}
