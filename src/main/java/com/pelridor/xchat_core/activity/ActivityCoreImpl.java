/*
 * Turns lottery-type custom messages from incoming personal IM batches into client notifications.
 * The constructor registers the instance with CoreManager so the @CoreEvent method can receive
 * IIMMessageCoreClient callbacks. For each matching message it first passes the lottery info to
 * IActivityCoreClient listeners, then tells ICommonClient listeners to refresh their web view.
 */
package com.pelridor.xchat_core.activity;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.xchat_core.common.ICommonClient;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.LotteryAttachment;
import com.pelridor.xchat_core.im.message.IIMMessageCoreClient;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.List;

public class ActivityCoreImpl extends AbstractBaseCore implements IActivityCore {
    public ActivityCoreImpl() {
        // Registers this instance so that the @CoreEvent handler below can be reached by message
        // events.
        CoreManager.addClient(this);
    }

    @Override
    public void requestLotteryActivity() {
    }

    @CoreEvent(coreClientClass = IIMMessageCoreClient.class)
    public void onReceivePersonalMessages(List<IMMessage> imMessages) {
        // A null or empty batch is ignored.
        if (imMessages != null && imMessages.size() > 0) {
            for (IMMessage msg : imMessages) {
                if (msg.getMsgType() == MsgTypeEnum.custom) {
                    // Only custom-type messages are cast and checked.
                    CustomAttachment attachment = (CustomAttachment) msg.getAttachment();
                    // 13: lottery activity message
                    if (attachment.getFirst() == 13) {
                        LotteryAttachment lotteryAttachment = (LotteryAttachment) msg.getAttachment();
                        notifyClients(IActivityCoreClient.class, "onReceiveLotteryActivity", lotteryAttachment.getLotteryInfo());
                        notifyClients(ICommonClient.class, "onRecieveNeedRefreshWebView");
                    }
                }
            }
        }

    }
}
