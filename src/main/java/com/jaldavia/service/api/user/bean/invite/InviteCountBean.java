package com.jaldavia.service.api.user.bean.invite;

import java.io.Serializable;

/**
 * The invite page: how many users the user invited, their share code and the code they entered.
 */
public class InviteCountBean implements Serializable {
    private int number;
    private long shareCode;
    private long boundInvitationCode;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public long getShareCode() {
        return shareCode;
    }

    public void setShareCode(long shareCode) {
        this.shareCode = shareCode;
    }

    public long getBoundInvitationCode() {
        return boundInvitationCode;
    }

    public void setBoundInvitationCode(long boundInvitationCode) {
        this.boundInvitationCode = boundInvitationCode;
    }
}
