/*
 * Describes one member entry, with a selection flag, head image link, position, player id and
 * name, as a mutable Serializable value whose fields start as false, null and 0.
 */
package com.jaldavia.service.api.gift.bean;

import java.io.Serializable;

public class MicMember implements Serializable {
    private boolean mIsSelected;
    private String mHeadUrl;
    private int mPosition;
    private long mPlayerId;
    private String name;

    public boolean isSelected() {
        return mIsSelected;
    }

    /**
     * The setter is named setIsSelected while the getter is isSelected, so bean introspection does
     * not pair them into one writable property.
     */
    public void setIsSelected(boolean mIsSelected) {
        this.mIsSelected = mIsSelected;
    }

    public String getHeadUrl() {
        return mHeadUrl;
    }

    public void setHeadUrl(String mHeadUrl) {
        this.mHeadUrl = mHeadUrl;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public long getPlayerId() {
        return mPlayerId;
    }

    public void setPlayerId(long mPlayerId) {
        this.mPlayerId = mPlayerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
