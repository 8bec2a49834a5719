/*
 * Holds room settings as plain fields: text values such as title, password, welcome, cover and
 * background, several int switches, a secret mode flag and a price level. Values are read one at a
 * time through accessors, and most are set the same way, with no checks on their range or content.
 */
package com.jaldavia.service.api.room.bean;

/**
 * 房间设置
 */
public class RoomSettingBean {
    private String title;
    private String roomPwd;
    private String welcome;
    private String cover;
    /**
     * Each int switch and priceLevel starts at -1 rather than the int default of 0. A getter
     * therefore returns -1 until its setter is called, so a receiver can tell a value never set
     * from one set to 0.
     */
    private int lockSwitch = -1;
    private int giftSwitch = -1;
    private int carSwitch = -1;
    private int publicChatSwitch = -1;
    private int musicSwitch = -1;
    private boolean secretMode;
    private String background;
    private int priceLevel = -1;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRoomPwd() {
        return roomPwd;
    }

    public void setRoomPwd(String roomPwd) {
        this.roomPwd = roomPwd;
    }

    public String getWelcome() {
        return welcome;
    }

    public void setWelcome(String welcome) {
        this.welcome = welcome;
    }

    public String getCover() {
        return cover;
    }


    public int getLockSwitch() {
        return lockSwitch;
    }

    public void setLockSwitch(int lockSwitch) {
        this.lockSwitch = lockSwitch;
    }

    public int getGiftSwitch() {
        return giftSwitch;
    }

    public void setGiftSwitch(int giftSwitch) {
        this.giftSwitch = giftSwitch;
    }

    public int getCarSwitch() {
        return carSwitch;
    }

    public void setCarSwitch(int carSwitch) {
        this.carSwitch = carSwitch;
    }

    public int getPublicChatSwitch() {
        return publicChatSwitch;
    }

    public void setPublicChatSwitch(int publicChatSwitch) {
        this.publicChatSwitch = publicChatSwitch;
    }

    public int getMusicSwitch() {
        return musicSwitch;
    }

    public void setMusicSwitch(int musicSwitch) {
        this.musicSwitch = musicSwitch;
    }

    public boolean getSecretMode() {
        return secretMode;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public int getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(int priceLevel) {
        this.priceLevel = priceLevel;
    }

    /**
     * Prints only giftSwitch, carSwitch and publicChatSwitch. The title, password, lock, music,
     * price level and the other fields do not appear in the output.
     */
    @Override
    public String toString() {
        return "RoomSettingBean{" +
                ", mGiftSwitch=" + giftSwitch +
                ", mCarSwitch=" + carSwitch +
                ", publicChatSwitch=" + publicChatSwitch +
                '}';
    }
}
