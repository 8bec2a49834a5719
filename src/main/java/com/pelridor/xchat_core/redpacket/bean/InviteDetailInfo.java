/*
 * Groups one invite summary with its list of invite records, as a plain holder with getters,
 * setters and a debug string.
 */
package com.pelridor.xchat_core.redpacket.bean;

import java.util.List;

public class InviteDetailInfo {

    private StatPacketInviteDetailBean inviteDetail;
    private List<UserPacketInviteRecordBean> inviteList;

    public StatPacketInviteDetailBean getInviteDetail() {
        return inviteDetail;
    }

    public void setInviteDetail(StatPacketInviteDetailBean inviteDetail) {
        this.inviteDetail = inviteDetail;
    }

    /**
     * Returns the stored list itself, not a copy, so changes by a caller show up here; it stays
     * null until set.
     */
    public List<UserPacketInviteRecordBean> getInviteList() {
        return inviteList;
    }

    public void setInviteList(List<UserPacketInviteRecordBean> inviteList) {
        this.inviteList = inviteList;
    }

    @Override
    public String toString() {
        return "InviteDetailInfo{" +
                "inviteDetail=" + inviteDetail +
                ", inviteList=" + inviteList +
                '}';
    }
}
