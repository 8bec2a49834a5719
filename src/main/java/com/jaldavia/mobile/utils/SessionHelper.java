package com.jaldavia.mobile.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dalvenix.core.log.L;
import com.jaldavia.mobile.im.actions.GiftAction;
import com.jaldavia.mobile.im.holder.MsgViewHolderGift;
import com.jaldavia.mobile.im.holder.MsgViewHolderIntimate;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.actions.PickImageAction;
import com.pelridor.xchat_core.im.custom.bean.IntimateFriendAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.NimGiftAttachment;

import java.util.ArrayList;

/**
 * Private (P2P) chat sessions of the IM: the chat's input actions (camera, gift) and the item
 * views of intimate-friend requests and of gifts.
 */
public class SessionHelper {
    private static final String TAG = "SessionHelper";
    private static boolean initialized;

    /**
     * Called once after the IM UI kit is set up.
     */
    public static void init() {
        initialized = true;
        L.info(TAG, "init");
        SessionCustomization customization = new SessionCustomization();
        customization.actions = new ArrayList<>();
        customization.actions.add(new PickImageAction());
        customization.actions.add(new GiftAction());
        NimUIKit.setCommonP2PSessionCustomization(customization);
        NimUIKit.registerMsgItemViewHolder(IntimateFriendAttachment.class, MsgViewHolderIntimate.class);
        NimUIKit.registerMsgItemViewHolder(NimGiftAttachment.class, MsgViewHolderGift.class);
    }

    /**
     * Opens the private chat with account (a uid as text).
     */
    public static void startChat(Context context, String account) {
        if (context == null || TextUtils.isEmpty(account)) {
            return;
        }
        L.info(TAG, "startChat account: %s, initialized: %b", account, initialized);
        if (!initialized) {
            init();
        }
        NimUIKit.startP2PSession(context, account);
    }
}
