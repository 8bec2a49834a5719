/*
 * Holds one receiver of a gift sent to several users as a plain serializable bean with uid, nick
 * and avatar. Each field is read and written through its getter and setter with no checks, so
 * unset fields stay 0 or null.
 */
package com.pelridor.xchat_core.gift;

import java.io.Serializable;

/**
 * One receiver of a gift sent to several users.
 */
public class SendGiftInfo implements Serializable {

    private long targetUid;
    private String targetNick;
    private String targetAvatar;

    public long getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public String getTargetAvatar() {
        return targetAvatar;
    }

    public void setTargetAvatar(String targetAvatar) {
        this.targetAvatar = targetAvatar;
    }

    @Override
    public String toString() {
        // Prints every field; a null nick or avatar appears as the text null.
        return "SendGiftInfo{targetUid=" + targetUid + ", targetNick=" + targetNick + ", targetAvatar=" + targetAvatar + "}";
    }
}
