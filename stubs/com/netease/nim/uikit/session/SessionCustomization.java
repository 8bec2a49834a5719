// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.session.SessionCustomization): per-conversation
// customisation that an app subclasses: the actions of the chat's input panel (handed to ImKeyBoard in this
// order). The base has no sticker sets, so it makes no sticker attachment.
package com.netease.nim.uikit.session;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.pelridor.xchat_framework.common.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionCustomization implements Serializable {

    /** The input panel's actions (the app's ImKeyBoard takes the camera first, the gift second). */
    public transient ArrayList<BaseAction> actions;

    /** The attachment of a sticker message, or null when stickers are not supported. */
    public MsgAttachment createStickerAttachment(String category, String item) {
        return null;
    }
}
