package com.jaldavia.service.api.room.manager;

/**
 * The two update methods address a user by index, while removeUser uses a uid.
 */
public interface IUserListCtrl {
    void updateUserName(int index, int chatNicknameSize, String nickname);
    void updateUserState(int index, int status);
    void removeUser(long uid);
}
