/*
 * Holds the current user's room flags: owner, admin, on-chair, ban-speak, speak on/off and mute
 * voice. Only owner status is derived. setRoomOwner compares the given uid with the auth core's
 * current uid at call time. The other flags are stored as passed. getMyId queries the auth core on
 * every call, including from toString.
 */
package com.jaldavia.service.api.room.info;

import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.io.Serializable;

/**
 * 房间性质信息
 */

public class MasterInfo implements Serializable {

    private boolean mIsRoomOwner;
    private boolean mIsAdmin;
    private boolean mIsOnChair;
    private boolean mIsBanSpeak;
    private boolean mIsSpeakOnOff;
    private boolean mIsMuteVoice;

    public long getMyId() {
        return CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    public boolean isRoomOwner() {
        return mIsRoomOwner;
    }

    public void setRoomOwner(long uid) {
        // Example: with current uid 100, setRoomOwner(100) gives true and setRoomOwner(200) gives
        // false. If the logged-in user changes, the flag is not recomputed until this is called
        // again.
        this.mIsRoomOwner = getMyId() == uid;
    }

    public boolean isAdmin() {
        return mIsAdmin;
    }

    public void setIsAdmin(boolean isAdmin) {
        mIsAdmin = isAdmin;
    }

    public boolean isOnChair() {
        return mIsOnChair;
    }

    public void setIsOnChair(boolean isOnChair) {
        mIsOnChair = isOnChair;
    }

    public boolean isBanSpeak() {
        return mIsBanSpeak;
    }

    public void setBanSpeak(boolean banSpeak) {
        // Each change is logged through L.info, formatting the value with %b.
        L.info("MasterInfo", "setBanSpeak banSpeak: %b", banSpeak);
        mIsBanSpeak = banSpeak;
    }

    public boolean isSpeakOnOff() {
        return mIsSpeakOnOff;
    }

    public void setIsSpeakOnOff(boolean isSpeakOnOff) {
        mIsSpeakOnOff = isSpeakOnOff;
    }

    public boolean isMuteVoice() {
        return mIsMuteVoice;
    }

    public void setIsMuteVoice(boolean isMuteVoice) {
        mIsMuteVoice = isMuteVoice;
    }

    @Override
    public String toString() {
        // The owner flag is left out of this text, and myId is fetched live from the auth core.
        return "[" +
                "myId:" + getMyId() +
                ", mIsAdmin:" + mIsAdmin +
                ", mIsOnChair:" + mIsOnChair +
                ", mIsBanSpeak:" + mIsBanSpeak +
                ", mIsSpeakOnOff:" + mIsSpeakOnOff +
                ", mIsMuteVoice:" + mIsMuteVoice +
                ']';
    }
}
