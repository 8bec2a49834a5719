/*
 * Carries two counts, a flag and a list of BosomFriend entries as one Serializable value, and each
 * one is set independently.
 */
package com.jaldavia.service.api.user.bean;

import java.io.Serializable;
import java.util.List;

public class IntimateBean implements Serializable {

    private int cardsNum;
    private int bosomFriendNum;
    /**
     * Nothing ties hasBosomFriend or bosomFriendNum to the list: a list of three entries with
     * bosomFriendNum 0 is stored exactly as given.
     */
    private boolean hasBosomFriend;
    /**
     * Null until set. Java serialization of this object succeeds only if the assigned List and its
     * elements are serializable.
     */
    private List<BosomFriend> bosomFriendUsersVOList;

    public int getCardsNum() {
        return cardsNum;
    }

    public void setCardsNum(int cardsNum) {
        this.cardsNum = cardsNum;
    }

    public List<BosomFriend> getBosomFriendUsersVOList() {
        return bosomFriendUsersVOList;
    }

    public void setBosomFriendUsersVOList(List<BosomFriend> bosomFriendUsersVOList) {
        this.bosomFriendUsersVOList = bosomFriendUsersVOList;
    }

    public int getBosomFriendNum() {
        return bosomFriendNum;
    }

    public void setBosomFriendNum(int bosomFriendNum) {
        this.bosomFriendNum = bosomFriendNum;
    }

    public boolean isHasBosomFriend() {
        return hasBosomFriend;
    }

    public void setHasBosomFriend(boolean hasBosomFriend) {
        this.hasBosomFriend = hasBosomFriend;
    }

}
