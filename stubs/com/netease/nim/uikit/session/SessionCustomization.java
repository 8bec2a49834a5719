// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.session.SessionCustomization): per-conversation
// customisation that an app subclasses. The base has no sticker sets, so it makes no sticker attachment.
package com.netease.nim.uikit.session;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

public class SessionCustomization implements Serializable {

    /** The attachment of a sticker message, or null when stickers are not supported. */
    public MsgAttachment createStickerAttachment(String category, String item) {
        return null;
    }
}
