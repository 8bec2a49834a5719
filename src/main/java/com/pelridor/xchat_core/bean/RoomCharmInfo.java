package com.pelridor.xchat_core.bean;

/**
 * The charm a member on a chair has gathered in the room; the leader wears the hat, the last the
 * bomb.
 */
public class RoomCharmInfo {

    private int value;
    private boolean withHat;
    private boolean hasBomb;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public boolean isWithHat() {
        return withHat;
    }

    public void setWithHat(boolean withHat) {
        this.withHat = withHat;
    }

    public boolean isHasBomb() {
        return hasBomb;
    }

    public void setHasBomb(boolean hasBomb) {
        this.hasBomb = hasBomb;
    }

    @Override
    public String toString() {
        return "RoomCharmInfo{value=" + value + ", withHat=" + withHat + ", hasBomb=" + hasBomb + "}";
    }
}
