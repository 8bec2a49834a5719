/*
 * Serializable entry pairing a breathing-lamp image URL with the two user ids it links, parsed
 * from a list in IntimateBreatheAttachment.
 */
package com.pelridor.xchat_core.im.intimate;

import java.io.Serializable;

public class IntimateBreathe  implements Serializable{

    private String breathingLampUrl;
    private long uid;
    private long bosomFriendUid;

    public String getBreathingLampUrl() {
        return breathingLampUrl;
    }

    public void setBreathingLampUrl(String breathingLampUrl) {
        this.breathingLampUrl = breathingLampUrl;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getBosomFriendUid() {
        return bosomFriendUid;
    }

    public void setBosomFriendUid(long bosomFriendUid) {
        this.bosomFriendUid = bosomFriendUid;
    }
}
